/*
 * Runs the first-time setup flow as a chain of asynchronous network callbacks and reports the
 * outcome through one StartActivityCallback. start sends the tenant-configuration request. Its
 * success listener saves the config and fetches access links, then permission URLs, then
 * checkEntitlements. If a matching permission is enabled, deal availability is checked before
 * completeSetup. completeSetup saves the refresh token, the enabled permission names and the
 * resolved tenant name, sets device trust from hasValidUrls, and calls onSuccess. Every public and
 * private entry point passes its arguments to dispatch or dispatchStatic, which pick a case from a
 * seed-based remainder of the code and read the arguments by position.
 */
package com.cyterex.barclayslive.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.entitlement.EntitlementEngine;
import com.cyterex.barclayslive.sdk.entitlement.PermissionURL;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.tenant.TenantEngine;
import com.cyterex.barclayslive.sdk.tenant.TenantParser;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.SearchResultsListener;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.VolleyDeliveryTask;
import app.live.support.RandomGenerator2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Initial setup and configuration
 */
public class ConfigureActivity {
    /**
     * Tag used for every debug log in the setup chain, including the log calls made by the
     * listener classes.
     */
    public final String logTag;
    /**
     * Shared session: it holds the refresh token, device trust, tenant config and the preferences
     * that every setup step writes to.
     */
    public final Session session;
    /**
     * Used to build each TenantEngine and EntitlementEngine the flow creates.
     */
    public final Context context;

    /**
     * Stores the three dependencies and does no work itself; nothing is requested until start is
     * called.
     */
    public ConfigureActivity(final String logTag, final Session session, final Context context) {
        this.logTag = logTag;
        this.session = session;
        this.context = context;
    }

    /**
     * Callers implement this callback to start activity or handle errors.
     */
    public interface StartActivityCallback {
        /**
         * The default implementation only forwards to dispatch, so implementers must provide
         * dispatch as well as the two outcome methods.
         */
        default Object threadModel(int code, Object... args) {
            return dispatch(code, args);
        }

        Object dispatch(int code, Object... args);

        void onSuccess();
        void onError(final Exception exception);
    }

    /**
     * Returns at once; the outcome arrives later through startActivityCallback. The arguments are
     * passed as (accessLink, callback), the layout that case 1 of dispatch reads.
     */
    public void start(final String accessLink, final StartActivityCallback startActivityCallback) {
        dispatch(432793, accessLink, startActivityCallback);
    }

    /**
     * Arguments go to dispatch in the positions case 7 reads: engine, callback, permission list,
     * then response.
     */
    private void checkEntitlements(final EntitlementEngine entitlementEngine, final StartActivityCallback startActivityCallback, final List permissions, final JSONObject response) {
        dispatch(414766, entitlementEngine, startActivityCallback, permissions, response);
    }

    /**
     * Static so listener classes can call it with the activity passed explicitly. The argument
     * layout matches case 4 of dispatchStatic.
     */
    public static void completeSetup(final ConfigureActivity activity, final StartActivityCallback startActivityCallback, final List permissions, final JSONObject response) {
        dispatchStatic(48092, activity, startActivityCallback, permissions, response);
    }

    /**
     * The (Boolean) cast unboxes the return value, so this relies on dispatchStatic reaching a
     * case that sets result. Case 6 reads the arguments as (activity, permissions).
     */
    public static boolean hasValidUrls(final ConfigureActivity activity, final List permissions) {
        return (Boolean) dispatchStatic(66127, activity, permissions);
    }

    public Object threadModel(int code, Object... args) {
        return dispatch(code, args);
    }

