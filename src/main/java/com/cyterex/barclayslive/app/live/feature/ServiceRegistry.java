/*
 * Keeps one service object per class for the app, fills that map at startup and empties it at
 * logout. An entry is added only when a FeatureManager or MenuAccessManager check passes for a
 * named feature or menu item. Each add, denial, null result or initializer failure is logged. The
 * public wrappers forward to dispatch, and dispatch runs one of its cases based on a remainder of
 * the opcode it is given. Its cases register startup managers, tear the session down, or
 * re-register the menu-driven managers. dispatchInit creates the shared instance and registers
 * five menu services. The static instance field and the services map are the shared state, and
 * teardown resets both together with static fields of other managers.
 */
package com.cyterex.barclayslive.app.live.feature;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.MultimediaServiceStaticBridge;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.app.live.manager.DisclaimerManager;
import com.cyterex.barclayslive.app.live.manager.LegalManager;
import com.cyterex.barclayslive.app.live.manager.NewImageManager;
import com.cyterex.barclayslive.app.live.manager.NewImageManagerFactory;
import com.cyterex.barclayslive.app.live.manager.SearchManager;
import com.cyterex.barclayslive.app.live.manager.TermOfUseManager;
import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.app.live.manager.ce.CeHelpManager;
import com.cyterex.barclayslive.app.live.manager.ce.CeMultimediaManager;
import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.offline.OfflineServiceManager;
import com.cyterex.barclayslive.app.live.util.BiometricAuthManager;
import com.cyterex.barclayslive.app.live.util.HapticFeedbackManager;
import com.cyterex.barclayslive.app.live.util.OTPrivacyUtils;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.app.live.util.TealiumUAUtil;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.auth.twofa.SecureTwoFAStorage;
import com.cyterex.barclayslive.sdk.inspector.HookDetectionManager;
import com.cyterex.barclayslive.sdk.legal.PECREngine;
import com.cyterex.barclayslive.sdk.tou.TouEngine;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.SeedGenerator;
import fk.Ck;
import app.live.support.CeHelpInitializer;
import app.live.support.WorkbookServiceInitializer;
import app.live.support.MersenneTwister;
import app.live.support.SeekBarTracker;
import app.live.support.ClippingsLoader;
import app.live.support.AnalystResultListener;
import app.live.support.LogoutRunnable;
import app.live.support.SearchResultsListener;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.SettingsToggleListener;
import app.live.support.LogoutHandler;
import app.live.support.DeleteClippingsListener;
import app.live.support.LogoutResponseListener;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.LoginLinkClickListener;
import app.live.support.DebuggerCheckInitializer;
import app.live.support.ByteKey;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.MultimediaServiceInitializer;
import app.live.support.NavigationServiceInitializer;
import app.live.support.CacheClearTask;
import app.live.support.StringResourceIds;
import app.live.support.SettingsFilterClickListener;
import app.live.support.TermsDialogClickListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.VolleyDeliveryTask;
import app.live.support.SeedStore;
import app.live.support.FavPickInitializer;
import app.live.support.ResearchRequestErrorListener3;
import app.live.support.ImageManagerImpl;
import app.live.support.RandomGenerator2;
import app.live.support.ResearchMenuServiceInitializer;
import app.live.support.TextCodec;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.FilterApplyClickListener;
import app.live.support.AuthHeaderInterceptor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {

    /**
     * Shared registry slot, created lazily under the class lock in dispatchInit and set back to
     * null during teardown. After teardown the next dispatchInit call that creates the registry
     * builds a fresh object, while callers still holding the old object keep a reference whose map
     * has been cleared.
     */
    public static ServiceRegistry instance;
    /**
     * Log tag for nearly every BLog call here; the image and disclaimer startup messages use those
     * managers' own tags instead. It is filled once by the static initializer below.
     */
    public static String TAG = "";

    /**
     * Keyed by Class, so each class has at most one entry and a later put for the same class
     * replaces the earlier object. getService reads this map directly, and entries stay until
     * removed, replaced or cleared.
     */
    public final Map<Class<?>, Object> services = new HashMap<>();
    /**
     * Gate for putService and for the offline registration in startup; canAccess takes a feature
     * name. It is captured at construction, so this registry keeps the same manager even after
     * teardown nulls FeatureManager.instance.
     */
    public final FeatureManager featureManager;
    /**
     * Gate for registerService and putMenuService; isUsable takes a MenuItemsType key. Like
     * featureManager it is fixed when the registry is built.
     */
    public final MenuAccessManager menuAccessManager;

    static {
        // Runs once at class load, before any registry exists, so every log call below can rely on
        // TAG already being set.
        TAG = DeleteClippingsListener.decodeString("", (short)(RandomGenerator2.initSeedInt() ^ 59585), (short)(RandomGenerator2.initSeedInt() ^ 53029));
    }


    /**
     * Contract used by registerService and the offline startup step: initialize() is called first,
     * then createService(). Both calls sit inside one try, so an exception from either is logged
     * and nothing is stored. A null from createService is logged and also not stored. dispatch is
     * never called by the code here.
     */
    public interface ServiceInitializer<T> {
        void initialize();
        T createService();

        Object dispatch(int transform, Object... args);
    }

    /**
     * Takes both gate managers from their own static accessors, passing the context through. The
     * constructor is public, but the shared object is normally made by dispatchInit.
     */
    public ServiceRegistry(Context context) {
        this.featureManager = (FeatureManager) FeatureManager.getInstance(102196, context);
        this.menuAccessManager = (MenuAccessManager) MenuAccessManager.dispatchStatic(126242, context);
    }

    /**
     * The case is chosen by the remainder of x divided by a value built from
     * MersenneTwister.nextInt() and a constant. Any remainder other than the listed cases falls
     * through and returns null with no effect.
     */
    public static Object dispatchInit(int x, Object... params) {
        switch (x % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 11:
                // Creation runs under the class lock, so concurrent first callers still end with a
                // single registry. The context is used only when no instance exists; later calls
                // return the existing registry and ignore the context they pass.
                Context context = (Context) params[0];
                synchronized (ServiceRegistry.class) {
                    if (instance == null) {
                        instance = new ServiceRegistry(context);
                    }
                    return instance;
                }
            case 12:
                // Registers five menu-driven managers, each against its own MenuItemsType key. The
                // order here is the order in which their initializers run. A failure in one is
                // caught inside registerService, so the remaining ones are still attempted. The
                // case returns null.
                ServiceRegistry registry = (ServiceRegistry) params[0];
                Context ctx = (Context) params[1];
                Class<ResearchMenuManager> researchClass = ResearchMenuManager.class;
                registerService(registry, researchClass, new ResearchMenuServiceInitializer(registry, ctx), MenuItemsType.RESEARCH.key);
                Class<CeMultimediaManager> multiClass = CeMultimediaManager.class;
                registerService(registry, multiClass, new MultimediaServiceInitializer(registry, ctx), MenuItemsType.MULTIMEDIA.key);
                Class<FavPickManager> favPickClass = FavPickManager.class;
                registerService(registry, favPickClass, new FavPickInitializer(registry, ctx), MenuItemsType.FAV_PICK.key);
                Class<CeHelpManager> helpClass = CeHelpManager.class;
                registerService(registry, helpClass, new CeHelpInitializer(registry, ctx), MenuItemsType.HELP.key);
                Class<WorkbookManager> workbookClass = WorkbookManager.class;
                registerService(registry, workbookClass, new WorkbookServiceInitializer(registry, ctx), MenuItemsType.WORKBOOK.key);
                break;
        }
        return null;
    }

    /**
     * Static, so dispatchInit can run it against an explicit registry. It runs the initializer
     * only when the menu item is usable, stores a non-null result under serviceClass, and logs
     * every outcome with the simple class name appended.
     */
    public static void registerService(
            ServiceRegistry registry,
            Class serviceClass,
            ServiceRegistry.ServiceInitializer initializer,
            String menuItemsType) {

        // Both texts are decoded before the access check because the success branch and the null
        // branch each use one of them. The error and denied texts are decoded only on their own
        // paths.
        String addedPrefix = TermsDialogClickListener.decodeString("", (short)(SeedGenerator.getSeedInt() ^ 16132), (short)(SeedGenerator.getSeedInt() ^ 1455));
        String nullPrefix = VolleyDeliveryTask.decodeText("", (short)(RandomGenerator.nextInt2() ^ 31514));

        // When isUsable is false, neither initialize nor createService runs, so a denied menu item
        // has no startup side effects from its initializer.
        if (registry.menuAccessManager.isUsable(menuItemsType)) {
            try {
                initializer.initialize();
                Object service = initializer.createService();
                if (service != null) {
                    // Replaces any earlier service stored for the same class.
                    registry.services.put(serviceClass, service);
                    BLog.dispatchLog(492906, TAG, new StringBuilder(addedPrefix).append(serviceClass.getSimpleName()).toString(), new Object[0]);
                } else {
                    BLog.dispatchLog(36072, TAG, new StringBuilder(nullPrefix).append(serviceClass.getSimpleName()).toString(), new Object[0]);
                }
            } catch (Exception e) {
                // Only Exception is caught here; an Error thrown by an initializer still
                // propagates to the caller of registerService.
                String errorPrefix = AnalystResultListener.decodeText("", (short)(SeedGenerator.getSeedInt() ^ 30030));
                BLog.dispatchLog(222412, TAG, new StringBuilder(errorPrefix).append(serviceClass.getSimpleName()).toString(), e, new Object[0]);
            }
        } else {
            String deniedPrefix = EventsErrorListener3.decodeString("", (short)(SeedStore.getCachedInt() ^ 55759), (short)(SeedStore.getCachedInt() ^ 46224));
            BLog.dispatchLog(492906, TAG, new StringBuilder(deniedPrefix).append(serviceClass.getSimpleName()).toString(), new Object[0]);
        }
    }

    /**
     * For services built by the caller. The null check comes first, so a null is logged and never
     * stored, and the feature check is not consulted for it.
     */
    public <T> void putService(Class<T> interfaceClass, T service, String featureName) {
        if (service == null) {
            String nullPrefix = TermsDialogClickListener.decodeString("", (short)(RandomSeeds.nextSeed() ^ 56404), (short)(RandomSeeds.nextSeed() ^ 59184));
            BLog.dispatchLog(36072, TAG, new StringBuilder(nullPrefix).append(interfaceClass.getSimpleName()).toString(), new Object[0]);
            return;
        }
        if (featureManager.canAccess(featureName)) {
            services.put(interfaceClass, service);
            // Builds the success text one code point at a time: output = fromValue(key + i +
            // toValue(input)), so the shift grows by one per position. With a key of 10, position
            // 2 gets toValue plus 12. The codes array is sized from the source length, and i
            // counts the entries actually written, which is the length passed to new String.
            short key = (short)(RandomGenerator2.initSeedInt() ^ 54290);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CodeTransform codec = CodeTransform.of(codePoint);
                codes[i] = codec.fromValue(key + i + codec.toValue(codePoint));
                i++;
            }
            String addedPrefix = new String(codes, 0, i);
            BLog.dispatchLog(492906, TAG, new StringBuilder(addedPrefix).append(interfaceClass.getSimpleName()).toString(), new Object[0]);
        } else {
            String deniedPrefix = AnalystResultListener.decodeText("", (short)(RandomGenerator.nextInt2() ^ 2721));
            BLog.dispatchLog(492906, TAG, new StringBuilder(deniedPrefix).append(interfaceClass.getSimpleName()).toString(), new Object[0]);
        }
    }

    /**
     * Same as putService, except that the gate is menuAccessManager.isUsable with a MenuItemsType
     * key instead of a feature name.
     */
    public <T> void putMenuService(Class<T> interfaceClass, T service, String menuItemsType) {
        if (service == null) {
            // The null text subtracts (shift + i) and adds offset at each position. With shift 5
            // and offset 9, position 3 becomes toValue - 8 + 9, that is toValue + 1.
            short shift = (short)(RandomSeeds.nextSeed() ^ 55959);
            short offset = (short)(RandomSeeds.nextSeed() ^ 40853);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CodeTransform codec = CodeTransform.of(codePoint);
                codes[i] = codec.fromValue(codec.toValue(codePoint) - (shift + i) + offset);
                i++;
            }
            String nullPrefix = new String(codes, 0, i);
            BLog.dispatchLog(36072, TAG, new StringBuilder(nullPrefix).append(interfaceClass.getSimpleName()).toString(), new Object[0]);
            return;
        }
        if (menuAccessManager.isUsable(menuItemsType)) {
            services.put(interfaceClass, service);
            // The shift is (i * step) XOR key, added to each code value. The parentheses make the
            // multiply happen before the XOR, and at position 0 the shift is just key.
            short key = (short)(RandomSeeds.nextSeed() ^ 64047);
            short step = (short)(RandomSeeds.nextSeed() ^ 56247);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CodeTransform codec = CodeTransform.of(codePoint);
                codes[i] = codec.fromValue((i * step ^ key) + codec.toValue(codePoint));
                i++;
            }
            String addedPrefix = new String(codes, 0, i);
            BLog.dispatchLog(492906, TAG, new StringBuilder(addedPrefix).append(interfaceClass.getSimpleName()).toString(), new Object[0]);
        } else {
            // The denied branch logs the class name and stores nothing, so getService keeps
            // returning whatever was there before, or null.
            String deniedPrefix = SubscriptionSuccessListener.decodeText("", (short)(SeedGenerator.getSeedInt() ^ 4139));
            BLog.dispatchLog(492906, TAG, new StringBuilder(deniedPrefix).append(interfaceClass.getSimpleName()).toString(), new Object[0]);
        }
    }

    /**
     * Unchecked cast of the stored object. It returns null when the class was never registered,
     * was denied, or has been removed by refresh or cleared by teardown, so callers must handle
     * null.
     */
    public <T> T getService(Class<T> interfaceClass) {
        Object service = services.get(interfaceClass);
        return (T) service;
    }

    /**
     * Shorthand that passes this registry and context to dispatchInit. The startup and refresh
     * cases of dispatch make the same call.
     */
    public static void initServices(ServiceRegistry registry, Context context) {
        dispatchInit(583079, registry, context);
    }

    /**
     * Instance-level switch that picks its case the same way as dispatchInit. A remainder with no
     * matching case returns null and changes nothing.
     */
    public Object dispatch(int transform, Object... args) {
        switch (transform % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                // Runs the full teardown with the 2FA-clear flag fixed to true. It reads context,
                // session and callback from args positions 0, 1 and 2.
                logout((Context) args[0], (Session) args[1], true, (Runnable) args[2]);
                break;
            case 3:
                // Teardown expects args in the order context, session, clear flag, callback. The
                // callback may be null.
                final Context logoutCtx = (Context) args[0];
                Session session = (Session) args[1];
                boolean isClearLoggedInUserSession = (boolean) args[2];
                Runnable onComplete = (Runnable) args[3];
                String logoutMessage = NavigationServiceInitializer.decodeString("", (short)(RandomGenerator.nextInt2() ^ 12790), (short)(RandomGenerator.nextInt2() ^ 30490));
                BLog.dispatchLog(444823, TAG, logoutMessage, new Object[0]);
                // The offline service is stopped first: the bound instance is cancelled if
                // present, otherwise the static tryCancel is used. It is then unbound. Nothing
                // happens when no offline manager was registered.
                OfflineServiceManager offlineManager = getService(OfflineServiceManager.class);
                if (offlineManager != null) {
                    OfflineService offlineService = offlineManager.service;
                    if (offlineService != null) {
                        offlineService.cancel();
                    } else {
                        OfflineService.tryCancel();
                    }
                    offlineManager.unbind();
                }
                // The user identifier is written to preferences before clearSession runs further
                // down, while the session still returns it. A null preferences object skips the
                // write.
                if (session.getUserIdentifier() != null) {
                    String userIdentifier = session.getUserIdentifier();
                    SharedPreferences prefs = session.getPreferences();
                    if (prefs != null) {
                        SharedPreferences.Editor editor = prefs.edit();
                        short key = (short)(RandomSeeds.nextSeed() ^ 64878);
                        int[] keyCodes = new int["".length()];
                        CharCursor keyCursor = new CharCursor("");
                        int keyIndex = 0;
                        while (keyCursor.hasNext()) {
                            int codePoint = keyCursor.next();
                            CodeTransform codec = CodeTransform.of(codePoint);
                            int value = codec.toValue(codePoint);
                            short[] table = ShortLookup.table;
                            // Java binds + tighter than ^, so this is table entry XOR (key +
                            // keyIndex), subtracted from the code value. The table index wraps
                            // with the modulo, so positions past the table's end reuse its entries
                            // from the start.
                            keyCodes[keyIndex] = codec.fromValue(value - (table[keyIndex % table.length] ^ key + keyIndex));
                            keyIndex++;
                        }
                        String prefsKey = new String(keyCodes, 0, keyIndex);
                        // apply() queues the write to disk asynchronously, so logout does not
                        // block on storage.
                        editor.putString(prefsKey, userIdentifier).apply();
                    }
                }
                if (session.getEnvironment() != null) {
                    // The current environment value is saved to preferences so that it can be read
                    // after the session is cleared.
                    String lastEnvValue = session.getEnvironment().getValue();
                    String envKey = ByteKey.decodeText("", (short)(SeedStore.getCachedInt() ^ 58944));
                    session.getPreferences().edit().putString(envKey, lastEnvValue).apply();
                }
                ((MultimediaServiceStaticBridge)SeekBarTracker.resolveInstance(444817)).suspendService();
                // Both the logout handler and the response listener wrap the same AuthManager and
                // are handed to its auth client. This step is skipped when no AuthManager was
                // registered.
                AuthManager authManager = getService(AuthManager.class);
                if (authManager != null) {
                    authManager.authClient.dispatch(547005, new LogoutHandler(authManager));
                    AuthManager authMgr = authManager;
                    authManager.authClient.dispatch(120227, new LogoutResponseListener(authMgr));
                }
                // Secure 2FA data is cleared only when the flag is true; case 2 always passes
                // true.
                if (isClearLoggedInUserSession) {
                    try {
                        SecureTwoFAStorage twoFAStorage = new SecureTwoFAStorage(logoutCtx);
                        twoFAStorage.clear();
                    } catch (KeyToolsException e) {
                        // clearing the 2FA data is best effort: the rest of the logout still runs
                    }
                }
                // Other managers are reset through their static dispatch calls. Two static fields
                // are nulled directly; because Ck.termsManager is null afterwards, startup builds
                // a new TermOfUseManager the next time it runs.
                CeSubscriptionsManager.dispatchStatic(114229);
                ResearchRequestErrorListener3.researchMenuManager = null;
                WorkbookManager.dispatchStatic(120236);
                FavPickManager.dispatchStatic(306582);
                NewImageManagerFactory.dispatchInstance(565038);
                DisclaimerManager.dispatchInstance(565038);
                LegalManager.dispatchStatic(6019);
                CeHelpManager.dispatchStatic(378698);
                AuthManager.dispatchStatic(426797);
                Ck.termsManager = null;
                OTPrivacyUtils.dispatchStatic(270526);
                HookDetectionManager.dispatchStatic(84158);
                HapticFeedbackManager.dispatchStatic(156291);
                BiometricAuthManager.dispatchStatic(468867);
                // Both caches are cleared only when a static instance exists, and the static field
                // is set to null in either case.
                MenuAccessManager ma = (MenuAccessManager) MenuAccessManager.dispatchStatic(42087);
                if (MenuAccessManager.instance != null) {
                    ma.menuAccessCache.clear();
                    ma.entitlementCache.clear();
                }
                MenuAccessManager.instance = null;
                // Mirrors the MenuAccessManager step: both caches are cleared when an instance
                // exists, then the static field is nulled.
                FeatureManager fm = (FeatureManager) FeatureManager.getInstance(174327);
                if (FeatureManager.instance != null) {
                    fm.accessCache.clear();
                    fm.featuresByName.clear();
                }
                FeatureManager.instance = null;
                TealiumUAUtil.dispatchStatic(390723);
                // After this, every getService call on this object returns null, and
                // dispatchInit's creation case builds a new registry instead of returning this
                // one.
                services.clear();
                instance = null;
                FilterApplyClickListener.releaseVolleyQueue(438805);
                session.clearSession();
                // All cookies are removed with no completion callback, and flush persists the
                // removal.
                CookieManager cm = CookieManager.getInstance();
                cm.removeAllCookies(null);
                cm.flush();
                // A throwaway WebView on the application context clears the shared WebView cache,
                // including disk files because of the true argument, plus history and form data.
                // Android requires WebView construction on the UI thread, so teardown must run
                // there.
                WebView webView = new WebView(logoutCtx.getApplicationContext());
                webView.clearCache(true);
                webView.clearHistory();
                webView.clearFormData();
                try {
                    // A single named cache subfolder is deleted recursively when it exists. Any
                    // exception is swallowed, so the data-cache clear below still runs.
                    File cacheDir = logoutCtx.getCacheDir();
                    String cacheFolderName = SearchResultsListener.decodeString("", (short)(MersenneTwister.nextInt() ^ 46016));
                    File destroyChildFile = new File(cacheDir, cacheFolderName);
                    if (destroyChildFile.exists()) {
                        CacheClearTask.deleteRecursively(348642, destroyChildFile);
                    }
                } catch (Exception exception_clear) {
                    // cache cleanup is best effort
                }
                ((CommonApplicationController)logoutCtx.getApplicationContext()).getDataCache().clear();
                // Nulled at the very end. Startup calls ensureCookieManager before it reads this
                // field again.
                MultimediaServiceInitializer.cookieManager = null;
                // The callback runs synchronously on the calling thread, after every cleanup step
                // above.
                if (onComplete != null) {
                    onComplete.run();
                    break;
                }
                break;
            case 4:
                // Startup reads only the context from args. The Session created here is not kept.
                final Context activityContext = (Context) args[0];
                new Session(activityContext);
                try {
                    LoginLinkClickListener.ensureCookieManager(126233, activityContext);
                    // This key is written again by the put for the same class a few lines below,
                    // which then replaces this entry.
                    services.put(NewImageManagerFactory.class, MultimediaServiceInitializer.cookieManager);
                    // The image manager and its loader provider are created only on the first
                    // startup. Later startups reuse the existing factory instance and log that
                    // they did so.
                    if (NewImageManagerFactory.instance == null) {
                        String createMessage = TextCodec.decode("", (short)(HashMixer.seed() ^ 25193), (short)(HashMixer.seed() ^ 29803));
                        BLog.dispatchLog(480897, NewImageManagerFactory.logTag, createMessage, new Object[0]);
                        NewImageManagerFactory.instance = new ImageManagerImpl(activityContext);
                        SettingsFilterClickListener.imageLoaderProvider = new StringResourceIds();
                    } else {
                        String existingMessage = ClippingsLoader.decodeString("", (short)(RandomLong.nextValue() ^ 51028));
                        BLog.dispatchLog(480897, NewImageManagerFactory.logTag, existingMessage, new Object[0]);
                    }
                    services.put(NewImageManagerFactory.class, (NewImageManager) NewImageManagerFactory.dispatchInstance(132247));
                    // The terms manager is built once from fresh TouEngine and PECREngine objects,
                    // and again only after teardown has nulled it.
                    if (Ck.termsManager == null) {
                        TouEngine touEngine = new TouEngine(activityContext);
                        PECREngine pecrEngine = new PECREngine(activityContext);
                        Ck.termsManager = new TermOfUseManager(touEngine, pecrEngine);
                    }
                    services.put(TermOfUseManager.class, (TermOfUseManager) LogoutRunnable.dispatchStatic(222409));
                    // The cast requires the startup context to be a NavigationActivity. Any other
                    // context throws a ClassCastException, which the outer catch logs, and that
                    // skips the remaining manager setup in this block.
                    OTPrivacyUtils.dispatchStatic(565067, (NavigationActivity) activityContext);
                    services.put(OTPrivacyUtils.class, OTPrivacyUtils.instance);
                    AuthManager authMgrInit = (AuthManager) AuthManager.dispatchStatic(282536, activityContext);
                    services.put(AuthManager.class, (AuthManager) AuthManager.dispatchStatic(174336));
                    DisclaimerManager.dispatchInstance(12027, activityContext);
                    final String disclaimerMessage = FavPickErrorListener5.decodeString("", (short)(SeedGenerator.getSeedInt() ^ 7802));
                    // The disclaimer instance is passed as a format argument to the log call.
                    BLog.dispatchLog(492906, DisclaimerManager.logTag, disclaimerMessage, new Object[]{DisclaimerManager.instance});
                    services.put(DisclaimerManager.class, DisclaimerManager.instance);
                    LegalManager.dispatchStatic(252472, activityContext);
                    services.put(LegalManager.class, (LegalManager) LegalManager.dispatchStatic(553021));
                    HapticFeedbackManager.dispatchStatic(156295, activityContext);
                    services.put(HapticFeedbackManager.class, HapticFeedbackManager.instance);
                    CeSubscriptionsManager.dispatchStatic(216419, activityContext);
                    services.put(CeSubscriptionsManager.class, CeSubscriptionsManager.instance);
                    // Biometric setup has its own try, so a failure here is logged and does not
                    // abort startup. The static call runs twice with the same context: once into a
                    // local and once for the stored entry.
                    try {
                        final BiometricAuthManager bioAuthManager = (BiometricAuthManager) BiometricAuthManager.dispatchStatic(474879, activityContext);
                        services.put(BiometricAuthManager.class, (BiometricAuthManager) BiometricAuthManager.dispatchStatic(474879, activityContext));
                        String biometricMessage = SubscriptionNavigationListener.decodeLabel("", (short)(RandomGenerator.nextInt2() ^ 27760));
                        BLog.dispatchLog(492906, TAG, biometricMessage, new Object[0]);
                    } catch (Exception bioException) {
                        String biometricErrorMessage = AuthHeaderInterceptor.decrypt("", (short)(SeedStore.getCachedInt() ^ 44208), (short)(SeedStore.getCachedInt() ^ 41565));
                        BLog.dispatchLog(222412, TAG, biometricErrorMessage, bioException, new Object[0]);
                    }
                } catch (Exception managerException) {
                    String initErrorMessage = TrackingRunnable.decrypt("", (short)(SeedGenerator.getSeedInt() ^ 26725), (short)(SeedGenerator.getSeedInt() ^ 2599));
                    BLog.dispatchLog(222412, TAG, initErrorMessage, managerException, new Object[0]);
                }

                // Inline version of registerService for the offline manager, gated by
                // featureManager.canAccess with the OFFLINE feature name instead of a menu key.
                FeatureManager fmInit = featureManager;
                ServiceInitializer<OfflineServiceManager> offlineInitializer = new DebuggerCheckInitializer(this, activityContext);
                String offlineFeature = FeatureType.OFFLINE.featureName;
                short offlineKey = (short)(HashMixer.seed() ^ 3461);
                short offlineStep = (short)(HashMixer.seed() ^ 8718);
                int[] addedCodes = new int["".length()];
                CharCursor addedCursor = new CharCursor("");
                int k = 0;
                while (addedCursor.hasNext()) {
                    int codePoint = addedCursor.next();
                    CodeTransform codec = CodeTransform.of(codePoint);
                    // The success text subtracts (k * step) XOR key from each code value, so
                    // position 0 subtracts just the key.
                    addedCodes[k] = codec.fromValue(codec.toValue(codePoint) - (k * offlineStep ^ offlineKey));
                    k++;
                }
                String offlineAddedPrefix = new String(addedCodes, 0, k);
                short nullKey = (short)(RandomGenerator.nextInt2() ^ 32190);
                int[] nullCodes = new int["".length()];
                CharCursor nullCursor = new CharCursor("");
                int m = 0;
                while (nullCursor.hasNext()) {
                    int codePoint = nullCursor.next();
                    CodeTransform codec = CodeTransform.of(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = ShortLookup.table;
                    // With Java precedence this is table entry XOR (2 * nullKey + m), added to the
                    // code value. With nullKey 4 at position 1, the entry is XORed with 9.
                    nullCodes[m] = codec.fromValue((table[m % table.length] ^ nullKey + nullKey + m) + value);
                    m++;
                }
                String offlineNullPrefix = new String(nullCodes, 0, m);
                // A denied feature logs the decoded text with the class name and skips the
                // initializer completely.
                if (fmInit.canAccess(offlineFeature)) {
                    try {
                        offlineInitializer.initialize();
                        OfflineServiceManager offlineService = offlineInitializer.createService();
                        if (offlineService != null) {
                            services.put(OfflineServiceManager.class, offlineService);
                            BLog.dispatchLog(492906, TAG, new StringBuilder(offlineAddedPrefix).append(OfflineServiceManager.class.getSimpleName()).toString(), new Object[0]);
                        } else {
                            BLog.dispatchLog(36072, TAG, new StringBuilder(offlineNullPrefix).append(OfflineServiceManager.class.getSimpleName()).toString(), new Object[0]);
                        }
                    } catch (Exception ex_offline) {
                        String offlineErrorPrefix = SettingsToggleListener.transformText("", (short)(RandomGenerator2.initSeedInt() ^ 48233));
                        BLog.dispatchLog(222412, TAG, new StringBuilder(offlineErrorPrefix).append(OfflineServiceManager.class.getSimpleName()).toString(), ex_offline, new Object[0]);
                    }
                } else {
                    String offlineDeniedPrefix = DeleteClippingsListener.decodeString("", (short)(MersenneTwister.nextInt() ^ 54239), (short)(MersenneTwister.nextInt() ^ 48664));
                    BLog.dispatchLog(492906, TAG, new StringBuilder(offlineDeniedPrefix).append(OfflineServiceManager.class.getSimpleName()).toString(), new Object[0]);
                }
                // The menu-driven managers are registered after the core managers and the offline
                // step, and SearchManager is registered last under the SEARCH menu key.
                dispatchInit(583079, this, activityContext);
                registerService(this, SearchManager.class, new NavigationServiceInitializer(this, activityContext), MenuItemsType.SEARCH.key);
                break;
            case 7:
                // Refresh removes six menu-related entries and then re-runs the menu
                // registrations. Entries from startup that are not removed here stay as they are.
                Context contextStaticFactory = (Context) args[0];
                boolean isClearLogin = (boolean) args[1];
                services.remove(FavPickManager.class);
                services.remove(CeMultimediaManager.class);
                services.remove(ResearchMenuManager.class);
                services.remove(CeSubscriptionsManager.class);
                services.remove(CeHelpManager.class);
                services.remove(WorkbookManager.class);
                // The re-registration re-checks each menu key, so an item that has become unusable
                // stays absent after refresh.
                dispatchInit(583079, this, contextStaticFactory);
                // CeSubscriptionsManager is removed above but is not one of the menu
                // registrations, so it is put back here from its static instance.
                services.put(CeSubscriptionsManager.class, CeSubscriptionsManager.instance);
                String refreshPrefix = ByteKey.decodeText("", (short)(RandomLong.nextValue() ^ 54214));
                // The flag only chooses which of two decoded texts goes into the refresh log; it
                // changes nothing else.
                StringBuilder builder = new StringBuilder(refreshPrefix)
                        .append(isClearLogin ? SearchResultsListener.decodeString("", (short)(RandomSeeds.nextSeed() ^ 40370))
                        : TextCodec.decode("", (short)(HashMixer.seed() ^ 14991), (short)(HashMixer.seed() ^ 18348)));
                short suffixKey = (short)(HashMixer.seed() ^ 25865);
                int[] suffixCodes = new int["".length()];
                CharCursor suffixCursor = new CharCursor("");
                int j = 0;
                while (suffixCursor.hasNext()) {
                    int codePoint = suffixCursor.next();
                    CodeTransform codec = CodeTransform.of(codePoint);
                    // Each code value is reduced by 2 * suffixKey + j. With suffixKey 3 at
                    // position 1, it is reduced by 7.
                    suffixCodes[j] = codec.fromValue(codec.toValue(codePoint) - (suffixKey + suffixKey + j));
                    j++;
                }
                BLog.dispatchLog(492906, TAG, builder.append(new String(suffixCodes, 0, j)).toString(), new Object[0]);
                break;
            default:
                return null;
        }
    return null;
    }
    /**
     * Passes context, session, flag and callback in the positions the teardown case reads them.
     */
    public void logout(Context context, Session session, boolean isClearLoggedInUserSession, Runnable onComplete) {
        dispatch(216399, context, session, isClearLoggedInUserSession, onComplete);
    }
    /**
     * Passes context and flag in the positions the refresh case reads them.
     */
    public void refreshServices(Context context, boolean isClearLoggedInUserSession) {
        dispatch(210392, context, isClearLoggedInUserSession);
    }
    /**
     * Passes three arguments in the layout that case 2 reads, and case 2 fixes the 2FA-clear flag
     * to true.
     */
    public void logoutWithCallback(Context context, Session session, Runnable onComplete) {
        dispatch(186343, context, session, onComplete);
    }
    /**
     * Passes only the context, which is the single argument the startup case reads.
     */
    public void startup(Context context) {
        dispatch(324598, context);
    }
}
