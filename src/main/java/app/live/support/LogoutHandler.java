package app.live.support;

import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.sdk.auth.callback.LogoutCallback;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONObject;

public class LogoutHandler extends LogoutCallback {

    public final AuthManager authManager;

    public LogoutHandler(AuthManager authManager) {
        this.authManager = authManager;
    }

    private Object logLogoutError(int id, Object... args) {
        int caseId = id % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (caseId) {
            case 7: {
                Object result = args[0];
                JSONObject response = (JSONObject) args[1];
                Void data = (Void) result;
                String LoggedOffUtherError = (String) AuthManager.toDispatch(258486);
                Object[] logErrorArgs = {};
                BLog.dispatchLog(444823, LoggedOffUtherError,
                        ByteKey.decodeText("", (short) (SeedStore.getCachedInt() ^ 0xffff8d91)), logErrorArgs);
                return null;
            }
        }
        return super.dispatch(caseId, args);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return logLogoutError(id, args);
    }

    @Override
    public void onLogoutError(Object result, JSONObject response) {
        logLogoutError(84161, result, response);
    }
}
