/*
 * Runs the app's settings dialog. It has a general section for mobile data, fingerprint, privacy
 * and link-back choices, and an offline section with subscriptions, download status and storage
 * use. onAttach builds the Session, onCreate fetches the managers and logs a screen view,
 * onCreateView inflates and binds the layout and configures it, and onActivityCreated sets the
 * mobile-data switch. Support-package listeners receive the modal itself to react to switch, click
 * and service events. dispatch and invoke map integer codes onto members, and the destroy
 * callbacks detach listeners.
 */
package com.cyterex.barclayslive.app.live.ui.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.live.feature.FeatureManager;
import com.cyterex.barclayslive.app.live.feature.FeatureType;
import com.cyterex.barclayslive.app.live.feature.ServiceRegistry;
import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.offline.OfflineServiceManager;
import com.cyterex.barclayslive.app.live.offline.SettingsPreferences;
import com.cyterex.barclayslive.app.live.ui.common.DividerItemDecoration;
import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.CustomSeekBar;
import com.cyterex.barclayslive.app.live.ui.generic.CustomSwitch;
import com.cyterex.barclayslive.app.live.ui.generic.ExpandableRelativeLayout;
import com.cyterex.barclayslive.app.live.ui.generic.ModalDialogFragment;
import com.cyterex.barclayslive.app.live.ui.generic.SegmentedGroup;
import com.cyterex.barclayslive.app.live.ui.settings.ce.CeSettingsSubscriptionAdapter;
import com.cyterex.barclayslive.app.live.util.DeviceUtil;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.live.R;

import app.live.support.PublicationComparator2;
import app.live.support.CharCodec;
import app.live.support.CharCursor;
import app.live.support.DeleteDataSwitchListener;
import app.live.support.FingerprintSwitchListener;
import app.live.support.HashMixer;
import app.live.support.ResearchMappingListener;
import app.live.support.OfflineModalListener;
import app.live.support.PatternDecoder;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import support.SeedRegister;
import app.live.support.SeedStore;
import support.SeedTable;
import app.live.support.SettingsDismissListener;
import app.live.support.SettingsFilterClickListener;
import app.live.support.SettingsFingerprintProxy;
import app.live.support.SettingsModalClickListener;
import app.live.support.SettingsModalClickListener2;
import app.live.support.SettingsOfflineListener;
import app.live.support.SettingsSegmentListener;
import app.live.support.SettingsSubscriptionListener;
import app.live.support.SettingsSwitchListener;
import app.live.support.SettingsToggleListener;
import app.live.support.ShortLookup;
import app.live.support.StringDecoder;
import support.SubscriptionsLoadListener;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * A ModalDialogFragment whose popup size comes from dimension resources and whose view fields are
 * public so that the binder and the support listeners can reach them.
 */
@SuppressWarnings("unused")
public class SettingsModal extends ModalDialogFragment {

    public static String staticLabel;