    /**
     * result stays null for cases that only start work; only case 5 stores a Boolean. A code whose
     * remainder matches no case returns null.
     */
    private Object dispatch(int code, Object... args) {
        Boolean result = null;
        // The divisor comes from MersenneTwister.seed(), so which case runs depends on that value
        // as well as on the code.
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 1: {
                final String accessLink = (String) args[0];
                final StartActivityCallback startActivityCallback = (StartActivityCallback) args[1];
                // A one-element array holding the request URL, passed to the info log below.
                final Object[] logArgs = new Object[1];
                /* fetch tenant configuration */
                final EngineBase tenantEngine = new TenantEngine(this.context);
                final ConfigureActivity$$ExternalSyntheticLambda10 onTenantConfig = new ConfigureActivity$$ExternalSyntheticLambda10(this,
                        accessLink, startActivityCallback);
                final ConfigureActivity$$ExternalSyntheticLambda1 onTenantError = new ConfigureActivity$$ExternalSyntheticLambda1(this,
                        startActivityCallback);
                // The current time in milliseconds is passed when building the URL, so two start
                // calls usually produce different URLs.
                final String url = tenantEngine.buildUrl(R.string.TENANT_URL_ACCESS_LINK, System.currentTimeMillis());
                logArgs[0] = url;
                // The TenantParser turns the response into the TenantConfig that
                // ConfigureActivity$$ExternalSyntheticLambda10 receives.
                // ConfigureActivity$$ExternalSyntheticLambda1 takes over on failure.
                final Request request = tenantEngine.createRequest(url, new TenantParser(), onTenantConfig, onTenantError);
                // The retry policy must be set before addRequest queues the request, so the queued
                // request uses it.
                request.setRetryPolicy(BarclaysRetryPolicyCatalogue.DEFAULT_POLICY);
                BLog.logInfo(TenantEngine.TAG,
                        VolleyDeliveryTask.decode("", (short) (RandomSeeds.seed() ^ 0xfffffa14)), logArgs);
                // Queuing is the last step, so the listeners and retry policy are all in place
                // before any response can arrive.
                tenantEngine.addRequest(request);
                break;
            }
            case 5: {
                // EnvUtil.getEnv is also code-driven, and its result is cast to Environment.
                final Environment env = (Environment) EnvUtil.getEnv(396729, this.context);
                // Compares by reference against six enum constants. Any other value, including
                // null, gives false.
                result = Environment.ENV_1 == env || Environment.ENV_2 == env || Environment.ENV_3 == env
                        || Environment.ENV_4 == env || Environment.ENV_5 == env
                        || Environment.ENV_6 == env;
                break;
            }
            case 7: {
                final EntitlementEngine entitlementEngine = (EntitlementEngine) args[0];
                final StartActivityCallback startActivityCallback = (StartActivityCallback) args[1];
                final List permissions = (List) args[2];
                final JSONObject response = (JSONObject) args[3];
                /* If the matching permission is enabled, check deal availability
                 * before completing the setup.
                 */
                final Optional dealPermission = permissions.stream().filter(new ConfigureActivity$$ExternalSyntheticLambda5())
                        .findFirst();
                // The deal check runs only when such a permission exists and is enabled. A missing
                // or disabled one goes straight to completeSetup.
                if (dealPermission.isPresent() && ((PermissionURL) dealPermission.get()).enabled) {
                    entitlementEngine.fetchDealAvailability(
                            new ConfigureActivity$$ExternalSyntheticLambda6(this, startActivityCallback, permissions, response),
                            new ConfigureActivity$$ExternalSyntheticLambda7(this, startActivityCallback, permissions, response));
                    // break here stops completeSetup from also running now; the deal listeners
                    // call it themselves once the availability request finishes.
                    break;
                }
                completeSetup(this, startActivityCallback, permissions, response);
                break;
            }
            default:
                return null;
        }
        return result;
    }

    /**
     * Static counterpart of dispatch, used by the listener classes. Case 6 is the only one that
     * sets a Boolean result, and any unmatched remainder returns null.
     */
    public static Object dispatchStatic(int code, Object... args) {
        Boolean result = null;
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            // Lets ConfigureActivity$$ExternalSyntheticLambda3 reach the private checkEntitlements
            // through this public static method.
            case 2:
                ((ConfigureActivity) args[0]).checkEntitlements((EntitlementEngine) args[1],
                        (StartActivityCallback) args[2], (List) args[3], (JSONObject) args[4]);
                break;
            case 4: {
                final ConfigureActivity activity = (ConfigureActivity) args[0];
                final StartActivityCallback startActivityCallback = (StartActivityCallback) args[1];
                final List permissions = (List) args[2];
                final JSONObject response = (JSONObject) args[3];
                try {
                    final Session session = activity.session;
                    // The token key is built by adding (2 * key + index) to each character code.
                    // For example, the third character gets 2 * key + 2.
                    short key = (short) (MersenneTwister.seed() ^ 0xffff95a9);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CodeTransform transform = CodeTransform.forChar(ch);
                        codes[index] = transform.charFor(key + key + index + transform.codeOf(ch));
                        index++;
                    }
                    final String tokenKey = new String(codes, 0, index);
                    /* Save entitlement refresh token */
                    session.setRefreshToken(response.getJSONArray(tokenKey).toString());
                    /* Save permissions */
                    final Set<String> entitlements = new HashSet<>();
                    // Only enabled permissions are saved. For example, [x enabled, y disabled, x
                    // enabled] stores just x.
                    for (final PermissionURL permission : (List<PermissionURL>) permissions) {
                        if (permission.enabled) {
                            entitlements.add(permission.name);
                        }
                    }
                    final String separator = SearchResultsListener.decode("", (short) (RandomSeeds.seed() ^ 0xffff9155));
                    // TextUtils.join places the separator between elements only, so a set with one
                    // name is stored as that name alone.
                    final String joinedEntitlements = TextUtils.join(separator, entitlements);
                    final SharedPreferences.Editor editor = activity.session.getPreferences().edit();
                    short base = (short) (MersenneTwister.seed() ^ 0xffffa268);
                    short offset = (short) (MersenneTwister.seed() ^ 0xffff9aeb);
                    int[] keyCodes = new int["".length()];
                    CharCursor keyCursor = new CharCursor("");
                    int keyIndex = 0;
                    while (keyCursor.hasNext()) {
                        int ch = keyCursor.next();
                        CodeTransform transform = CodeTransform.forChar(ch);
                        // Each permissions-key character code is moved by base + keyIndex -
                        // offset.
                        keyCodes[keyIndex] = transform.charFor(base + keyIndex + transform.codeOf(ch) - offset);
                        keyIndex++;
                    }
                    final String permissionsKey = new String(keyCodes, 0, keyIndex);
                    /* persist entitlements */
                    editor.putString(permissionsKey, joinedEntitlements).apply();

                    // The tenant name is resolved from the same enabled-permission set and saved
                    // only when the session holds a tenant config; otherwise no tenant-name
                    // preference is written.
                    if (activity.session.getTenantConfig() != null) {
                        final String tenantName = activity.session.getTenantConfig().resolveTenant(entitlements);
                        final SharedPreferences.Editor tenantEditor = activity.session.getPreferences().edit();
                        final String tenantNameKey = ClippingsLoader.decode("",
                                (short) (RandomSeeds.seed() ^ 0xffffac2e));
                        tenantEditor.putString(tenantNameKey, tenantName).apply();
                    }

                    // Device trust is set after the preferences are written and just before
                    // onSuccess, so the callback sees every saved value.
                    activity.session.setDeviceTrusted(hasValidUrls(activity, permissions));

                    startActivityCallback.onSuccess();
                } catch (final JSONException exception) {
                    // If the token array is missing, getJSONArray throws before any write, so
                    // nothing from this step is saved.
                    final String tag = activity.logTag;
                    final Object[] logArgs = new Object[0];
                    // Each error-message character is its code reduced by (3 * key + index).
                    short key = (short) (MersenneTwister.seed() ^ 0xffffbe9d);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CodeTransform transform = CodeTransform.forChar(ch);
                        codes[index] = transform.charFor(transform.codeOf(ch) - (key + key + key + index));
                        index++;
                    }
                    BLog.logDebugWithCause(tag, new String(codes, 0, index), exception, logArgs);
                    // The JSONException itself is passed to onError, so the caller gets the
                    // original exception.
                    startActivityCallback.onError(exception);
                }
                break;
            }
            case 6: {
                final ConfigureActivity activity = (ConfigureActivity) args[0];
                final List permissions = (List) args[1];
                // A null list leaves valid false. An empty list reaches the exhausted-iterator
                // branch and yields true.
                boolean valid = false;
                if (permissions != null) {
                    final Iterator iterator = permissions.iterator();
                    // valid becomes true only when the iterator is exhausted. The break below
                    // leaves it false.
                    while (true) {
                        if (!iterator.hasNext()) {
                            valid = true;
                            break;
                        }
                        final PermissionURL permissionURL = (PermissionURL) iterator.next();
                        final String name = permissionURL.name;
                        // The name is checked against seven strings in turn, each built by its own
                        // transform. Each nested check runs only when the one before it failed.
                        if (!name.equals(SubscriptionNavigationListener.decode("",
                                (short) (RandomGenerator.seed() ^ 0x7396)))) {
                            // This transform adds key1 + index1 + step1 to each code.
                            short key1 = (short) (SeedGenerator.seed() ^ 0x33c0);
                            short step1 = (short) (SeedGenerator.seed() ^ 0x728);
                            int[] codes1 = new int["".length()];
                            CharCursor cursor1 = new CharCursor("");
                            int index1 = 0;
                            while (cursor1.hasNext()) {
                                int ch = cursor1.next();
                                CodeTransform transform = CodeTransform.forChar(ch);
                                codes1[index1] = transform.charFor(key1 + index1 + transform.codeOf(ch) + step1);
                                index1++;
                            }
                            if (!name.equals(new String(codes1, 0, index1))) {
                                // This transform subtracts (key2 + index2) and then step2.
                                short key2 = (short) (RandomSeeds.seed() ^ 0xffff8dba);
                                short step2 = (short) (RandomSeeds.seed() ^ 0xffffc80c);
                                int[] codes2 = new int["".length()];
                                CharCursor cursor2 = new CharCursor("");
                                int index2 = 0;
                                while (cursor2.hasNext()) {
                                    int ch = cursor2.next();
                                    CodeTransform transform = CodeTransform.forChar(ch);
                                    codes2[index2] = transform.charFor(transform.codeOf(ch) - (key2 + index2) - step2);
                                    index2++;
                                }
                                if (!name.equals(new String(codes2, 0, index2))) {
                                    // This transform subtracts (index3 * step3 ^ key3).
                                    short key3 = (short) (RandomLong.seed() ^ 0xffffb5a2);
                                    short step3 = (short) (RandomLong.seed() ^ 0xfffff9b3);
                                    int[] codes3 = new int["".length()];
                                    CharCursor cursor3 = new CharCursor("");
                                    int index3 = 0;
                                    while (cursor3.hasNext()) {
                                        int ch = cursor3.next();
                                        CodeTransform transform = CodeTransform.forChar(ch);
                                        codes3[index3] = transform.charFor(transform.codeOf(ch) - (index3 * step3 ^ key3));
                                        index3++;
                                    }
                                    if (!name.equals(new String(codes3, 0, index3))) {
                                        // This transform adds table[index4 % table.length] ^ (2 *
                                        // key4 + index4).
                                        short key4 = (short) (RandomSeeds.seed() ^ 0xffffcaeb);
                                        int[] codes4 = new int["".length()];
                                        CharCursor cursor4 = new CharCursor("");
                                        int index4 = 0;
                                        while (cursor4.hasNext()) {
                                            int ch = cursor4.next();
                                            CodeTransform transform = CodeTransform.forChar(ch);
                                            int code4 = transform.codeOf(ch);
                                            short[] table = ShortLookup.table;
                                            codes4[index4] = transform.charFor((table[index4 % table.length] ^ key4 + key4 + index4) + code4);
                                            index4++;
                                        }
                                        if (!name.equals(new String(codes4, 0, index4))) {
                                            // This transform subtracts (key5 + index5).
                                            short key5 = (short) (RandomLong.seed() ^ 0xffffeedd);
                                            int[] codes5 = new int["".length()];
                                            CharCursor cursor5 = new CharCursor("");
                                            int index5 = 0;
                                            while (cursor5.hasNext()) {
                                                int ch = cursor5.next();
                                                CodeTransform transform = CodeTransform.forChar(ch);
                                                codes5[index5] = transform.charFor(transform.codeOf(ch) - (key5 + index5));
                                                index5++;
                                            }
                                            if (!name.equals(new String(codes5, 0, index5))) {
                                                // This transform adds table[index6 % table.length] ^
                                                // (2 * key6 + index6 * step6).
                                                short key6 = (short) (SeedGenerator.seed() ^ 0x7b4a);
                                                short step6 = (short) (SeedGenerator.seed() ^ 0x397);
                                                int[] codes6 = new int["".length()];
                                                CharCursor cursor6 = new CharCursor("");
                                                int index6 = 0;
                                                while (cursor6.hasNext()) {
                                                    int ch = cursor6.next();
                                                    CodeTransform transform = CodeTransform.forChar(ch);
                                                    int code6 = transform.codeOf(ch);
                                                    short[] table = ShortLookup.table;
                                                    codes6[index6] = transform.charFor((table[index6 % table.length] ^ key6 + key6 + index6 * step6)
                                                            + code6);
                                                    index6++;
                                                }
                                                if (!name.equals(new String(codes6, 0, index6))) {
                                                    // This transform subtracts table[index7 %
                                                    // table.length] ^ (index7 * step7 + key7).
                                                    short key7 = (short) (RandomGenerator2.seed() ^ 0xffffb381);
                                                    short step7 = (short) (RandomGenerator2.seed() ^ 0xffffed29);
                                                    int[] codes7 = new int["".length()];
                                                    CharCursor cursor7 = new CharCursor("");
                                                    int index7 = 0;
                                                    while (cursor7.hasNext()) {
                                                        int ch = cursor7.next();
                                                        CodeTransform transform = CodeTransform.forChar(ch);
                                                        int code7 = transform.codeOf(ch);
                                                        short[] table = ShortLookup.table;
                                                        codes7[index7] = transform.charFor(code7
                                                                - (table[index7 % table.length] ^ index7 * step7 + key7));
                                                        index7++;
                                                    }
                                                    if (!name.equals(new String(codes7, 0, index7))) {
                                                        // A name that matches none of the seven skips the
                                                        // enabled check below. Example: [a unlisted enabled,
                                                        // b listed disabled] gives true, and adding c listed
                                                        // enabled gives false.
                                                        continue;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        /* an enabled listed permission makes the URLs invalid */
                        if (permissionURL.enabled) {
                            break;
                        }
                    }
                }
                // Boxed into the shared result, which hasValidUrls unboxes.
                result = valid;
                break;
            }
            default:
                return null;
        }
        return result;
    }
}
