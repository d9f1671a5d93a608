/*
 * Manages privacy consent for the app around a headless consent SDK, keeping one shared instance
 * tied to the hosting NavigationActivity. Construction creates the SDK and a request queue, sends
 * a geo-location request, and clears stored SDK data for new users or when the session asks for a
 * consent reset. startSdk then picks test or production identifiers from the current environment
 * and starts the SDK with profile-sync parameters and the static country code. When users act on
 * consent, the instance and static dispatchers write general, storage, performance and targeting
 * flags into the activity's session. Storage consent also resumes offline sync or, on denial,
 * cancels it and wipes offline data.
 */
package com.cyterex.barclayslive.app.live.util;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.model.generic.FolderType;
import com.cyterex.barclayslive.app.live.search.SearchRecentManagerDb;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.pecr.GeoLocationParser;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.util.VolleyUtil;
import com.cyterex.barclayslive.volley.RequestQueue;
import com.cyterex.barclayslive.volley.toolbox.JsonParsingObjectRequest;
import com.onetrust.otpublishers.headless.Public.DataModel.OTProfileSyncParams;
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import app.live.support.AuthHeaderInterceptor;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.ConsentEventListener;
import app.live.support.ConsentGroupIds;
import app.live.support.GeoLocationSuccessListener;
import app.live.support.GroupedDigitFilter;
import app.live.support.OTPrivacyErrorListener;
import support.OffsetDecoder;
import app.live.support.OtConsentCallback;
import app.live.support.PrivacyTimerTask;
import app.live.support.PublicationComparator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.RuntimeKey;
import app.live.support.SeedGenerator;
import app.live.support.SeedSource;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;
import app.live.support.SingleKeyDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Timer;

public class OTPrivacyUtils extends EngineBase {
    /**
     * The single shared instance; ensureInstance fills it only while it is null, and the static
     * dispatcher can read it or reset it to null.
     */
    public static OTPrivacyUtils instance;
    public static String logTag = SingleKeyDecoder.decode("", (short) (RandomLong.nextInt() ^ 0xffffd33f));
    public final OTPublishersHeadlessSDK sdk;
    public final RequestQueue requestQueue;
    public final NavigationActivity activity;
    /**
     * Starts empty and is read by startSdk into the SDK parameters, so a value set through
     * setCountryCode only takes effect if it is set before startSdk runs.
     */
    public static String countryCode = "";

    /**
     * Lazily creates the shared instance; once one exists, later calls keep it and ignore the
     * activity passed in.
     */
    public static void ensureInstance(NavigationActivity activity) {
            if (instance == null) {
                instance = new OTPrivacyUtils(activity);
            }

    }

    /**
     * Builds the SDK and request queue from the activity, then queues the geo-location lookup
     * before startSdk is called, so its listeners can react before the SDK starts; success and
     * failure are handled by the two listener objects bound to this instance.
     */
    public OTPrivacyUtils(NavigationActivity activity) {
        this.activity = activity;
        this.sdk = new OTPublishersHeadlessSDK(activity);
        this.requestQueue = (RequestQueue) VolleyUtil.dispatchStatic(204381, activity, null, false);
        activity.getSession();
        GeoLocationSuccessListener listener = new GeoLocationSuccessListener(this);

        OTPrivacyErrorListener errorListener = new OTPrivacyErrorListener(this);

        GeoLocationParser parser = new GeoLocationParser();

        // Decodes an embedded string
        short short1 = (short) (RuntimeKey.nextInt() ^ 0xffffbec8);
        short short2 = (short) (RuntimeKey.nextInt() ^ 0xffff992b);
        int[] iArr = new int["".length()];
        CharCursor charCursor = new CharCursor("");
        int i = 0;
        while (charCursor.hasNext()) {
            int nextChar = charCursor.nextChar();
            CodeTransform forIndex = CodeTransform.forIndex(nextChar);
            iArr[i] = forIndex.mapChar(short1 + i + forIndex.keyOffset(nextChar) - short2);
            i++;
        }

        // Only the first i entries of iArr are used, which is exactly the number of characters the
        // loop produced.
        JsonParsingObjectRequest geoLocationRequest = createJsonRequest(new String(iArr, 0, i), parser, listener, errorListener);
        // Uses the short retry policy, so a slow or failing lookup gives up quickly and does not
        // hold up consent handling.
        geoLocationRequest.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);

