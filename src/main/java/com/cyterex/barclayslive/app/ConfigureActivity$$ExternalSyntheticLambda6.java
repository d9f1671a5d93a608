/*
 * Handles a successful deal-availability check. It stores the returned available flag as a boolean
 * preference under a key built character by character, then continues setup through
 * ConfigureActivity.completeSetup. The permission list and entitlement response it passes on are
 * the ones captured when the check was started. onSuccess and threadModel route into dispatch,
 * which acts only in case 5879.
 */
package com.cyterex.barclayslive.app;

import android.content.SharedPreferences;

import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ecmdeal.EcmDealAvailabilityData;

import app.live.support.MersenneTwister;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomGenerator2;

import java.util.List;

import org.json.JSONObject;

public final class ConfigureActivity$$ExternalSyntheticLambda6 implements SuccessListener {
    public final ConfigureActivity activity;
    /**
     * The permission list and entitlement response come from the earlier step and are passed on
     * unchanged, because completeSetup needs them and this callback's own response is about deal
     * availability.
     */
    public final List permissions;
    public final JSONObject response;
    public final ConfigureActivity.StartActivityCallback callback;

    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 5879: {
                Object result = args[0];
                // This response is only the deal-availability reply, and it is not used beyond the
                // cast.
                JSONObject dealResponse = (JSONObject) args[1];
                ConfigureActivity configureActivity = this.activity;
                ConfigureActivity.StartActivityCallback startActivityCallback = this.callback;
                List list = this.permissions;
                JSONObject entitlementResponse = this.response;
                EcmDealAvailabilityData ecmDealAvailabilityData = (EcmDealAvailabilityData) result;
                Session session = configureActivity.session;
                boolean available = ecmDealAvailabilityData.available;
                SharedPreferences.Editor editor = session.getPreferences().edit();
                short key = (short) (RandomGenerator2.seed() ^ 0xffffe0a7);
                // Each key character is its code reduced by (3 * key + index), for example by 3 *
                // key for the first character and 3 * key + 1 for the second.
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.forChar(ch);
                    codes[index] = transform.charFor(transform.codeOf(ch) - (key + key + key + index));
                    index++;
                }
                // apply() stores the flag asynchronously before completeSetup runs, so later reads
                // through the same preferences see the new value.
                editor.putBoolean(new String(codes, 0, index), available).apply();
                // Setup continues only after the flag has been put in the editor, so readers of
                // that preference during completeSetup get the current availability.
                ConfigureActivity.completeSetup(configureActivity, startActivityCallback, list, entitlementResponse);
                return null;
            }
            default:
                return null;
        }
    }

    public ConfigureActivity$$ExternalSyntheticLambda6(ConfigureActivity configureActivity, ConfigureActivity.StartActivityCallback startActivityCallback, List list, JSONObject jsonObject) {
        this.activity = configureActivity;
        this.callback = startActivityCallback;
        this.permissions = list;
        this.response = jsonObject;
    }

    @Override
    public final void onSuccess(Object result, JSONObject dealResponse) {
        dispatch(558891, result, dealResponse);
    }

    @Override
    public Object threadModel(int code, Object... args) {
        return dispatch(code, args);
    }
}
