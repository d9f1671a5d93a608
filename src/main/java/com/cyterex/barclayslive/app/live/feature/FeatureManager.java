/*
 * Builds the set of features a session may use and answers access questions about them. The
 * constructor reads the saved tenant config and keeps only features whose roles, regions and
 * channels match, then registers each one through process. process serves every query: a lookup by
 * lowercased name, config and session checks, and the result stored in accessCache. The typed
 * public methods pass fixed selectors into process, which picks its branch from the selector's
 * remainder against a generator draw. getInstance keeps one shared instance, created on first call
 * with a Context.
 */
package com.cyterex.barclayslive.app.live.feature;

import android.content.Context;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.tenant.TenantConfig;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import support.CharDecoder;
import app.live.support.CodeTransform;
import app.live.support.KeyTable;
import support.MaskKey;
import app.live.support.MersenneTwister;
import support.OffsetKey;
import app.live.support.RandomGenerator2;
import app.live.support.SeedKey;
import app.live.support.SymbolDecoder;
import support.TokenDecoder;
import support.ValueDecoder;
import support.WordDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeatureManager {
    public final Session session;
    /**
     * Keys are lowercased feature names, so registering an id that differs only in case replaces
     * the earlier feature.
     */
    public final Map<String, Feature> featuresByName = new HashMap<>();
    /**
     * Keyed by lowercased name. This class only ever puts entries and never removes them, so a
     * computed answer stays fixed for the life of the instance even if the session later changes.
     */
    public final Map<String, Boolean> accessCache = new HashMap<>();

    /**
     * Written only inside getInstance under the class lock. The read-only branch returns it
     * without locking and yields null before the first creation.
     */
    public static FeatureManager instance;


    public static String LOG_TAG;

    static {
        short key = (short) (MersenneTwister.nextInt() ^ 0xfffffd89);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CodeTransform transform = CodeTransform.of(c);
            // Each code gains its index XORed with the key, so the amount added varies per
            // position rather than growing linearly.
            codes[length] = transform.fromValue((key ^ length) + transform.toValue(c));
            length++;
        }
        LOG_TAG = new String(codes, 0, length);
    }

    public FeatureManager(Context context) {
        this.session = new Session(context);

        // The server URL is what the role check below compares against feature.roles.
        String serverUrl = session.getServerUrl();
        TenantConfig tenantConfig = session.getTenantConfig(); // Pull saved config for check
        final String channel;

        // Check for Phone or Tablet
        if (CommonApplicationController.isPhone()) {
            short shift = (short) (SeedKey.value() ^ 0xffffb724);
            short offset = (short) (SeedKey.value() ^ 0xffff857c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CodeTransform transform = CodeTransform.of(c);
                // Each code drops by the shift plus its index and then gains the offset; shift 5
                // and offset 2 at index 1 give a net drop of 4.
                codes[length] = transform.fromValue(transform.toValue(c) - (shift + length) + offset);
                length++;
            }
            channel = new String(codes, 0, length);
        } else {
            channel = CharDecoder.decode("", (short) (OffsetKey.value() ^ 0xfa4), (short) (OffsetKey.value() ^ 0x83e));
        }

        // A missing config or a config with no feature list registers only the default feature, so
        // at least one feature always exists after construction.
        if (tenantConfig != null) {
            if (tenantConfig.features != null) {
                for (TenantConfig.Feature feature : tenantConfig.features) {

                    // 1. check role
                    if (feature.roles != null && !feature.roles.contains(serverUrl)) continue;

                    // 2. check region
                    if (feature.regions != null) {
                        short key = (short) (RandomGenerator2.nextInt() ^ 0xffffc13f);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform transform = CodeTransform.of(c);
                            // Key-table entries are cycled by index; with four entries, index 5
                            // uses keys[1] XORed with key plus 5.
                            short[] keys = KeyTable.keys;
                            codes[length] = transform.fromValue(
                                    transform.toValue(c) - (keys[length % keys.length] ^ (key + length)));
                            length++;
                        }
                        String userRegion = new String(codes, 0, length);

                        // A null regions list skips this check, so only features that name regions
                        // can be excluded here.
                        if (!feature.regions.contains(userRegion)) {
                            // Feature not available in this region
                            continue;
                        }
                    }
                    // 3. check channel
                    if (feature.channels != null) {
                        if (!feature.channels.contains(channel)) continue;
                    }
                    // Add feature
                    process(132252, new Feature(feature.featureId, session));
                }
            } else {
                // No feature list in the config: add the default feature
                process(132252, new Feature(FeatureType.DEFAULT.id, session));
            }
        } else {
            // No config: add the default feature
            process(132252, new Feature(FeatureType.DEFAULT.id, session));
        }
    }


    /**
     * The Context branch creates the instance lazily under the class lock and returns it; the
     * other known branch only reads it; any other remainder returns null.
     */
    public static Object getInstance(int selector, Object... args) {
        FeatureManager manager;
        switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 8: {
            manager = instance;
            break;
        }
        case 9: {
            Context context = (Context) args[0];
            synchronized (FeatureManager.class) {
                if (instance == null) {
                    instance = new FeatureManager(context);
                }
                manager = instance;
            }
            break;
        }
        default:
            return null;
        }
        return manager;
    }


    private Object process(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 5: {
            String name = (String) args[0];
            String featureName = name.toLowerCase();
            // A cached answer returns at once and skips every config and session check that
            // follows.
            if (accessCache.containsKey(featureName)) {
                return Boolean.TRUE.equals(accessCache.get(featureName));
            }

            Feature feature = featuresByName.get(featureName);
            if (feature == null) {
                // An unregistered name is logged with the caller's original spelling, and false is
                // cached so later calls skip the lookup.
                short key = (short) (MaskKey.value() ^ 0xffffa68e);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CodeTransform transform = CodeTransform.of(c);
                    codes[length] = transform.fromValue(transform.toValue(c) - (key ^ length));
                    length++;
                }
                String message = new String(codes, 0, length);
                BLog.dispatchLog(492906, LOG_TAG, message + name, new Object[0]);
                accessCache.put(featureName, false);
                return false;
            }

            String serverUrl = session.getServerUrl();
            TenantConfig tenantConfig = session.getTenantConfig(); // Pull saved config for check
            final String channel;

            // Check for Phone or Tablet
            if (CommonApplicationController.isPhone()) {
                // The channel is recomputed here with different decoders from the constructor's,
                // and is passed to the tenant config check below.
                channel = TokenDecoder.decode("", (short) (SeedKey.value() ^ 0xffff837a),
                        (short) (SeedKey.value() ^ 0xfffff734));
            } else {
                channel = WordDecoder.decode("", (short) (RandomGenerator2.nextInt() ^ 0xffffd262));
            }


            // If config is loaded
            if (tenantConfig != null && tenantConfig.features != null) {
                for (TenantConfig.Feature cfg : tenantConfig.features) {
                    // Only the first config entry whose id matches ignoring case is consulted; a
                    // feature absent from the config's list passes this step.
                    if (cfg.featureId.equalsIgnoreCase(name)) {
                        if (!tenantConfig.isFeatureEnabled(name, serverUrl,
                                ValueDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffd32d)),
                                channel)) {
                            accessCache.put(featureName, false);
                            return false;
                        }
                        break;
                    }
                }
            }

            String userEntitlement = session.getLastLoginName();
            String tenantName = session.getTenantName();
            // Access is refused only when both the login name and the tenant name are missing; a
            // tenant name alone lets the check continue.
            if ((userEntitlement == null || userEntitlement.isEmpty())
                    && (tenantName == null || tenantName.isEmpty())) {
                accessCache.put(featureName, false);
                return false;
            }

            List<String> requiredEntitlements = feature.entitlements;
            // An empty entitlement list grants access, which covers every feature registered by
            // the constructor.
            if (requiredEntitlements == null || requiredEntitlements.isEmpty()) {
                accessCache.put(featureName, true);
                return true;
            }

            boolean hasAccess = false;
            // One match is enough: with login name ops-admin and entitlements audit and admin, the
            // loop stops at admin and grants access.
            for (String entitlement : requiredEntitlements) {
                if (userEntitlement.contains(entitlement)) {
                    hasAccess = true;
                    break;
                }
            }

            accessCache.put(featureName, hasAccess);
            return hasAccess;
        }
        // Registers a feature, or replaces the one already stored under the same lowercased name.
        case 10: {
            Feature feature = (Feature) args[0];
            featuresByName.put(feature.name.toLowerCase(), feature);
            break;
        }
        case 3: {
            String name = (String) args[0];
            String featureName = name.toLowerCase();
            Feature feature = featuresByName.get(featureName);

            // An unregistered name here logs and returns false but, unlike the access branch,
            // caches nothing.
            if (feature == null) {
                String message = SymbolDecoder.decode("", (short) (SeedKey.value() ^ 0xffffe5a9));
                BLog.dispatchLog(492906, LOG_TAG, message + name, new Object[0]);
                return false;
            }
            // Both conditions must hold: the cached or computed access answer and the enabled flag
            // fixed when the Feature was built.
            return canAccess(name) && feature.enabled;
        }
        case 2: {
            FeatureType featureType = (FeatureType) args[0];
            return isFeatureNameEnabled(featureType.getKey());
        }
        case 4: {
            FeatureType featureType = (FeatureType) args[0];
            return canAccess(featureType.getKey());
        }

        // Calls canAccess for each registered name, which fills accessCache as a side effect, and
        // returns a new map rather than the cache itself.
        case 1: {
            Map<String, Boolean> status = new HashMap<>();
            for (String featureName : featuresByName.keySet()) {
                status.put(featureName, canAccess(featureName));
            }
            return status;
        }

        default:
            // No operation
        }
        return null;
    }

    public Object dispatch(int selector, Object... args) {
        return process(selector, args);
    }



    public boolean isFeatureEnabled(FeatureType featureType) {
        // The result is unboxed, so the branch the selector reaches must return a Boolean; a null
        // from the default path would throw NullPointerException.
        return (boolean) process(84158, featureType);
    }

    public boolean canAccess(String featureName) {
        return (boolean) process(90170, featureName);
    }

    public boolean canAccessFeature(FeatureType featureType) {
        return (boolean) process(589080, featureType);
    }

    public boolean isFeatureNameEnabled(String featureName) {
        return (boolean) process(420773, featureName);
    }

    public Map<String, Boolean> getAccessCache() {
        // The cast assumes the branch reached returns a map; the status branch builds a fresh map
        // of current answers instead of returning accessCache.
        return (Map<String, Boolean>) process(78144);
    }


}
