/*
 * Parses a version-check JSON response into VersionChecker's versionData. If a callback is set, it
 * then reports the version status and data to it. Any exception from parsing or the callback is
 * logged through BLog, using VersionChecker.cacheKey as the tag, and does not propagate.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.versioncheck.VersionCheckDataParser;
import com.cyterex.barclayslive.app.live.versioncheck.VersionChecker;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Response;

import org.json.JSONObject;

public class VersionCheckListener implements Response.Listener  {

    public final VersionChecker checker;

    public VersionCheckListener(VersionChecker versionChecker) {
        this.checker = versionChecker;
    }

    private Object handleVersionResponse(int caseCode, Object... args) {
        switch (caseCode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 498:
                // The cast sits outside the try, so a non-JSONObject response throws
                // ClassCastException instead of being logged.
                JSONObject jSONObject = (JSONObject) args[0];
                try {
                    // versionData is replaced before the callback runs, so both the callback and
                    // getVersionStatus see the new data.
                    this.checker.versionData = new VersionCheckDataParser().parseVersionData(jSONObject);
                    VersionChecker.VersionInfoCallback versionInfoCallback = this.checker.callback;
                    // With no callback, the parsed data is only stored.
                    if (versionInfoCallback != null) {
                            versionInfoCallback.onVersionChecked(this.checker, this.checker.getVersionStatus(), this.checker.versionData);
                    }
                } catch (Exception e) {
                    String tag = VersionChecker.cacheKey;
                    Object[] logArgs = new Object[0];
                    BLog.dispatchLog(222412,
                            tag,
                            ClippingCommentSaveListener2.decodeString("",
                            (short) (RandomLong.nextInt() ^ 0xffffa106)),
                            e,
                            logArgs);
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatchOp(int caseCode, Object... args) {
        return handleVersionResponse(caseCode, args);
    }

    @Override
    public void onResponse(Object jSONObject) {
        // Funnels the response into the handler.
        handleVersionResponse(445312, jSONObject);
    }
}
