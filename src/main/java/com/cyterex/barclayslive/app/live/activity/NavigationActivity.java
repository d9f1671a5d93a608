package com.cyterex.barclayslive.app.live.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyterex.barclayslive.app.common.framework.inactivity.IInactivityListener;
import com.cyterex.barclayslive.app.common.framework.inactivity.InactivityTimer;
import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.feature.ServiceRegistry;
import com.cyterex.barclayslive.app.live.fragment.AnalystListFragment;
import com.cyterex.barclayslive.app.live.fragment.DebugToolsFragment;
import com.cyterex.barclayslive.app.live.fragment.HelpFAQFragment;
import com.cyterex.barclayslive.app.live.fragment.HelpTutorialFragment;
import com.cyterex.barclayslive.app.live.fragment.NavigationMenuFragment;
import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.CeMultimediaFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.EventsFragment;
import com.cyterex.barclayslive.app.live.model.generic.TutorialGroup;
import com.cyterex.barclayslive.app.live.ui.feedback.FeedbackWindowView;
import com.cyterex.barclayslive.app.live.ui.help.HelpModal;
import com.cyterex.barclayslive.app.live.ui.legal.LegalModal;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationDrawerHeader;
import com.cyterex.barclayslive.app.live.ui.navigation.TopLevelNavigation;
import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;
import com.cyterex.barclayslive.sdk.help.FAQGroup;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;
import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.CeResearchFragment;
import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.manager.SearchManager;
import com.cyterex.barclayslive.app.live.offline.OfflineDatabase;
import com.cyterex.barclayslive.app.live.offline.OfflinePublication;
import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.offline.OfflineServiceManager;
import com.cyterex.barclayslive.app.live.ui.settings.FingerprintSettingsWorkflow;
import com.cyterex.barclayslive.app.live.util.AttachAware;
import com.cyterex.barclayslive.app.live.util.OTPrivacyUtils;
import com.cyterex.barclayslive.app.live.util.PrivacyUtils;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.app.live.util.TealiumEventSender;
import com.cyterex.barclayslive.sdk.legal.LegalSection;
import com.cyterex.barclayslive.sdk.legal.PECRConfig;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.live.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.live.support.ClientErrorListener;
import app.live.support.ConnectivityReceiver;
import app.live.support.DownloadProgressHider;
import app.live.support.EnumSwitchMap;
import app.live.support.HamburgerMenuDrawable;
import app.live.support.LaunchErrorListener;
import app.live.support.NavigationDialogClickListener;
import app.live.support.NavigationDownloadListener;
import app.live.support.NavigationDrawerToggle;
import app.live.support.NavigationExitTask;
import app.live.support.NavigationOfflineListener;
import app.live.support.NavigationPageChangeListener;
import app.live.support.NavigationSessionRunnable;
import app.live.support.NavigationToggleListener;
import app.live.support.OfflineProgressUpdater;
import app.live.support.OfflineStatusListener3;
import app.live.support.OverlayPermissionClickListener;
import app.live.support.PairCallbacks;
import app.live.support.PermissionDialogClickListener;
import app.live.support.PublicationErrorListener2;
import app.live.support.PublicationLoadListener2;
import app.live.support.PublicationSuccessListener;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;

/**
 * The main shell: a drawer (BarclaysDrawer) over a stack of PageFragments, the session and its
 * services (ServiceRegistry), offline download progress in the drawer, connectivity and logout.
 */
