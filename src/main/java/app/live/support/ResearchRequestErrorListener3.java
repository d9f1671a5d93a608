/*
 * Reacts to a failed request by starting a fresh section load through the holder's manager engine
 * with the stored success and error listeners, and keeps the returned request on the holder.
 * onError passes the error into handle, which acts only on remainder 766. The static callStatic is
 * a separate entry that, for remainder 2, returns the trimmed text of an EditText. Both branch on
 * the code's remainder under a modulus computed from MersenneTwister.godSeedInt().
 */
package app.live.support;

import android.widget.EditText;

import com.cyterex.barclayslive.app.live.manager.LegalManager;
import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class ResearchRequestErrorListener3 implements ErrorListener {
    public final LegalRequest holder;
    public final LegalManager legalManager;
    public final SuccessListener successListener;
    public final ErrorListener errorListener;
    public static volatile ResearchMenuManager researchMenuManager;

    public ResearchRequestErrorListener3(LegalRequest legalRequest, LegalManager legalManager, SuccessListener successListener, ErrorListener errorListener) {
        this.holder = legalRequest;
        this.legalManager = legalManager;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    public static Object callStatic(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.godSeedInt())) {
            case 2:
                EditText editText = (EditText) objArr[0];
                // A null EditText yields an empty string instead of a NullPointerException;
                // otherwise leading and trailing whitespace is removed.
                return editText != null ? editText.getText().toString().trim() : "";
            default:
                return null;
        }
    }


    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.godSeedInt())) {
            case 766:
                BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError) objArr[0];
                LegalRequest legalRequest = this.holder;
                // Replaces whatever request the holder held before, so the holder only ever points
                // at the latest load.
                legalRequest.request = legalRequest.manager.engine.loadSections(successListener, errorListener);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object call(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        handle(90931, barclaysLiveRequestError);
    }
}