    static {
        // Assigned during class initialization: first set to a literal, then replaced by the
        // loop's result, so any later reader sees the loop's output.
        staticLabel = "";
        short labelKey = (short) (RandomSeeds.seed() ^ 0xffffb697);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            int ch = labelCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts three times the key plus the index from each code.
            labelCodes[labelLength] = codec.fromCode(codec.toCode(ch) - (labelKey + labelKey + labelKey + labelLength));
            labelLength++;
        }
        staticLabel = new String(labelCodes, 0, labelLength);
    }

    // Session Data

    public Session session;
    /**
     * authManager, subscriptionsManager and featureManager are set in onCreate, after onAttach has
     * created the session.
     */
    public AuthManager authManager;
    public CeSubscriptionsManager subscriptionsManager;
    public FeatureManager featureManager;
    public OfflineServiceManager offlineServiceManager;
    /**
     * Taken from the Session in onAttach. It is read for the Wi-Fi-only flag and the last download
     * time, and passed to the subscription adapter.
     */
    public SettingsPreferences settingsPreferences;
    /**
     * Created in onCreate with the session and a fingerprint proxy, and set to null in onDestroy.
     */
    public FingerprintSettingsWorkflow<SettingsModal> fingerprintWorkflow;
    /**
     * onDestroy dismisses it if it is showing, then drops the reference.
     */
    public ProgressDialog progressDialog;

    /**
     * The view fields from here to linkBackText are filled by SettingsModal$$ViewBinder during
     * ButterKnife.bind in onCreateView, and set back to null by its unbind.
     */
    public ViewGroup fingerprintItem;
    public CustomSwitch fingerprintSwitch;

    // General settings view

    public CustomFontTextView wifiOnlyText;
    public CustomSwitch allowMobileDataSwitch;

    public RecyclerView publicationsList;
    /**
     * Created lazily in onCreateView, only when the OFFLINE feature is on, and kept across view
     * recreation because it is null-checked first. With the feature off it stays null, and the
     * list is given a null adapter.
     */
    public CeSettingsSubscriptionAdapter subscriptionAdapter;

    public View contentsView;
    public View loadingIcon;

    // Delete data view

    public CustomSeekBar resetDataIndicator;
    public CustomFontTextView resetStatsApp;
    public CustomFontTextView resetStatsUsed;
    public CustomFontTextView resetStatsFree;

    public CustomSwitch resetDataSwitch;

    public RelativeLayout generalHeader;
    public ExpandableRelativeLayout generalSettings;
    public RelativeLayout offlineHeader;
    public CustomFontTextView offlineHeaderText;

    public CustomFontTextView selectPublicationsText;

    public ExpandableRelativeLayout offlineSettings;

    public ImageView unfoldGeneralButton;
    public ImageView unfoldOfflineButton;

    // Left for download
    public CustomFontTextView leftForDownloadLabel;
    public CustomFontTextView leftForDownload;

    public CustomFontTextView warningCookies;
    public CustomFontTextView privacyButton;
    public CustomFontTextView privacyPreferencesText;

    // Link back
    public SegmentedGroup segmentedGroup;
    public CustomFontTextView linkBackHelperText;
    public CustomFontTextView linkBackText;

    /**
     * Final, so that the same instance can be removed from the offline service in onDestroyView.
     */
    public final OfflineService.OfflineServiceListener offlineListener = new OfflineModalListener(this);

    /**
     * Added to the subscriptions manager in onCreateView when OFFLINE is enabled, and removed in
     * onDestroyView.
     */
    public final CeSubscriptionsManager.CeSubscriptionListenerAdapter subscriptionListener = new SettingsSubscriptionListener(this);

    public SettingsModal() {
        // The dismiss listener goes on the inherited field at construction, before any lifecycle
        // callback runs.
        super.dismissListener = new SettingsDismissListener(this);
    }

    // Routes call codes to the matching members
    @Override
    public Object dispatch(int code, Object... args) {
        // On the default path the remainder, not the original code, goes to super.dispatch, so the
        // parent receives an already reduced value. A negative code keeps its sign through % and
        // can only reach the parent.
        int caseId = code % (0x83c49a4c ^ HashMixer.seed());
        switch (caseId) {
            case 1:
                updateStorageStats();
                return null;
            case 22:
                showLoadingIcon();
                return null;
            case 90:
                onActivityCreated((Bundle) args[0]);
                return null;
            case 92:
                onAttach((Activity) args[0]);
                return null;
            case 96:
                onCreate((Bundle) args[0]);
                return null;
            case 100:
                // The three args must be an inflater, a parent and a bundle in that order, and the
                // inflated view is returned.
                return onCreateView((LayoutInflater) args[0], (ViewGroup) args[1], (Bundle) args[2]);
            case 101:
                onDestroy();
                return null;
            case 103:
                onDestroyView();
                return null;
            case 194:
                refreshLinkBackViews();
                return null;
            case 196:
                // The pixel size comes back boxed as an Integer.
                return getPopupHeight();
            case 198:
                return getPopupWidth();
            default:
                return super.dispatch(caseId, args);
        }
    }

    // Routes call codes to the matching static members
    public static Object invoke(int code, Object... args) {
        // Unlike dispatch, an unmatched code is not forwarded anywhere, and every path returns
        // null.
        switch (code % (0x83c49a4c ^ HashMixer.seed())) {
            case 20:
                // args[1] may be null; updateOfflineStatus treats a null service as no service
                // available.
                updateOfflineStatus((SettingsModal) args[0], (OfflineService) args[1]);
                break;
            case 21:
                showContents((SettingsModal) args[0]);
                break;
            case 23:
                loadSubscriptions((SettingsModal) args[0]);
                break;
            case 201:
                refreshOfflineStatus((SettingsModal) args[0]);
                break;
            default:
                return null;
        }
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AuthManager.invoke(282536, super.hostActivity);
        this.session = new Session(activity);
        this.settingsPreferences = session.getSettings();
        CeSubscriptionsManager.invoke(216419, super.hostActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.featureManager = ((ServiceRegistry) ServiceRegistry.dispatchInit(414770, getNavigationActivity())).featureManager;
        // offlineServiceManager is set only when the OFFLINE feature is on. Otherwise it stays
        // null, which refreshOfflineStatus and onDestroyView both check for.
        if (featureManager.isFeatureEnabled(FeatureType.OFFLINE)) {
            this.offlineServiceManager = (OfflineServiceManager) OfflineServiceManager.invoke(234440, getContext());
            ((OfflineServiceManager) OfflineServiceManager.invoke(234440, getContext())).addListener(new SettingsOfflineListener(this));
        }

        this.subscriptionsManager = (CeSubscriptionsManager) CeSubscriptionsManager.invoke(595111);
        this.authManager = (AuthManager) AuthManager.invoke(174336);
        // The proxy is given the modal twice, so the workflow calls back into this fragment.
        this.fingerprintWorkflow = new FingerprintSettingsWorkflow<>(session, new SettingsFingerprintProxy(this, this));
        UsageAnalytic usageAnalytic = PublicationComparator2.usageAnalytic;
        short screenKey = (short) (SeedTable.seed() ^ 0xffffcada);
        short screenOffset = (short) (SeedTable.seed() ^ 0xffffc609);
        int[] screenCodes = new int["".length()];
        CharCursor screenCursor = new CharCursor("");
        int screenLength = 0;
        while (screenCursor.hasNext()) {
            int ch = screenCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Adds key + offset + index to each code, which gives the screen name for the view
            // event.
            screenCodes[screenLength] = codec.fromCode(screenKey + screenLength + codec.toCode(ch) + screenOffset);
            screenLength++;
        }
        // Logs a VIEW event of type SETTINGS against the host activity, passing null for the three
        // trailing arguments.
        usageAnalytic.track(super.hostActivity, UsageAnalyticContext.Event.VIEW, UsageAnalyticContext.Type.SETTINGS, new String(screenCodes, 0, screenLength), null, null, null);
    }

    @Override
    public int getPopupWidth() {
        // Both popup dimensions come from resources, so they can vary with the resource
        // configuration.
        return super.hostActivity.getResources().getDimensionPixelSize(R.dimen.offline_settings_width);
    }

    @Override
    public int getPopupHeight() {
        return super.hostActivity.getResources().getDimensionPixelSize(R.dimen.offline_settings_height);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The fragment lifecycle runs this after onCreateView, so this setChecked replaces the
        // value set there. The switch ends up checked only for a logged-in or trusted user who has
        // not chosen Wi-Fi only. A logged-in user with Wi-Fi only gets unchecked, and a logged-out
        // user gets unchecked either way.
        super.onActivityCreated(savedInstanceState);
        final boolean userLoggedIount = session.isLoggedIn() || session.isDeviceTrusted();
        final boolean reduceBandwidth = settingsPreferences.isWifiOnly();
        this.allowMobileDataSwitch.setChecked(userLoggedIount && !reduceBandwidth);
        // The listener is attached after setChecked, so the initial state is in place before the
        // listener is installed.
        this.allowMobileDataSwitch.stateListener = new SettingsSwitchListener(this);
        this.subscriptionsManager.cancelRequests();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false, so the inflated layout is returned without being added to
        // container.
        final View fragment = inflater.inflate(R.layout.modal_offline_settings, container, false);
        // This must come before any view field is used: the binder fills the fields and throws if
        // a required id is missing from the layout.
        ButterKnife.bind(this, fragment);
        final String userId = session.getUserId();
        // True only when stored credentials exist and their user id equals the session's user id.
        final boolean activeFingerprint = authManager.credentialStore.hasCredentials() && authManager.credentialStore.getUserId().equals(userId);
        this.offlineHeaderText.setText(R.string.settings_subscription_header);
        this.selectPublicationsText.setText(R.string.ce_offline_modal_subscription_count);
        this.privacyButton.setVisibility(session.isLoggedIn() ? View.GONE : View.VISIBLE);
        this.privacyPreferencesText.setVisibility(session.isLoggedIn() ? View.GONE : View.VISIBLE);
        // The fingerprint row is shown only when the offline setting and fingerprint support are
        // both true.
        this.fingerprintItem.setVisibility(OfflineManager.isOfflineSetting() && authManager.isFingerprintSupported() ? View.VISIBLE : View.GONE);
        // Disable listeners temporarily so the initial setup doesn't trigger them
        this.fingerprintSwitch.stateListener = null;
        // Checked only when the credentials belong to this user and fingerprint is enabled. The
        // switch stays enabled unless fingerprint is on for other credentials, which gives an
        // unchecked, disabled switch.
        this.fingerprintSwitch.setChecked(activeFingerprint && authManager.isFingerprintEnabled());
        this.fingerprintSwitch.setEnabled(!authManager.isFingerprintEnabled() || activeFingerprint);
        this.fingerprintSwitch.stateListener = new FingerprintSwitchListener(this);
        // requireNonNull throws NullPointerException if no navigation activity is returned.
        Objects.requireNonNull(this.getNavigationActivity()).updateNavigationDrawer();

        publicationsList.setLayoutManager(new LinearLayoutManager(super.hostActivity));
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.filter_list_divider_settings);
        publicationsList.addItemDecoration(new DividerItemDecoration(drawable, false, true));
        final View doneButton = fragment.findViewById(R.id.doneButton);
        doneButton.setOnClickListener(new SettingsModalClickListener(this));
        // Both status updates write into bound views, so they run after ButterKnife.bind.
        this.updateStorageStats();
        refreshOfflineStatus(this);

        this.resetDataSwitch.stateListener = new DeleteDataSwitchListener(this);

        this.generalHeader.setOnClickListener(new SettingsToggleListener(this));
        this.offlineHeader.setOnClickListener(new SettingsFilterClickListener(this));

        // Logged-in or trusted users get an enabled mobile-data switch and black labels. Everyone
        // else gets the cookie warning, a disabled and unchecked switch, grey text and the
        // not-available status.
        if (session.isLoggedIn() || session.isDeviceTrusted()) {
            this.warningCookies.setVisibility(View.GONE);
            this.allowMobileDataSwitch.setEnabled(true);
            wifiOnlyText.setTextColor(getResources().getColor(R.color.black_text_color));
            leftForDownloadLabel.setTextColor(getResources().getColor(R.color.black_text_color));

        } else {
            this.warningCookies.setVisibility(View.VISIBLE);
            this.allowMobileDataSwitch.setEnabled(false);
            this.allowMobileDataSwitch.setChecked(false);
            this.leftForDownload.setText(R.string.offline_modal_publications_to_download_not_avail);
            this.leftForDownload.setTextColor(getResources().getColor(R.color.grey));
            wifiOnlyText.setTextColor(getResources().getColor(R.color.grey));
            leftForDownloadLabel.setTextColor(getResources().getColor(R.color.grey));
        }

        privacyButton.setOnClickListener(new SettingsModalClickListener2(this));

        // Hides the loading icon and shows the contents once setup is done.
        showContents(this);

        linkBackText.setVisibility(session.isLoggedIn() ? View.VISIBLE : View.GONE);
        linkBackHelperText.setVisibility(session.isLoggedIn() ? View.VISIBLE : View.GONE);
        segmentedGroup.setVisibility(session.isLoggedIn() ? View.VISIBLE : View.GONE);

        // The checked segment follows the session's remembered flag: app when it is set, browser
        // otherwise.
        if (session.getRememberedFlag()) {
            segmentedGroup.check(R.id.segmented_app);
        } else {
            segmentedGroup.check(R.id.segmented_browser);
        }
        segmentedGroup.setOnCheckedChangeListener(new SettingsSegmentListener(this));
        // With OFFLINE off, no adapter is created here and subscriptionListener is not added.
        if (featureManager.isFeatureEnabled(FeatureType.OFFLINE)) {
            if (subscriptionAdapter == null) {
                subscriptionAdapter = new CeSettingsSubscriptionAdapter(settingsPreferences);
            }
            subscriptionsManager.addListener(subscriptionListener);
        }

        publicationsList.setAdapter(subscriptionAdapter);

        return fragment;
    }

    /**
     * Builds three byte figures. used is total minus free. app is the size of the external files
     * parent, plus the size at a first path, plus twice the length of a file at a second path;
     * both path names are read by reflection from ApplicationInfo. Each figure is formatted
     * through DeviceUtil and drawn as one indicator segment.
     */
    public void updateStorageStats() {
        double totalSpace = (Double) DeviceUtil.getDeviceInfo(108209, getContext());
        double freeSpace = DeviceUtil.getAvailableStorage(getContext());
        Context context = getContext();
        long externalSize = (Long) FileStorageManager.invoke(36076, context.getExternalFilesDir(null).getParentFile());
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String firstClassName = StringDecoder.decode("", (short) (SeedGenerator.seed() ^ 0x4468), (short) (SeedGenerator.seed() ^ 0x3a1f));
        short firstFieldKey = (short) (SeedStore.seed() ^ 0xfffff821);
        short firstFieldStep = (short) (SeedStore.seed() ^ 0xfffffacb);
        int[] firstFieldCodes = new int["".length()];
        CharCursor firstFieldCursor = new CharCursor("");
        int firstFieldLength = 0;
        while (firstFieldCursor.hasNext()) {
            int ch = firstFieldCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            firstFieldCodes[firstFieldLength] = codec.fromCode(codec.toCode(ch) - (firstFieldLength * firstFieldStep ^ firstFieldKey));
            firstFieldLength++;
        }
        String firstFieldName = new String(firstFieldCodes, 0, firstFieldLength);
        // Reads a String field of the application info by reflection
        Object firstFieldValue = null;
        // Any failure in the lookup or in reading the field is caught, leaving firstFieldValue
        // null, and the value is then cast to String below.
        try {
            Class<?> infoClass = Class.forName(firstClassName);
            Field field;
            if (1 != 0) {
                field = infoClass.getField(firstFieldName);
            } else {
                field = infoClass.getDeclaredField(firstFieldName);
            }
            field.setAccessible(true);
            firstFieldValue = field.get(applicationInfo);
        } catch (Throwable e) {}
        String firstPath = (String) firstFieldValue;
        // The external size is added to the size measured at the first path.
        long storedSize = externalSize + (Long) FileStorageManager.invoke(36076, new File(firstPath));
        ApplicationInfo secondApplicationInfo = context.getApplicationInfo();
        short secondClassKey = (short) (SeedRegister.seed() ^ 0x7247);
        int[] secondClassCodes = new int["".length()];
        CharCursor secondClassCursor = new CharCursor("");
        int secondClassLength = 0;
        while (secondClassCursor.hasNext()) {
            int ch = secondClassCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            short[] table = ShortLookup.values;
            secondClassCodes[secondClassLength] = codec.fromCode((table[secondClassLength % table.length] ^ secondClassKey + secondClassKey + secondClassLength) + code);
            secondClassLength++;
        }
        String secondClassName = new String(secondClassCodes, 0, secondClassLength);
        // The second field name comes from SettingsToggleListener.decode, and the lookup follows
        // the same pattern as the first.
        String secondFieldName = SettingsToggleListener.decode("", (short) (SeedGenerator.seed() ^ 0x48a));
        Object secondFieldValue = null;
        try {
            Class<?> infoClass = Class.forName(secondClassName);
            Field field;
            if (1 != 0) {
                field = infoClass.getField(secondFieldName);
            } else {
                field = infoClass.getDeclaredField(secondFieldName);
            }
            field.setAccessible(true);
            secondFieldValue = field.get(secondApplicationInfo);
        } catch (Throwable e) {}
        String secondPath = (String) secondFieldValue;
        // Adds twice the file's length: a stored size of 100 and a 30-byte file give 160.
        double appSize = storedSize + new File(secondPath).length() * 2L;
        double usedSpace = totalSpace - freeSpace;
        // Used goes in an Object[] so it fills String.format's varargs directly.
        Object[] usedArgs = {(String) DeviceUtil.getDeviceInfo(192355, usedSpace)};
        String freeText = (String) DeviceUtil.getDeviceInfo(192355, freeSpace);
        String appText = (String) DeviceUtil.getDeviceInfo(192355, appSize);
        resetStatsUsed.setText(String.format(getContext().getString(R.string.offline_modal_memory_stats_used), usedArgs));
        resetStatsApp.setText(String.format(getContext().getString(R.string.offline_modal_memory_stats_app), appText));
        resetStatsFree.setText(String.format(getContext().getString(R.string.offline_modal_memory_stats_free), freeText));
        // Clearing first keeps repeated calls from stacking segments.
        resetDataIndicator.segments.clear();
        // Each segment is a percentage of total space, and the three need not sum to 100. Total
        // 64, free 24 and app 4 give 62.5 + 6.25 + 37.5 = 106.25.
        resetDataIndicator.addSegment(R.color.space_indicator_grey, usedSpace / totalSpace * 100.0);
        resetDataIndicator.addSegment(R.color.space_indicator_blue, appSize / totalSpace * 100.0);
        resetDataIndicator.addSegment(R.color.space_indicator_green, freeSpace / totalSpace * 100.0);
        // Forces a redraw so that the new segments appear.
        resetDataIndicator.invalidate();
    }

    private void showLoadingIcon() {
        // Reached only through dispatch; showContents undoes it by hiding the icon again.
        loadingIcon.setVisibility(View.VISIBLE);
    }

    private static void showContents(SettingsModal modal) {
        modal.loadingIcon.setVisibility(View.GONE);
        modal.contentsView.setVisibility(View.VISIBLE);
    }

    /**
     * Skips the request when the fragment is not added, so this path never sends a detached modal
     * to the load listener.
     */
    private static void loadSubscriptions(SettingsModal modal) {
        if (!modal.isAdded()) {
            return;
        }
        modal.subscriptionsManager.requestSubscriptions(new SubscriptionsLoadListener(modal));
    }

    /**
     * Falls back to a null service when the manager or its service is missing, as happens whenever
     * OFFLINE is off and the manager was never set.
     */
    private static void refreshOfflineStatus(SettingsModal modal) {
        OfflineServiceManager manager = modal.offlineServiceManager;
        if (manager != null && manager.service != null) {
            updateOfflineStatus(modal, modal.offlineServiceManager.service);
        } else {
            updateOfflineStatus(modal, null);
        }
    }

    private static void updateOfflineStatus(SettingsModal modal, OfflineService service) {
        // Does nothing unless the fragment is added, has a context and has its status view bound.
        if (modal.isAdded() && modal.getContext() != null && modal.leftForDownload != null) {
            // Defaults to the checking text, which also covers any status not matched below.
            String statusText = modal.getString(R.string.offline_modal_publications_to_download_checking);
            // Users who are neither logged in nor trusted always get the grey not-available text,
            // whatever the service state.
            if (!modal.session.isLoggedIn() && !modal.session.isDeviceTrusted()) {
                modal.leftForDownload.setText(R.string.offline_modal_publications_to_download_not_avail);
                modal.leftForDownload.setTextColor(modal.getResources().getColor(R.color.grey));
                return;
            }
            if (service == null) {
                // Without a service, the default is replaced only when Wi-Fi only is set and
                // ResearchMappingListener reports no network.
                if (modal.settingsPreferences.isWifiOnly() && !(Boolean) ResearchMappingListener.isNetworkAvailable(168311, modal.getContext())) {
                    statusText = modal.getString(R.string.offline_modal_publications_to_download_not_avail);
                }
            } else {
                OfflineService.OfflineStatus status = service.getStatus();
                if (status == OfflineService.OfflineStatus.FINISHED) {
                    long lastDownload = modal.settingsPreferences.getLastDownloadTime();
                    // A positive last download time is shown as a date formatted with the pattern
                    // from PatternDecoder; zero or less shows the finish text instead.
                    if (lastDownload > 0L) {
                        Object[] dateArgs = {new SimpleDateFormat(PatternDecoder.decode("",
                                (short) (SeedTable.seed() ^ 0xffffdb51))).format(new Date(lastDownload))};
                        statusText = String.format(modal.getString(R.string.offline_modal_download_status_done), dateArgs);
                    } else {
                        statusText = modal.getString(R.string.offline_modal_publications_to_download_finish);
                    }
                } else if (status.inProgress) {
                    statusText = modal.getString(R.string.offline_modal_publications_to_download_checking);
                } else if (status == OfflineService.OfflineStatus.PAUSED) {
                    statusText = modal.getString(R.string.offline_modal_download_status_paused);
                } else if (status == OfflineService.OfflineStatus.SUSPENDED_WIFI) {
                    statusText = modal.getString(R.string.offline_modal_download_status_suspended_wifi);
                } else if (status == OfflineService.OfflineStatus.SUSPENDED_STORAGE_FULL) {
                    statusText = modal.getString(R.string.offline_modal_download_status_suspended_storage_full);
                } else if (status == OfflineService.OfflineStatus.SUSPENDED_NETWORK) {
                    statusText = modal.getString(R.string.offline_modal_download_status_suspended_network);
                }
            }
            modal.leftForDownload.setText(statusText);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching happens only when the OFFLINE feature is on, matching the registration in
        // onCreateView.
        if (featureManager.isFeatureEnabled(FeatureType.OFFLINE)) {
            if (this.offlineServiceManager != null) {
                if (this.offlineServiceManager.service != null) {
                    this.offlineServiceManager.service.removeListener(offlineListener);
                }

                // Removal happens only inside the manager check, so with a null manager
                // subscriptionListener stays on the subscriptions manager.
                subscriptionsManager.removeListener(subscriptionListener);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the workflow lets it and its proxy, which hold this modal, be released.
        this.fingerprintWorkflow = null;
        if (this.progressDialog != null) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }

            this.progressDialog = null;
        }
    }

    /**
     * Repeats the link-back setup from onCreateView for later session changes. Visibility follows
     * login, the checked segment follows the remembered flag, and a fresh SettingsSegmentListener
     * replaces the previous one after the check.
     */
    private void refreshLinkBackViews() {
        linkBackText.setVisibility(session.isLoggedIn() ? View.VISIBLE : View.GONE);
        linkBackHelperText.setVisibility(session.isLoggedIn() ? View.VISIBLE : View.GONE);
        segmentedGroup.setVisibility(session.isLoggedIn() ? View.VISIBLE : View.GONE);
        if (session.getRememberedFlag()) segmentedGroup.check(R.id.segmented_app);
        else segmentedGroup.check(R.id.segmented_browser);
        segmentedGroup.setOnCheckedChangeListener(new SettingsSegmentListener(this));
    }
}