        // Handing the request to addRequest inherited from EngineBase, which is expected to use
        // the queue returned by getRequestQueue below.
        addRequest(geoLocationRequest);
        // For a new user or a forced reset, wipes stored SDK data and sets the consent timestamp
        // to 0, so consent is collected again from scratch.
        if(activity.getSession().shouldResetConsent() || activity.getSession().isNewUser()) {
            sdk.clearOTSDKData();
            activity.getSession().setConsentTimestamp(0L);
        }
    }

    private static OTPrivacyUtils getInstance() {
            return instance;
    }

    public OTPublishersHeadlessSDK getSdk() {
        return sdk;
    }

    @Override
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Resolves the environment, chooses the domain identifier and storage location, and starts the
     * SDK only when the offline setting is on; if it is off, this method does nothing beyond
     * computing the strings.
     */
    public void startSdk() {
        Environment environment = (Environment) EnvUtil.handleEnvironment(396729,activity);

        // All six non-production environments (DEV, SIT, UAT, QA, STAGING, PRE_PROD) take the test
        // branch; any other value, including production, takes the else branch.
        boolean shouldTest = Environment.DEV == environment ||
                Environment.SIT == environment ||
                Environment.UAT == environment ||
                Environment.QA == environment ||
                Environment.STAGING == environment ||
                Environment.PRE_PROD == environment;
        String domainIdentifier;
        String storageLocation;
        if (shouldTest) {
            short short1 = (short) (SeedGenerator.nextInt() ^ 0x7dae);
            int[] iArr = new int["".length()];
            CharCursor charCursor = new CharCursor("");
            int i = 0;
            while (charCursor.hasNext()) {
                int nextChar = charCursor.nextChar();
                CodeTransform forIndex = CodeTransform.forIndex(nextChar);
                iArr[i] = forIndex.mapChar(forIndex.keyOffset(nextChar) - (short1 + short1 + short1 + i));
                i++;
            }
            domainIdentifier = new String(iArr, 0, i);

            short short3 = (short) (SeedStore.nextInt() ^ 0xffffc258);
            int[] iArr2 = new int["".length()];
            CharCursor charCursor2 = new CharCursor("");
            int i2 = 0;
            while (charCursor2.hasNext()) {
                int nextChar2 = charCursor2.nextChar();
                CodeTransform forIndex2 = CodeTransform.forIndex(nextChar2);
                iArr2[i2] = forIndex2.mapChar(short3 + short3 + short3 + i2 + forIndex2.keyOffset(nextChar2));
                i2++;
            }
            storageLocation = new String(iArr2, 0, i2);
        } else {
            domainIdentifier = AuthHeaderInterceptor.decrypt("", (short) (RandomLong.nextInt() ^ 0xffffe21d), (short) (RandomLong.nextInt() ^ 0xffffe826));
            short short3 = (short) (SeedGenerator.nextInt() ^ 0x188f);
            short short4 = (short) (SeedGenerator.nextInt() ^ 0x7f9e);
            int[] iArr2 = new int["".length()];
            CharCursor charCursor2 = new CharCursor("");
            int i2 = 0;
            while (charCursor2.hasNext()) {
                int nextChar2 = charCursor2.nextChar();
                CodeTransform forIndex2 = CodeTransform.forIndex(nextChar2);
                iArr2[i2] = forIndex2.mapChar(forIndex2.keyOffset(nextChar2) - (short3 + i2) - short4);
                i2++;
            }
            storageLocation = new String(iArr2, 0, i2);
        }
        // Both profileSyncParams and sdkParams are built only in this branch, so with the offline
        // setting off the SDK is never started by this method.
        if(OfflineManager.isOfflineSetting()) {
            short short5 = (short) (SeedSource.nextInt() ^ 0x5780);
            short short6 = (short) (SeedSource.nextInt() ^ 0x1fc7);
            int[] iArr3 = new int["".length()];
            CharCursor charCursor3 = new CharCursor("");
            int i3 = 0;
            while (charCursor3.hasNext()) {
                int nextChar3 = charCursor3.nextChar();
                CodeTransform forIndex3 = CodeTransform.forIndex(nextChar3);
                iArr3[i3] = forIndex3.mapChar(forIndex3.keyOffset(nextChar3) - (i3 * short6 ^ short5));
                i3++;
            }

            // Ties the consent profile to the session's user identifier, so consent follows the
            // signed-in user.
            OTProfileSyncParams profileSyncParams = OTProfileSyncParams.OTProfileSyncParamsBuilder.newInstance()
                    .setSyncProfile(new String(iArr3, 0, i3))
                    .setIdentifier(activity.getSession().getUserIdentifier())
                    .build();
            short short7 = (short) (SeedGenerator.nextInt() ^ 0x5f7d);
            int[] iArr4 = new int["".length()];
            CharCursor charCursor4 = new CharCursor("");
            int i4 = 0;
            while (charCursor4.hasNext()) {
                int nextChar4 = charCursor4.nextChar();
                CodeTransform forIndex4 = CodeTransform.forIndex(nextChar4);
                int keyOffset4 = forIndex4.keyOffset(nextChar4);
                short[] table = ShortLookup.TABLE;
                iArr4[i4] = forIndex4.mapChar((table[i4 % table.length] ^ short7 + short7 + i4) + keyOffset4);
                i4++;
            }
            // countryCode is read here at call time; if the geo-location lookup has not set it
            // yet, the empty starting value is passed.
            OTSdkParams sdkParams = OTSdkParams.SdkParamsBuilder.newInstance()
                    .shouldCreateProfile(new String(iArr4, 0, i4))
                    .setProfileSyncParams(profileSyncParams)
                    .setOTCountryCode(countryCode)
                    .build();

            short short8 = (short) (RandomSeeds.nextInt() ^ 0xfffffd49);
            int[] iArr5 = new int["".length()];
            CharCursor charCursor5 = new CharCursor("");
            int i5 = 0;
            while (charCursor5.hasNext()) {
                int nextChar5 = charCursor5.nextChar();
                CodeTransform forIndex5 = CodeTransform.forIndex(nextChar5);
                iArr5[i5] = forIndex5.mapChar(forIndex5.keyOffset(nextChar5) - (short8 + i5));
                i5++;
            }

            // OtConsentCallback receives the start result, bound to this instance.
            sdk.startSDK(storageLocation, domainIdentifier, new String(iArr5, 0, i5), sdkParams, new OtConsentCallback(this));
        }
    }

    /**
     * Attaches a ConsentEventListener bound to both this instance and the given SDK, so consent
     * events can be routed back into this class.
     */
    public void registerSdkListener(OTPublishersHeadlessSDK sdk) {

        sdk.addEventListener(new ConsentEventListener(this, sdk));

    }


    /**
     * Reads a whole asset file as UTF-8 text.
     */
    private String loadJSONFromAsset(String pcDomainFileName) {
        String json;
        try {
            InputStream is = activity.getAssets().open(pcDomainFileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            ex.printStackTrace();
            // Returns null on any IOException, so callers must handle a missing or unreadable
            // asset.
            return null;
        }
        return json;
    }

    /**
     * Has an effect only when the offline setting is on; otherwise no UI is shown and nothing is
     * tracked.
     */
    public void showConsentUi(boolean forPeferenceCenter) {
        if (OfflineManager.isOfflineSetting()) {
            if (forPeferenceCenter)
                sdk.showPreferenceCenterUI(activity);
            else
                sdk.showBannerUI(activity);

            // Records a consent VIEW event with the current label from GroupedDigitFilter.
            PublicationComparator2.usageAnalytic.trackEvent(activity, UsageAnalyticContext.Event.VIEW, UsageAnalyticContext.Type.CONSENT,
                    OffsetDecoder.decode("", (short) (SeedSource.nextInt() ^ 0x5987)), null, (String) GroupedDigitFilter.resolveCurrentLabel(414761, activity), null);

            // A new Timer runs PrivacyTimerTask once, 1000 ms after the UI is requested.
            new Timer().schedule(new PrivacyTimerTask(this), 1000L);
        }
    }

    /**
     * GIVEN sets general consent and clears the decline time to 0; DENIED and NOT_COLLECTED clear
     * consent and stamp the decline time with the current clock; any other id leaves the session
     * unchanged.
     */
    private void handleConsentEvent(int groupId) {
        if (groupId == ConsentGroupIds.General.GIVEN) {
            activity.getSession().setGeneralConsent(true);
            activity.getSession().setGeneralConsentDeclinedAt(0L);

        } else if (groupId == ConsentGroupIds.General.DENIED ||
                groupId == ConsentGroupIds.General.NOT_COLLECTED) {
            activity.getSession().setGeneralConsent(false);
            activity.getSession().setGeneralConsentDeclinedAt(System.currentTimeMillis());

        }

    }

    private static void setCountryCode(String countryCode) {
            OTPrivacyUtils.countryCode = countryCode;
    }

    // Routes an obfuscated call id to the matching instance operation
    @Override
    public Object dispatch(int i, Object... os) {
        Object o = null;
        // The incoming id is reduced modulo a runtime-derived value, and only the remainder picks
        // the case.
        int selector = i % (0x83c49a4c ^ RuntimeKey.nextInt());
        switch (selector) {
            case 1:
                showConsentUi((Boolean) os[0]);
                break;
            case 2:
                o = sdk;
                break;
            case 3:
                startSdk();
                break;
            case 4:
                registerSdkListener((OTPublishersHeadlessSDK) os[0]);
                break;
            case 17:
                o = requestQueue;
                break;
            case 34:
                o = loadJSONFromAsset((String) os[0]);
                break;
            case 35:
                handleConsentEvent((Integer) os[0]);
                break;
            default:
                // Unmatched remainders go to EngineBase, and the reduced selector is passed there,
                // not the original id.
                return super.dispatch(selector, os);
        }
        return o;
    }

    // Routes an obfuscated call id to the matching static operation
    public static Object dispatchStatic(int i, Object... os) {
        Object o = null;
        // Same modulo reduction as the instance dispatcher; unmatched remainders return null
        // rather than going to a superclass.
        switch (i % (0x83c49a4c ^ RuntimeKey.nextInt())) {
            case 5:
                o = ((OTPrivacyUtils) os[0]).sdk;
                break;
            case 21:
                {
                    OTPrivacyUtils utils = (OTPrivacyUtils) os[0];
                    int status = (Integer) os[1];
                    // Storage GIVEN resumes offline work: clears the suspended flag, runs a sync
                    // if a service exists, otherwise only logs, then also marks general consent as
                    // given.
                    if (status == ConsentGroupIds.Storage.GIVEN) {
                        utils.activity.getSession().setStorageConsent(true);
                        NavigationActivity activity = utils.activity;
                        activity.getSession().getOfflineState().setSuspended(false);
                        if (activity.getOfflineService() != null) {
                            activity.getOfflineService().performOfflineSync(false);
                        } else {
                            String tag = logTag;
                            short seed = (short) (SeedSource.nextInt() ^ 0x6444);
                            int[] iArr = new int["".length()];
                            CharCursor charCursor = new CharCursor("");
                            int index = 0;
                            while (charCursor.hasNext()) {
                                int nextChar = charCursor.nextChar();
                                CodeTransform forIndex = CodeTransform.forIndex(nextChar);
                                iArr[index] = forIndex.mapChar(seed + seed + index + forIndex.keyOffset(nextChar));
                                index++;
                            }
                            // Logged under logTag when there is no offline service to sync with.
                            BLog.info(tag, new String(iArr, 0, index));
                        }
                        utils.handleConsentEvent(ConsentGroupIds.General.GIVEN);
                        break;
                    }
                    // Only DENIED and NOT_COLLECTED go on to the teardown below; any other status
                    // changes nothing.
                    if (status != ConsentGroupIds.Storage.DENIED && status != ConsentGroupIds.Storage.NOT_COLLECTED) {
                        break;
                    }
                    utils.activity.getSession().setStorageConsent(false);
                    NavigationActivity activity = utils.activity;
                    // Disables and suspends offline sync before cancelling the running service, so
                    // nothing restarts it while data is being removed.
                    activity.getSession().setOfflineSyncEnabled(false);
                    activity.getSession().getOfflineState().setSuspended(true);
                    if (activity.getOfflineService() != null) {
                        activity.getOfflineService().cancel();
                    }
                    // Calls FileStorageManager once for the offline folder and once for the
                    // downloads folder.
                    FileStorageManager.dispatchStorage(180334, activity.getApplicationContext(), FolderType.OFFLINE);
                    FileStorageManager.dispatchStorage(180334, activity.getApplicationContext(), FolderType.DOWNLOADS);
                    // try-with-resources closes the recent-search database even if clearRecent
                    // throws.
                    try (SearchRecentManagerDb db = new SearchRecentManagerDb(activity.getApplicationContext())) {
                        db.clearRecent();
                    }
                    // Returns the UI to the landing screen, since offline content it may have
                    // shown has just been removed.
                    activity.landingFragment();
                    utils.handleConsentEvent(ConsentGroupIds.General.DENIED);
                    break;
                }
            case 22:
                {
                    OTPrivacyUtils utils = (OTPrivacyUtils) os[0];
                    int status = (Integer) os[1];
                    if (status == ConsentGroupIds.Performance.GIVEN) {
                        utils.activity.getSession().setPerformanceConsent(true);
                        break;
                    }
                    // Performance consent follows the same rule as storage: GIVEN sets true,
                    // DENIED or NOT_COLLECTED set false, other statuses are ignored.
                    if (status != ConsentGroupIds.Performance.DENIED && status != ConsentGroupIds.Performance.NOT_COLLECTED) {
                        break;
                    }
                    utils.activity.getSession().setPerformanceConsent(false);
                    break;
                }
            case 23:
                {
                    OTPrivacyUtils utils = (OTPrivacyUtils) os[0];
                    int status = (Integer) os[1];
                    if (status == ConsentGroupIds.Targeting.GIVEN) {
                        utils.activity.getSession().setTargetingConsent(true);
                        break;
                    }
                    // Targeting consent uses the same three-way rule.
                    if (status != ConsentGroupIds.Targeting.DENIED && status != ConsentGroupIds.Targeting.NOT_COLLECTED) {
                        break;
                    }
                    utils.activity.getSession().setTargetingConsent(false);
                    break;
                }
            case 27:
                o = logTag;
                break;
            case 28:
                setCountryCode((String) os[0]);
                break;
            case 31:
                // Drops the shared instance so the next ensureInstance builds a new one.
                instance = null;
                break;
            case 32:
                o = getInstance();
                break;
            case 33:
                ensureInstance((NavigationActivity) os[0]);
                break;
            default:
                return null;
        }
        return o;
    }
}