public class NavigationActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener, AttachAware,
        IInactivityListener {

    public static String TAG = NavigationActivity.class.getSimpleName();

    public Session mSession;
    public ServiceRegistry serviceRegistry;
    public AuthManager mAuthManager;
    public OfflineServiceManager offlineServiceManager;
    public TealiumEventSender mTealiumEventSender;
    public DrawerLayout mDrawerLayout;
    public View mDrawer;
    public NavigationDrawerToggle mDrawerToggle;
    public ViewPager mNavigationViewPager;
    public PageFragment mCurrent;
    public View mDownloadProgressContainer;
    public ProgressBar mDownloadProgressBar;
    public TextView mDownloadProgressText;
    public TextView mDownloadStatusText;
    public final Map<OfflineService.OfflineStatus, Integer> downloadProgressMap = new HashMap<>();
    public final List<OnOfflineServiceConnectedListener> mOfflineServiceConnectedListeners = new ArrayList<>();
    public final NavigationOfflineListener mNavigationOfflineListener = new NavigationOfflineListener(this);
    public final NavigationDownloadListener mNavigationOfflineServiceListener = new NavigationDownloadListener(this);
    public final OfflineStatusListener3 offlineStatusListener = new OfflineStatusListener3(this);
    public ConnectivityReceiver connectivityReceiver;
    public FingerprintSettingsWorkflow mFingerprintSettingsWorkflow;
    public PairCallbacks mCalendarPermissionCallbackPair;
    public PairCallbacks mOverlayPermissionCallbackPair;
    public boolean doubleBackToExitPressedOnce;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Seconds without a touch before the inactivity logout. */
    public static final int INACTIVITY_TIMEOUT = 15 * 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        mSession = new Session(this);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawer = findViewById(R.id.navigation_drawer);
        mNavigationViewPager = findViewById(R.id.navigation_view_pager);
        mDownloadProgressContainer = findViewById(R.id.navigation_download_progress);
        mDownloadProgressBar = findViewById(R.id.progressBar);
        mDownloadProgressText = findViewById(R.id.download_progress_text);
        mDownloadStatusText = findViewById(R.id.download_status_text);
        mDrawerToggle = new NavigationDrawerToggle(this, this, mDrawerLayout, R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mDrawerToggle.setDrawerArrowDrawable(new HamburgerMenuDrawable(this, getSupportActionBar().getThemedContext()));
        }
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        serviceRegistry = (ServiceRegistry) ServiceRegistry.dispatchInit(6022, this);
        serviceRegistry.startup(this);
        mAuthManager = serviceRegistry.getService(AuthManager.class);
        offlineServiceManager = serviceRegistry.getService(OfflineServiceManager.class);
        if (offlineServiceManager != null) {
            offlineServiceManager.addListener(mNavigationOfflineListener);
            offlineServiceManager.bind();
        }
        mTealiumEventSender = TealiumEventSender.getInstance(this);
        OfflineManager.addStatusListener(offlineStatusListener);
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        setupNavigationDrawer();
        displayOneTrustDialog(true);
        InactivityTimer.handle(6019, INACTIVITY_TIMEOUT);
        InactivityTimer.handle(6017, this);
        if (savedInstanceState == null) {
            landingFragment();
        }
    }

    /** The drawer's header and its two menu pages (the screens, the account entries). */
    public void setupNavigationDrawer() {
        NavigationDrawerHeader header = findViewById(R.id.navigation_drawer_header);
        try {
            header.usernameView.setText(mSession.getUserName());
        } catch (ClassCastException e) {
            header.usernameView.setText(null);
        }
        header.setOnClickListener(new NavigationToggleListener(this, header));
        mNavigationViewPager.addOnPageChangeListener(new NavigationPageChangeListener(this, header));
        mNavigationViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return NavigationMenuFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        mSession.setLastInteractionTime(System.currentTimeMillis());
        if ((Boolean) InactivityTimer.handle(6015)) {
            InactivityTimer.handle(6016, INACTIVITY_TIMEOUT);
        }
    }

    @Override
    public void onInactivityTimeout() {
        logout(false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    @Override
    protected void onDestroy() {
        InactivityTimer.handle(6020);
        OfflineManager.removeStatusListener(offlineStatusListener);
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(mDrawer)) {
            closeDrawer();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else if (doubleBackToExitPressedOnce) {
            finish();
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, R.string.app_name, Toast.LENGTH_SHORT).show();
            handler.postDelayed(new NavigationExitTask(this), 2000);
        }
    }

    @Override
    public void onBackStackChanged() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.content);
        if (top instanceof PageFragment) {
            mCurrent = (PageFragment) top;
            if (mCurrent.getView() != null) {
                mCurrent.getView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isAttached() {
        return !isFinishing() && !isDestroyed();
    }

    // ---- fragments

    public PageFragment getCurrentFragment() {
        return mCurrent;
    }

    public void addFragmentToTop(PageFragment fragment) {
        mCurrent = fragment;
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment)
                .addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /** Puts a screen that is not a page (such as the verification screen) over the others. */
    public void addFragmentToTop(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment)
                .addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /** Hides the page on screen and puts the publication over it. */
    public void hideAndAddTopFragment(PageFragment fragment) {
        if (mCurrent != null && mCurrent.getView() != null) {
            mCurrent.getView().setVisibility(View.GONE);
        }
        addFragmentToTop(fragment);
    }

    /** The home screen, then the publication of the link that the app was opened with (once). */
    public void landingFragment() {
        navigateToHomeScreen();
        Uri link = getIntent().getData();
        if (link != null) {
            getIntent().setData(null);
            openPublicationById(link.getLastPathSegment());
        }
    }

    public void navigateToHomeScreen() {
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        addFragmentToTop(new CeResearchFragment());
    }

    public void navigateToLegalSection(LegalSection section) {
        navigateToHomeScreen();
    }

    public void navigateToFolder(String folderId, String folderName) {
        closeDrawer();
        WorkbookFragment fragment = new WorkbookFragment();
        fragment.currentFolder = fragment.workbook = new WorkbookFolder(folderId, folderName);
        addFragmentToTop(fragment);
    }

    // ---- the navigation menu's entries

    public boolean isOffline() {
        return OfflineManager.isOffline();
    }

    public void onNavSelected(TopLevelNavigation navigation) {
        switch (EnumSwitchMap.$SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation[navigation.ordinal()]) {
            case 1:
                navigateToHomeScreen();
                break;
            case 2:
                addFragmentToTop(new SearchFragment());
                break;
            case 3:
                addFragmentToTop(new BookMarksFragment());
                break;
            case 4:
                addFragmentToTop(new WorkbookFragment());
                break;
            case 5:
            case 11:
                new SettingsModal().show(getSupportFragmentManager(), SettingsModal.class.getSimpleName());
                break;
            case 6:
            case 7:
                addFragmentToTop(new CeMultimediaFragment());
                break;
            case 8:
                addFragmentToTop(new AnalystListFragment());
                break;
            case 9:
                addFragmentToTop(new EventsFragment());
                break;
            case 10:
                addFragmentToTop(new CeSubscriptionFragment());
                break;
            case 12:
                new HelpModal(mSession).show(getSupportFragmentManager(), HelpModal.class.getSimpleName());
                break;
            case 13:
                new FeedbackWindowView(this).showCentered(getWindow().getDecorView());
                break;
            case 14:
                logout(false);
                break;
        }
    }

    public void onActionSelected(int actionId) {
        if (actionId == R.id.action_legal) {
            new LegalModal().show(getSupportFragmentManager(), LegalModal.class.getSimpleName());
        }
    }

    public void displayBrochure() {
        addFragmentToTop(WebViewFragment.createWith(WebViewFragment.FragmentType.DOCUMENT, null,
                getString(R.string.help_section_research_brochure)));
    }

    public void displayAbout() {
        addFragmentToTop(WebViewFragment.createWith(WebViewFragment.FragmentType.ABOUT, null,
                getString(R.string.help_section_about)));
    }

    public void navigateToContactUs() {
        addFragmentToTop(WebViewFragment.createWith(WebViewFragment.FragmentType.CONTACT, null,
                getString(R.string.help_section_contactus)));
    }

    public void navigateToFAQGroup(FAQGroup group) {
        addFragmentToTop((PageFragment) HelpFAQFragment.dispatchStatic(6014, group));
    }

    public void navigateToTutorial(TutorialGroup group) {
        addFragmentToTop((PageFragment) HelpTutorialFragment.dispatchStatic(6014, group));
    }

    public void displayDebugTools() {
        addFragmentToTop(new DebugToolsFragment());
    }

    /** Looks the publication up by its id; PublicationLoadListener2 opens what the server finds. */
    public void openPublicationById(String publicationId) {
        SearchManager.getSharedInstance().searchSubscriptions(getString(R.string.CONFIG_SERVER_URL_SEARCH_BY_PUBID_CA, publicationId),
                new PublicationLoadListener2(this), new PublicationErrorListener2(this));
    }

    public void loadPublication(Publication publication) {
        PublicationManager.dispatch(366684, this, publication, "");
    }

    /** The publication of an id, handed to the web page's listener; a failure shows the launch error. */
    public void getMetadataForReport(String id, PublicationSuccessListener success, ClientErrorListener error) {
        SearchManager.getSharedInstance().fetchPublication("", id, "", success, new LaunchErrorListener(this, error));
    }

    public void hideLoading() {
        View loading = findViewById(R.id.loadingIcon);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    public void onVerificationComplete(String animalName, String category, String breed) {
        getSupportFragmentManager().popBackStack();
    }

    // ---- drawer and action bar

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    public View getDrawer() {
        return mDrawer;
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    public void updateNavigationDrawer() {
        if (mNavigationViewPager != null && mNavigationViewPager.getAdapter() != null) {
            mNavigationViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void updateActionBar(String title, Drawable logo) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(title);
            bar.setLogo(logo);
            bar.setDisplayUseLogoEnabled(logo != null);
        }
    }

    public void removeFxOneTokenCookie() {
        CookieManager.getInstance().removeSessionCookies(null);
    }

    // ---- consent

    public void displayOneTrustDialog(boolean firstRun) {
        if (firstRun) {
            OTPrivacyUtils.instance.startSdk();
        } else {
            OTPrivacyUtils.instance.showConsentUi(true);
        }
    }

    public void sendPECRConsent(PECRConfig config) {
        PrivacyUtils.dispatch(6016, mSession, config);
    }

    // ---- permissions

    /** Runs granted at once with the calendar permission, else asks for it (the answer reaches the pair). */
    public void checkCalendarPermissionGranted(Callback granted, Callback denied) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            granted.onResult(null);
            return;
        }
        new AlertDialog.Builder(this).setTitle(R.string.calendar_permission_dialog_title)
                .setMessage(R.string.calendar_permission_dialog_message)
                .setPositiveButton(R.string.button_ok, new PermissionDialogClickListener(this, granted, denied, this))
                .setNegativeButton(R.string.button_cancel, new NavigationDialogClickListener(this, denied)).show();
    }

    /** Runs granted at once when the app may draw over others, else sends the user to the setting. */
    public void checkOverlayPermissionGranted(Callback granted, Callback denied) {
        if (Settings.canDrawOverlays(this)) {
            granted.onResult(null);
            return;
        }
        new AlertDialog.Builder(this).setTitle(R.string.overlay_permission_dialog_title)
                .setMessage(R.string.overlay_permission_dialog_message)
                .setPositiveButton(R.string.button_ok, new OverlayPermissionClickListener(this, granted, denied))
                .setNegativeButton(R.string.button_cancel, new NavigationDialogClickListener(this, denied)).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PairCallbacks pair = mCalendarPermissionCallbackPair;
        mCalendarPermissionCallbackPair = null;
        if (pair != null) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            (granted ? PairCallbacks.getFirstCallback(pair) : PairCallbacks.getSecondCallback(pair)).onResult(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PairCallbacks pair = mOverlayPermissionCallbackPair;
        mOverlayPermissionCallbackPair = null;
        if (pair != null) {
            (Settings.canDrawOverlays(this) ? PairCallbacks.getFirstCallback(pair) : PairCallbacks.getSecondCallback(pair)).onResult(null);
        }
    }

    // ---- offline

    public OfflineService getOfflineService() {
        return offlineServiceManager != null ? offlineServiceManager.service : null;
    }

    public OfflineDatabase getOfflineDatabase() {
        return offlineServiceManager != null ? offlineServiceManager.getOfflineDatabase() : null;
    }

    public OfflinePublication getOfflinePublication(String publicationId) {
        OfflineDatabase database = getOfflineDatabase();
        return database != null ? database.getPublication(publicationId) : null;
    }

    public void fireOfflineServiceConnected(OfflineService offlineService) {
        for (OnOfflineServiceConnectedListener listener : new ArrayList<>(mOfflineServiceConnectedListeners)) {
            listener.onOfflineServiceConnected(offlineService);
        }
    }

    public void removeOfflineServiceConnectedListener(OnOfflineServiceConnectedListener listener) {
        mOfflineServiceConnectedListeners.remove(listener);
    }

    public boolean isDownloadInProgress(OfflineService.OfflineStatus status) {
        return status == OfflineService.OfflineStatus.DOWNLOADING || status == OfflineService.OfflineStatus.REFRESHING;
    }

    public void updateNavigationDownloadProgress(OfflineService service) {
        runOnUiThread(new OfflineProgressUpdater(this, service.getStatus()));
    }

    public void updateNavigationDownloadProgressUI(int progress, OfflineService.OfflineStatus status) {
        downloadProgressMap.put(status, progress);
        runOnUiThread(new OfflineProgressUpdater(this, status));
    }

    public void hideNavigationDownloadProgress() {
        runOnUiThread(new DownloadProgressHider(this));
    }

    public void showOfflineNotification() {
        Toast.makeText(this, R.string.offline_modal_download_status_in_navigation_drawer_completed, Toast.LENGTH_LONG).show();
    }

    public void switchToOffline() {
        navigateToHomeScreen();
    }

    public void switchToOnline() {
        navigateToHomeScreen();
    }

    public void attemptSwitchToOnlineWithCurrentSession() {
        OfflineManager.dispatchState(456847);
    }

    public void displayExploreOrFingerPrintTeaser() {
    }

    // ---- session

    public Session getSession() {
        return mSession;
    }

    public void logout(boolean forceRefresh) {
        logout(forceRefresh, false);
    }

    public void logout(boolean forceRefresh, boolean notifyOnly) {
        runOnUiThread(new NavigationSessionRunnable(this, forceRefresh, notifyOnly));
    }

    public void switchToLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    // ---- accessors of the listeners in app/live/support

    public static String _$$Nest$sfgetTAG() { return TAG; }
    public static AuthManager _$$Nest$fgetmAuthManager(NavigationActivity a) { return a.mAuthManager; }
    public static PageFragment _$$Nest$fgetmCurrent(NavigationActivity a) { return a.mCurrent; }
    public static DrawerLayout _$$Nest$fgetmDrawerLayout(NavigationActivity a) { return a.mDrawerLayout; }
    public static Session _$$Nest$fgetmSession(NavigationActivity a) { return a.mSession; }
    public static ServiceRegistry _$$Nest$fgetserviceRegistry(NavigationActivity a) { return a.serviceRegistry; }
    public static OfflineServiceManager _$$Nest$fgetofflineServiceManager(NavigationActivity a) { return a.offlineServiceManager; }
    public static void _$$Nest$fputofflineServiceManager(NavigationActivity a, OfflineServiceManager m) { a.offlineServiceManager = m; }
    public static void _$$Nest$fputdoubleBackToExitPressedOnce(NavigationActivity a, boolean b) { a.doubleBackToExitPressedOnce = b; }
    public static NavigationDownloadListener _$$Nest$fgetmNavigationOfflineServiceListener(NavigationActivity a) { return a.mNavigationOfflineServiceListener; }
    public static TealiumEventSender _$$Nest$fgetmTealiumEventSender(NavigationActivity a) { return a.mTealiumEventSender; }
    public static View _$$Nest$fgetmDownloadProgressContainer(NavigationActivity a) { return a.mDownloadProgressContainer; }
    public static ProgressBar _$$Nest$fgetmDownloadProgressBar(NavigationActivity a) { return a.mDownloadProgressBar; }
    public static TextView _$$Nest$fgetmDownloadProgressText(NavigationActivity a) { return a.mDownloadProgressText; }
    public static TextView _$$Nest$fgetmDownloadStatusText(NavigationActivity a) { return a.mDownloadStatusText; }
    public static Map<OfflineService.OfflineStatus, Integer> _$$Nest$fgetdownloadProgressMap(NavigationActivity a) { return a.downloadProgressMap; }
    public static boolean _$$Nest$misDownloadInProgress(NavigationActivity a, OfflineService.OfflineStatus s) { return a.isDownloadInProgress(s); }
    public static void _$$Nest$mhideNavigationDownloadProgress(NavigationActivity a) { a.hideNavigationDownloadProgress(); }
    public static void _$$Nest$mshowOfflineNotification(NavigationActivity a) { a.showOfflineNotification(); }
    public static void _$$Nest$mswitchToOffline(NavigationActivity a) { a.switchToOffline(); }
    public static void _$$Nest$mswitchToOnline(NavigationActivity a) { a.switchToOnline(); }
    public static void _$$Nest$mattemptSwitchToOnlineWithCurrentSession(NavigationActivity a) { a.attemptSwitchToOnlineWithCurrentSession(); }
    public static void _$$Nest$mdisplayExploreOrFingerPrintTeaser(NavigationActivity a) { a.displayExploreOrFingerPrintTeaser(); }
}
