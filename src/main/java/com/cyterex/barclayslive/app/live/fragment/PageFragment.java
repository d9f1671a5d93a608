/*
 * Base class for the app's page fragments. It keeps per-page state (session, icon, menu ids to
 * hide, dialogs, action modes, the updating icon) and sends every concrete method except the
 * constructors through one private dispatcher. Each forwarding method passes an integer index and
 * its arguments to dispatch3, which takes that index modulo a value computed at run time and runs
 * the matching case. Lifecycle cases call the Fragment superclass first and then do page work:
 * attaching creates the Session, resuming reloads content, registers the offline listener and may
 * show a fingerprint terms dialog, and pausing unregisters the listener. On phones, several
 * visible menu items are collapsed into an overflow popup, and legal sections open by navigation
 * rather than as a modal.
 */
package com.cyterex.barclayslive.app.live.fragment;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.constants.UIConstants;
import com.cyterex.barclayslive.app.live.feature.FeatureAwareView;
import com.cyterex.barclayslive.app.live.feature.FeatureManager;
import com.cyterex.barclayslive.app.live.feature.MenuAccessManager;
import com.cyterex.barclayslive.app.live.feature.ServiceRegistry;
import com.cyterex.barclayslive.app.live.manager.LegalManager;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.ui.feedback.FeedbackWindowView;
import com.cyterex.barclayslive.app.live.ui.help.HelpModal;
import com.cyterex.barclayslive.app.live.ui.legal.LegalModal;
import com.cyterex.barclayslive.app.live.ui.login.LogoutWindowView;
import com.cyterex.barclayslive.app.live.ui.navigation.OverflowMenuAdapter;
import com.cyterex.barclayslive.app.live.ui.navigation.OverflowMenuPopup;
import com.cyterex.barclayslive.app.live.ui.settings.FingerprintSettingsWorkflow;
import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal;
import com.cyterex.barclayslive.app.live.util.AttachAware;
import com.cyterex.barclayslive.app.live.util.LoadingSpinnerController;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.app.react.legacy.tou.FingerprintTermOfUseModal;
import com.cyterex.barclayslive.sdk.legal.LegalSection;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import app.live.support.PublicationComparator2;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import support.DestroyDecoder;
import app.live.support.DialogDismissListener;
import support.ErrorDecoder;
import app.live.support.FingerprintTermsListener;
import support.FlagKeyDecoder;
import app.live.support.HashMixer;
import support.IconKeyDecoder;
import app.live.support.LabelDecoder;
import support.LegalDecoder;
import support.LogoutDecoder;
import app.live.support.MersenneTwister;
import app.live.support.OfflineStatusListener;
import app.live.support.PageFingerprintProxy;
import app.live.support.PageLogoutCallback;
import support.PopupDecoder;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import support.SaveStateDecoder;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;
import support.StartDecoder;
import support.StatusDecoder;
import support.StopDecoder;
import app.live.support.TagDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Subclasses supply only getTitle. The loading-spinner, attach-awareness and feature-awareness
 * interface methods all reach their behaviour through dispatch3 like the rest of the class.
 */
public abstract class PageFragment extends Fragment implements LoadingSpinnerController, AttachAware, FeatureAwareView {
    /**
     * Assigned once in the static block and used as the tag for every BLog call in this class.
     */
    public static String logTag;

    /**
     * One listener per instance, bound to this fragment. The resume case adds it to OfflineManager
     * and the pause case removes it, so it stays registered only while the page is resumed.
     */
    public final OfflineManager.OfflineStatusChangeListener offlineListener = new OfflineStatusListener(this);
    /**
     * Formatted in the constructor from a pattern with two arguments: the concrete class's simple
     * name and the construction time in milliseconds. Case 15 hands it back.
     */
    public final String displayName;
    /**
     * When true, the case that calls super.onActivityCreated triggers loadContent. Case 203
     * overwrites it and returns this fragment for chaining.
     */
    public boolean initialLoadEnabled = true;
    /** Cleared when a page shows what it already holds instead of loading again. */
    public boolean refresh = true;
    /**
     * Null until the case that calls super.onAttach creates it from the attach context. Cases 18,
     * 117 and 239 read it, so they expect attachment to have happened first.
     */
    public Session session;
    /**
     * Drawable shown beside the title in case 22, where 0 means no logo. It is written into the
     * saved-state bundle by case 118 and read back from the bundle in case 96.
     */
    public int iconResId;
    /**
     * Case 202 sets it, case 196 returns it and case 118 saves it. In case 96 a true value is
     * kept, while false is replaced by a boolean read from the restored bundle.
     */
    public boolean argsFlag;
    /**
     * Only read in case 3412, which passes configuration changes to it while it is visible.
     */
    public LegalModal legalModal;
    /**
     * Created lazily in case 14 and then reused, so repeated requests show the same window.
     */
    public LogoutWindowView logoutWindow;
    /**
     * Used to show the fingerprint terms dialog in the resume case and in case 239.
     */
    @Override
    public FragmentManager getSupportFragmentManager() { return (FragmentManager) dispatch3(164646); }

    public FeedbackWindowView feedbackWindow;
    public HelpModal helpModal;
    public FeatureManager featureManager;
    /**
     * Looked up from the page's view in case 2986, where it is made visible and brought to the
     * front. Case 468 hides it with GONE.
     */
    public View updatingIcon;
    /**
     * Built on the first overflow tap in case 110 and kept afterwards. Case 3412 dismisses it when
     * a configuration change arrives while it is showing.
     */
    public OverflowMenuPopup overflowMenu;
    /**
     * Filled by the phone menu-preparation case with the visible items it hides, then copied into
     * the popup's adapter each time the overflow button is tapped.
     */
    public final List<MenuItem> overflowItems = new ArrayList<>();

    /**
     * Built once by case 205 and reused. Case 21 dismisses it and sets it to null, so the next
     * show builds a fresh dialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Created on first need and shown again later only when it is not already visible (resume case
     * and case 239).
     */
    public TermsOfUseModal.Dialog termsDialog;
    /**
     * Null until the case that calls super.onStart creates a new list. Case 200 appends to it and
     * the super.onStop case finishes every entry, so adding must happen after start.
     */
    public List<ActionMode> actionModes;
    /**
     * Menu ids that the phone overflow regrouping skips. Besides the caller's ids, it always holds
     * the search, overflow-menu and two multimedia ids added by the main constructor.
     */
    public final Set<Integer> hiddenMenuIds = new HashSet<>();
    public ServiceRegistry serviceRegistry;

    public static final String secretText;
    public static final String secretLabel;

    static {
        // Runs once, when the class is initialised, before any instance exists.
        logTag = TagDecoder.decode("", (short) (SeedStore.getCachedInt() ^ 0xfffff2c6));

        // The key mixes a run-time seed with a constant. Each collected code point is shifted down
        // by three times the key plus its position. n counts the characters written, so the String
        // is built only from the filled part of the array.
        short key = (short) (SeedGenerator.getSeedInt() ^ 0x641a);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            codes[n] = transform.fromCode(transform.toCode(ch) - (key + key + key + n));
            n++;
        }
        secretText = new String(codes, 0, n);
        secretLabel = LabelDecoder.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffff8d5d));
    }

    /**
     * Uses the default drawable as the icon and hides only the built-in menu ids.
     */
    public PageFragment() {
        this(R.drawable.barclays_icon);
    }

    /**
     * Default icon, plus the caller's ids added to the built-in hidden set.
     */
    public PageFragment(Collection<Integer> hiddenMenuIds) {
        this(R.drawable.barclays_icon, hiddenMenuIds);
    }

    /**
     * Passes an empty set, so only the built-in menu ids are hidden.
     */
    public PageFragment(int iconResId) {
        this(iconResId, new HashSet<Integer>());
    }

    /**
     * Every other constructor ends here, so the icon, display name and hidden ids are always
     * initialised the same way.
     */
    public PageFragment(int iconResId, Collection<Integer> hiddenMenuIds) {
    	super();

        //set default value for icon and displayName
        this.iconResId = iconResId;
        // The format pattern for displayName is assembled one code point at a time. Each point is
        // offset by both seed-derived shorts plus its position.
        short first = (short) (RandomLong.nextInt() ^ 0xffff91f5);
        short second = (short) (RandomLong.nextInt() ^ 0xffffb5f7);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            codes[n] = transform.fromCode(first + n + transform.toCode(ch) + second);
            n++;
        }
        // Locale.US keeps the formatted timestamp's digits independent of the device locale. The
        // class's simple name and the current time fill the pattern's arguments.
        displayName = String.format(Locale.US, new String(codes, 0, n), this.getClass().getSimpleName(), System.currentTimeMillis());

        // The built-in ids are added first and the caller's ids after them. Because this is a Set,
        // an id given by the caller that is already built in is stored once.
        this.hiddenMenuIds.addAll(Arrays.asList(R.id.action_search, R.id.action_overflow_menu, R.id.multimedia_service_video, R.id.multimedia_service_audio));
        this.hiddenMenuIds.addAll(hiddenMenuIds);
    }

    /**
     * Public entry point with the same indices as the private dispatcher, so outside callers reach
     * exactly the same cases as the methods below.
     */
    @Override
    public Object dispatch(int _fn_index, Object... _fn_args) { return dispatch3(_fn_index, _fn_args); }

    /**
     * Get the display name built when the fragment was constructed.
     * @return The display name
     */
    public String getSectionName() { return (String) dispatch3(162312); }

    /**
     * Get the Session object for this fragment.
     * @return The application session
     */
    public Session getSession() { return (Session) dispatch3(354667); }

    /**
     * Add an {@link ActionMode} associated with this Fragment. This will be tied to the
     * lifecycle even if the action mode instance is defined elsewhere.
     * @param actionMode An ActionMode instance to keep track of.
     */
    public void addActionMode(ActionMode actionMode) { dispatch3(559223, actionMode); }

    /**
     * The cast means the selected case must return a PageFragment or null. The only cases that
     * return the fragment, 202 and 203, each store a boolean argument first.
     */
    public final PageFragment withFlag(boolean flag) { return (PageFragment) dispatch3(541192, flag); }

    /**
     * Set a custom title view on the action bar. See also {@link #setCustomTitleEnabled(boolean)}.
     * @param customTitle The custom title (as a View).
     * @param showTitle True if the regular title should stay shown as well.
     */
    public void setCustomTitle(View customTitle, boolean showTitle) { dispatch3(234630, customTitle, showTitle); }

    public void setCanGoBack(boolean canGoBack) { dispatch3(132440, canGoBack); }

    /**
     * The result is unboxed, so the selected case must return a Boolean. A case that returns null
     * would cause a NullPointerException here. The same holds for every other method in this class
     * that returns boolean.
     */
    @Override
    public boolean isAttached() { return (Boolean) dispatch3(303331); }

    public NavigationActivity getNavigationActivity() { return (NavigationActivity) dispatch3(222423); }

    public boolean isLoading2() { return (Boolean) dispatch3(457033); }

    @Override
    public void showSpinner() { dispatch3(123206); }

    @Override
    public void hideSpinner() { dispatch3(487359); }

    public void initViews() { dispatch3(54118); }

    public void bindListeners() { dispatch3(553032); }

    public final boolean isReady() { return (Boolean) dispatch3(324790); }

    /**
     * Supplies the label that case 22 passes to the activity's action bar.
     */
    public abstract String getTitle();

    /**
     * Called by the onActivityCreated case when initialLoadEnabled is set. It is also called on
     * every resume, except in PlaceHolderFragment and HelpFAQFragment pages.
     */
    public void loadContent() { dispatch3(504946); }

    public void attachView(View view) { dispatch3(463053, view); }

    public void hideContent() { dispatch3(24249); }

    public void releaseResources() { dispatch3(78157); }

    public boolean isLoaded() { return (Boolean) dispatch3(102382); }

    public final PageFragment withInitialLoad(boolean initialLoadEnabled) { return (PageFragment) dispatch3(180533, initialLoadEnabled); }

    @Override
    public void bindMenuAccessManager(MenuAccessManager menuAccessManager) { dispatch3(192832, menuAccessManager); }

    public void showLegalSection(String sectionName) { dispatch3(138266, sectionName); }

    public void setCustomTitleEnabled(boolean enabled) { dispatch3(150479, enabled); }

    public boolean isMenuShown() { return (Boolean) dispatch3(48282); }

    public void refreshState() { dispatch3(24065); }

    public void refreshActionBar() { dispatch3(360683); }

    /**
     * The lifecycle overrides from here down only forward their arguments. The superclass call and
     * all page work happen inside the selected dispatch3 case.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) { dispatch3(90, savedInstanceState); }

    @Override
    public void onAttach(Context context) { dispatch3(577149, context); }

    @Override
    public void onConfigurationChanged(Configuration newConfig) { dispatch3(105599, newConfig); }

    @Override
    public void onCreate(Bundle savedInstanceState) { dispatch3(468954, savedInstanceState); }

    @Override
    public void onDestroy() { dispatch3(583168); }

    @Override
    public void onDestroyView() { dispatch3(330708); }

    @Override
    public void onDetach() { dispatch3(306665); }

    /**
     * Handle the overflow menu item; other items are passed to the superclass.
     *
     * @param item Selected item from the action bar and menu.
     * @return Boolean Value describing if item has been handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) { return (Boolean) dispatch3(456946, item); }

    @Override
    public void onPause() { dispatch3(432904); }

    @Override
    public void onPrepareOptionsMenu(Menu menu) { dispatch3(493016, menu); }

    @Override
    public void onResume() { dispatch3(390832); }

    @Override
    public void onSaveInstanceState(Bundle outState) { dispatch3(360778, outState); }

    @Override
    public void onStart() { dispatch3(96295); }

    @Override
    public void onStop() { dispatch3(198483); }

    public void resetState() { dispatch3(246650); }

    /**
     * Central dispatcher. Cases that break, and indices that match no case, fall through to the
     * final return null. That null is what void forwarders ignore, and it is also what
     * object-returning forwarders receive in those situations.
     */
    private Object dispatch3(int _fn_index, Object... _fn_args) {
        // The divisor is recomputed on every call from a MersenneTwister value XORed with a
        // constant, so which case runs depends on that value as well as the index. In Java the
        // remainder takes the sign of the index, and every index passed in this class is positive.
        switch (_fn_index % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            // Opens a legal section. On phones it looks the section up through the LegalManager
            // singleton and navigates to it. On other devices it opens a modal when a view exists,
            // and otherwise only logs a warning.
            case 13: {
                String sectionName = (String) _fn_args[0];
                // The phone branch always breaks here, even when the manager or the section is
                // missing, so phones never reach the modal path.
                if (CommonApplicationController.isPhone()) {
                    if (LegalManager.getInstance() != null) {
                        LegalSection section = LegalManager.getInstance().findSection(sectionName);
                        if (section != null && getNavigationActivity() != null) {
                            getNavigationActivity().navigateToLegalSection(section);
                        }
                    }
                    break;
                }
                // getView() is null before the view is created or after it is destroyed. In that
                // state no analytics event is sent and no modal is opened.
                if (getView() != null) {
                    // The analytics label is built from code points, each shifted by a ShortLookup
                    // table entry XORed with a value derived from its position and two
                    // seed-derived shorts.
                    short first = (short) (RandomGenerator2.initSeedInt() ^ 0xffffd8f8);
                    short second = (short) (RandomGenerator2.initSeedInt() ^ 0xfffffb3d);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CodeTransform transform = CodeTransform.of(ch);
                        short[] table = ShortLookup.table;
                        codes[n] = transform.fromCode(transform.toCode(ch) - (table[n % table.length] ^ (n * second + first)));
                        n++;
                    }
                    // A VIEW event of type LEGAL is tracked before the modal is created through
                    // LegalModal's dispatcher and shown with UIConstants.secondaryText as its tag.
                    PublicationComparator2.usageAnalytic.trackEvent(getActivity(), UsageAnalyticContext.Event.VIEW,
                            UsageAnalyticContext.Type.LEGAL, new String(codes, 0, n), null, null, null);
                    ((LegalModal) LegalModal.dispatch(306755, sectionName)).show(getFragmentManager(), UIConstants.secondaryText);
                    break;
                }
                // Reached only on devices that are not phones and only when the fragment has no
                // view.
                BLog.logWarning(logTag, LegalDecoder.decode("", (short) (SeedStore.getCachedInt() ^ 0xffffc1c1)));
                break;
            }
            // Shows the logout window centred on the page's view. When there is no view, it logs a
            // warning instead.
            case 14: {
                BLog.logVerbose(logTag, LogoutDecoder.decode("", (short) (RandomGenerator.nextInt2() ^ 0x178e)));
                if (getView() != null) {
                    // Reusing the existing window avoids building a new LogoutWindowView for each
                    // request.
                    if (logoutWindow != null) {
                        logoutWindow.showCentered(getView());
                        break;
                    }
                    // PageLogoutCallback receives this fragment, so the window can report back to
                    // the page that opened it.
                    logoutWindow = new LogoutWindowView(getActivity(), new PageLogoutCallback(this));
                    logoutWindow.showCentered(getView());
                    break;
                }
                BLog.logWarning(logTag, PopupDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffbe19), (short) (MersenneTwister.nextInt() ^ 0xffffbf00)));
                break;
            }
            case 15: return displayName;
            // The cast throws ClassCastException if the host activity is of another type. When the
            // fragment is detached, getActivity() returns null and null is returned.
            case 16: return (NavigationActivity)getActivity();
            // Pads a title to fill the action bar. It measures a prefix plus the title, then
            // inserts separators between them. With a bar 1080 px wide, a measured title of 300 px
            // and a separator of 10 px, (1080 - 300) / 20 gives 39 separators. A title wider than
            // the bar makes the quotient negative, so the minimum of 8 applies.
            case 237: {
                String title = (String) _fn_args[0];
                // The result is cast to Integer. Case 238 is the case that returns a width in
                // pixels, or 0 when the fragment is not added.
                int actionBarWidth = (Integer) dispatch3(589316);
                Paint textPaint = new Paint();
                TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
                // The text size is taken from the theme's action bar size attribute. When that
                // attribute is absent, the default of 18 px is used.
                float textSize = a.getDimensionPixelSize(0, 18);
                // The TypedArray must be recycled once the value has been read. Reading from it
                // after this line is not allowed.
                a.recycle();

                textPaint.setTextSize(textSize);

                short first = (short) (MersenneTwister.nextInt() ^ 0xffffaf1c);
                short second = (short) (MersenneTwister.nextInt() ^ 0xfffff142);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.of(ch);
                    codes[n] = transform.fromCode(transform.toCode(ch) - (first + n) - second);
                    n++;
                }
                String titleStart = new String(codes, 0, n);
                float titleSize = textPaint.measureText(titleStart) + textPaint.measureText(title);
                String seperator = SaveStateDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffff91d7), (short) (MersenneTwister.nextInt() ^ 0xffff9be8));
                float dotSize = textPaint.measureText(seperator);
                // The cast to int truncates toward zero. Dividing by twice the separator width
                // gives the count of separators that fit in the remaining space.
                int maxDots = Math.max(8, (int)((actionBarWidth - titleSize) / (dotSize * 2)));

                // The result is ordered as prefix, then maxDots separators, then the original
                // title.
                StringBuilder paddedTitle = new StringBuilder(titleStart);

                for (int i = 0;i < maxDots;i++) {
                    paddedTitle.append(seperator);
                }

                title = paddedTitle.append(title).toString();
                return title;
            }
            // The superclass runs first, and then content loads if enabled. When the controller
            // requests it, FLAG_SECURE is set on the navigation activity's window, which blocks
            // screenshots and display on non-secure screens.
            case 90:
                super.onActivityCreated((Bundle) _fn_args[0]);

                if (initialLoadEnabled) {
                    loadContent();
                }
                //Flag secure if needed
                if (CommonApplicationController.shouldDisableScreenshots()) {
                    getNavigationActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                }
                break;
            // A new Session is created from the attach context each time the fragment is attached,
            // replacing any earlier one.
            case 93:
                super.onAttach((Context) _fn_args[0]);
                this.session = new Session((Context) _fn_args[0]);
                break;
            // Restores state after super.onCreate. It falls back to the fragment arguments when
            // there is no saved bundle. If neither exists, argsFlag and iconResId keep their
            // constructor values.
            case 96: {
                Bundle savedInstanceState = (Bundle) _fn_args[0];
                boolean isValid;
                super.onCreate(savedInstanceState);

                if (savedInstanceState == null) {
                    savedInstanceState = getArguments();
                }

                if (savedInstanceState != null) {
                    // A true argsFlag already set through chaining wins. Only a false value is
                    // looked up in the bundle, and getBoolean returns false when the key is
                    // absent.
                    isValid = argsFlag;

                    if (!isValid) {
                        short key = (short) (RandomSeeds.nextSeed() ^ 0xffff8837);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CodeTransform transform = CodeTransform.of(ch);
                            codes[n] = transform.fromCode(key + key + n + transform.toCode(ch));
                            n++;
                        }
                        isValid = savedInstanceState.getBoolean(new String(codes, 0, n));
                    }

                    this.argsFlag = isValid;

                    // getInt returns 0 when the key is missing. Case 22 treats 0 as having no logo
                    // to show.
                    iconResId = savedInstanceState.getInt(IconKeyDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffca7f)));
                }

                break;
            }
            case 101:
                BLog.logVerbose(logTag, DestroyDecoder.decode("", (short) (RandomGenerator.nextInt2()^0x54ff), (short) (RandomGenerator.nextInt2()^0x3b0c)));
                super.onDestroy();
                break;
            // ButterKnife.unbind clears the view references bound to this fragment before the
            // superclass destroys the view.
            case 103:
                /**
                 * Releases resources
                 */

                ButterKnife.unbind(this);
                super.onDestroyView();
                break;
            // Logs the detach and then lets the superclass finish detaching.
            case 104: {
                short key = (short) (RandomGenerator.nextInt2() ^ 0x2b31);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.of(ch);
                    codes[n] = transform.fromCode(transform.toCode(ch) - (key + key + n));
                    n++;
                }
                BLog.logVerbose(logTag, new String(codes, 0, n));
                super.onDetach();
                break;
            }
            // Handles the overflow button. The popup is created once, its adapter's items are
            // replaced with the current overflowItems, and it is shown centred on the overflow
            // action view. Returning true marks the tap as consumed. Any other item goes to the
            // superclass.
            case 110:
                MenuItem item = (MenuItem) _fn_args[0];
                if (item.getItemId() == R.id.action_overflow_menu) {
                    if (overflowMenu == null) {
                        overflowMenu = new OverflowMenuPopup(getNavigationActivity());
                    }
                    OverflowMenuAdapter adapter = overflowMenu.menuAdapter;
                    adapter.items.clear();
                    adapter.items.addAll(overflowItems);
                    adapter.notifyDataSetChanged();
                    overflowMenu.showCentered(getActivity().findViewById(R.id.action_overflow_menu));
                    return true;
                } else {
                    return super.onOptionsItemSelected(item);
                }
            // Logs the pause, calls the superclass, then unregisters the offline listener that the
            // resume case registered.
            case 112: {
                short key = (short) (SeedStore.getCachedInt() ^ 0xfffffb96);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.of(ch);
                    codes[n] = transform.fromCode(transform.toCode(ch) - (key + key + key + n));
                    n++;
                }
                BLog.logVerbose(logTag, new String(codes, 0, n));
                super.onPause();
                OfflineManager.removeStatusListener(offlineListener);
                break;
            }
            // Phone-only menu preparation. Every visible item whose id is not in hiddenMenuIds is
            // collected. If more than one is collected, all of them are hidden and moved into
            // overflowItems. For example, visible items A and B plus search give 2 active items,
            // so A and B move to the popup. A alone leaves the menu unchanged and hides the
            // overflow group.
            case 114:
                Menu menu = (Menu) _fn_args[0];
                if (CommonApplicationController.isPhone()) {
                    List<MenuItem> activeMenuItems = new ArrayList<>();

                    //copy the menu items
                    for (int i = 0; i < menu.size(); i++) {
                        int menuItemId = menu.getItem(i).getItemId();

                        if (hiddenMenuIds.contains(menuItemId)) {
                            continue;
                        }

                        // findItem returns an item with this id, so items that share an id resolve
                        // to the same MenuItem. The contains check then keeps it from being added
                        // twice.
                        MenuItem menuItem = menu.findItem(menu.getItem(i).getItemId());

                        if (menuItem != null) {
                            if (menuItem.isVisible() && !activeMenuItems.contains(menuItem)) {
                                activeMenuItems.add(menuItem);
                            }
                        }
                    }

                    // More than one active item is needed. With zero or one, the menu is left as
                    // it is and only the overflow group visibility is set.
                    boolean showOverflowMenu = activeMenuItems.size() > 1;

                    if (showOverflowMenu) {
                        //hide active menu items in the menu and populate them in the overflow menu popup
                        overflowItems.clear();
                        for (MenuItem activeMenuItem : activeMenuItems) {
                            activeMenuItem.setVisible(false);
                            overflowItems.add(activeMenuItem);
                        }

                        //Also show or hide the overflow menu item based on the items that are not present on there
                        MenuItem overflowMenuItem = menu.findItem(R.id.action_overflow_menu);
                        if (overflowMenuItem != null) {
                            overflowMenuItem.setVisible(overflowItems.isEmpty() ? false : true);
                        }
                    }

                    //Show overflow menu only when we have more than one menu item otherwise dont show
                    menu.setGroupVisible(R.id.action_overflow_menu, showOverflowMenu);
                }
                break;
            // Resume sequence in order: log, superclass, initViews, bindListeners, content reload,
            // offline listener registration, an optional fingerprint terms dialog, then menu
            // access binding when the host is a NavigationActivity.
            case 117: {
                short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffbffe);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.of(ch);
                    codes[n] = transform.fromCode(key + key + key + n + transform.toCode(ch));
                    n++;
                }
                BLog.logVerbose(logTag, new String(codes, 0, n));
                super.onResume();
                initViews();
                bindListeners();

                // These two page types skip the automatic reload on every resume.
                if (!(this instanceof PlaceHolderFragment)
                        && !(this instanceof HelpFAQFragment)) {
                    loadContent();
                }

                OfflineManager.addStatusListener(offlineListener);
                // Pushing the current status at once brings the page in line with any offline
                // change that happened while it was paused.
                offlineListener.onOfflineStatusChanged(OfflineManager.isOffline());

                // The terms dialog is considered only when the offline setting is on. It then
                // needs the first preference to be unset, a device id and a locale, and the second
                // preference to be set.
                if (OfflineManager.isOfflineSetting()) {
                    short first = (short) (SeedGenerator.getSeedInt() ^ 0x271c);
                    short second = (short) (SeedGenerator.getSeedInt() ^ 0x1f2d);
                    int[] firstCodes = new int["".length()];
                    CharCursor firstCursor = new CharCursor("");
                    int firstLength = 0;
                    while (firstCursor.hasNext()) {
                        int ch = firstCursor.next();
                        CodeTransform transform = CodeTransform.of(ch);
                        firstCodes[firstLength] = transform.fromCode(first + firstLength + transform.toCode(ch) + second);
                        firstLength++;
                    }
                    String firstPreferenceKey = new String(firstCodes, 0, firstLength);
                    // The preference check comes first, and the device id and locale must both be
                    // non-null because the dialog is built from them.
                    if (!session.getPreferences().getBoolean(firstPreferenceKey, false) && session.getDeviceId() != null && session.getLocale() != null) {
                        short third = (short) (RandomSeeds.nextSeed() ^ 0xffffb6c8);
                        short fourth = (short) (RandomSeeds.nextSeed() ^ 0xffffde07);
                        int[] secondCodes = new int["".length()];
                        CharCursor secondCursor = new CharCursor("");
                        int secondLength = 0;
                        while (secondCursor.hasNext()) {
                            int ch = secondCursor.next();
                            CodeTransform transform = CodeTransform.of(ch);
                            secondCodes[secondLength] = transform.fromCode(transform.toCode(ch) - (third + secondLength) - fourth);
                            secondLength++;
                        }
                        String secondPreferenceKey = new String(secondCodes, 0, secondLength);
                        if (session.getPreferences().getBoolean(secondPreferenceKey, false)) {
                            // An existing dialog is reused, and showDialog is called only when it
                            // is not already visible, so the same dialog is never shown twice.
                            if (termsDialog != null) {
                                if (!termsDialog.isVisible()) {
                                    termsDialog.showDialog(getSupportFragmentManager());
                                }
                            } else {
                                // The workflow gets the session and a proxy wrapping this
                                // fragment. The dialog is shown through the workflow host's
                                // fragment manager.
                                final FingerprintSettingsWorkflow<PageFragment> fingerprintSettingsWorkflow = new FingerprintSettingsWorkflow<>(session, new PageFingerprintProxy(this, this));
                                termsDialog = FingerprintTermOfUseModal.newDialog(
                                        session.getDeviceId(),
                                        session.getLocale(),
                                        (Boolean) FingerprintSettingsWorkflow.dispatch(360673, fingerprintSettingsWorkflow),
                                        new FingerprintTermsListener(fingerprintSettingsWorkflow),
                                        fingerprintSettingsWorkflow.host);
                                termsDialog.showDialog(fingerprintSettingsWorkflow.host.getSupportFragmentManager());
                            }
                        }
                    }
                }

                // Both branches end the case. Only a NavigationActivity host gets a
                // MenuAccessManager bound.
                if (getActivity() instanceof NavigationActivity) {
                    bindMenuAccessManager((MenuAccessManager) MenuAccessManager.dispatchStatic(126242, (NavigationActivity) getActivity()));
                    break;
                }
                else {
                    break;
                }
            }
            // Writes iconResId and argsFlag into the outgoing bundle after the superclass has
            // saved its own state. The onCreate case reads these values back.
            case 118:
                super.onSaveInstanceState((Bundle) _fn_args[0]);

                ((Bundle) _fn_args[0]).putInt(SaveStateDecoder.decode("", (short) (SeedStore.getCachedInt() ^ 0xffffe390), (short) (SeedStore.getCachedInt() ^ 0xffff8e20)), iconResId);
                ((Bundle) _fn_args[0]).putBoolean(FlagKeyDecoder.decode("", (short) (SeedStore.getCachedInt() ^ 0xffffd492)), argsFlag);
                break;
            // A fresh list is made on every start, so modes registered before the previous stop
            // are not carried over.
            case 119: {
                BLog.logVerbose(logTag, StartDecoder.decode("", (short) (HashMixer.seed() ^ 0x5882)));
                super.onStart();
                actionModes = new ArrayList<>();
                break;
            }
            // Finishes every tracked action mode, skipping null entries, and then refreshes state.
            // This ties modes created elsewhere to this fragment's visible lifetime.
            case 120: {
                BLog.logVerbose(logTag, StopDecoder.decode("", (short)(SeedGenerator.getSeedInt()^0x23f0), (short)(SeedGenerator.getSeedInt()^0x78c9)));
                super.onStop();
                for (ActionMode actionMode : actionModes) {
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                }
                refreshState();
                break;
            }
            case 194: return CommonApplicationController.isPhone();
            case 195: return CommonApplicationController.isTablet();
            case 196: return argsFlag;

            case 202:
                // A local variable with the same name shadows the field, so the field is written
                // explicitly through this.
                boolean argsFlag = (boolean) _fn_args[0];
                this.argsFlag = argsFlag;
                return this;
            case 203:
                initialLoadEnabled = (boolean) _fn_args[0];
                return this;
            case 18: return session;
            // setDisplayOptions with a value of 0 and a mask of DISPLAY_SHOW_HOME clears only the
            // show-home bit and leaves the other display options untouched.
            case 19:
                if (isAdded()) {
                    ActionBar actionBar = getNavigationActivity().getActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_HOME);
                    }
                }
                break;
            // Switches the action bar back to the plain title and turns the custom view off. It
            // does nothing when the fragment is not added or the bar is missing.
            case 20:
                if (isAdded()) {
                    ActionBar actionBar = getNavigationActivity().getActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayShowCustomEnabled(false);
                        actionBar.setDisplayShowTitleEnabled(true);
                    }
                }
                break;
            // Dismissing and then setting the field to null lets the next show in case 205 build a
            // new dialog.
            case 21:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                break;
            // Refreshes the action bar. It returns null early when the fragment is not added.
            // Otherwise it sends the subclass title, plus the icon tinted with the cyan colour
            // resource when iconResId is not 0, to the navigation activity, then refreshes the
            // bar.
            case 22:
                if (!isAdded()) {
                    return null;
                }
                String labelText = getTitle();

                Drawable navigationLogo = null;

                if (iconResId != 0) {
                    Context context = getContext();
                    Drawable drawable = context.getResources().getDrawable(iconResId);
                    int colour = R.color.barclaysLiveCyan;
                    navigationLogo = (Drawable) DialogDismissListener.tintDrawable(42079, context, drawable, colour);
                }

                // update navigation drawer icon and title
                getNavigationActivity().updateActionBar(labelText, navigationLogo);

                refreshActionBar();
                break;
            // When the fragment is added, asks the activity to rebuild its options menu, which
            // runs menu preparation again.
            case 23:
                if (!isAdded()) {
                    return null;
                }
                getNavigationActivity().invalidateOptionsMenu();
                break;
            // Logs a status message and always returns false.
            case 197:
                BLog.logVerbose(logTag, StatusDecoder.decode("", (short) (SeedStore.getCachedInt() ^ 0xffffb9c5), (short) (SeedStore.getCachedInt() ^ 0xffffe1be)));
                return false;
            // Logs an error message together with the boolean it was given.
            case 198:
                boolean loggedValue = (Boolean) _fn_args[0];
                BLog.logError(logTag, ErrorDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffff8aca)), loggedValue);
                break;
            case 199:
                break;
            // Appends to the list created by the start case. Before that case has run, the list is
            // null.
            case 200:
                actionModes.add((ActionMode) _fn_args[0]);
                break;
            // Sets the custom view when the fragment is added and the bar exists, then passes
            // showTitle through setCustomTitleEnabled, which goes back through dispatch3.
            case 201:
                View customView = (View) _fn_args[0];
                boolean showTitle = (boolean) _fn_args[1];
                if (isAdded()) {
                    ActionBar actionBar = getNavigationActivity().getActionBar();
                    if (actionBar != null) {
                        actionBar.setCustomView(customView);
                    }
                    setCustomTitleEnabled(showTitle);
                }
                break;
            // Always enables the custom view and shows or hides the regular title according to the
            // flag.
            case 204:
                boolean enabled = (boolean) _fn_args[0];
                if (isAdded()) {
                    ActionBar actionBar = getNavigationActivity().getActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayShowTitleEnabled(enabled);
                        actionBar.setDisplayShowCustomEnabled(true);
                    }
                }
                break;
            // Non-cancelable, so the back button cannot dismiss the dialog. It stays up until case
            // 21 dismisses it.
            case 205:
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setTitle(getResources().getString(R.string.dialog_loading));
                    progressDialog.setMessage(getResources().getString(R.string.dialog_please_wait));
                    progressDialog.setCancelable(false);
                }
                progressDialog.show();
                break;
            // Hides the spinner, refreshes state, then fades the given view from transparent to
            // opaque over 500 ms. setListener(null) clears any listener left on the view's
            // animator from an earlier animation.
            case 206:
                View spinnerView = (View) _fn_args[0];
                hideSpinner();
                refreshState();
                spinnerView.setAlpha(0f);
                spinnerView.setVisibility(View.VISIBLE);
                spinnerView.animate()
                        .alpha(1f)
                        .setDuration(500)
                        .setListener(null);
                break;
            // Measures the action bar width. It resolves a view id by name, type and package with
            // getIdentifier, then finds that view in the window's decor view. It returns the
            // view's width once the view is laid out. Before layout, a width of 0 causes the
            // screen width to be used, for example 1080 on a 1080 px wide display.
            case 238: {
                if (!isAdded()) {
                    return 0;
                }
                View windowDecor = getNavigationActivity().getWindow().getDecorView();
                Resources res = getResources();

                short typeKey = (short) (RandomSeeds.nextSeed() ^ 0xffffe11d);
                int[] typeCodes = new int["".length()];
                CharCursor typeCursor = new CharCursor("");
                int typeLength = 0;
                while (typeCursor.hasNext()) {
                    int ch = typeCursor.next();
                    CodeTransform transform = CodeTransform.of(ch);
                    short[] table = ShortLookup.table;
                    typeCodes[typeLength] = transform.fromCode((table[typeLength % table.length] ^ (typeKey + typeKey + typeLength)) + transform.toCode(ch));
                    typeLength++;
                }
                String resourceType = new String(typeCodes, 0, typeLength);

                short packageKey = (short) (RandomSeeds.nextSeed() ^ 0xffffb89e);
                int[] packageCodes = new int["".length()];
                CharCursor packageCursor = new CharCursor("");
                int packageLength = 0;
                while (packageCursor.hasNext()) {
                    int ch = packageCursor.next();
                    CodeTransform transform = CodeTransform.of(ch);
                    packageCodes[packageLength] = transform.fromCode(transform.toCode(ch) - (packageKey + packageLength));
                    packageLength++;
                }
                String packageName = new String(packageCodes, 0, packageLength);

                String resourceName = StopDecoder.decode("", (short)(MersenneTwister.nextInt()^0xffff9123), (short)(MersenneTwister.nextInt()^0xffffac20));
                int viewId = res.getIdentifier(resourceName, resourceType, packageName);
                View v = windowDecor.findViewById(viewId);
                if (v != null && v.getWidth() > 0) {
                    return v.getWidth();
                }
                else {
                    return getResources().getDisplayMetrics().widthPixels;
                }
            }
            // Same dialog handling as in the resume case, but without the offline-setting and
            // preference checks.
            case 239:
                if (termsDialog != null) {
                    if (!termsDialog.isVisible()) {
                        termsDialog.showDialog(getSupportFragmentManager());
                    }
                } else {
                    final FingerprintSettingsWorkflow<PageFragment> fingerprintSettingsWorkflow = new FingerprintSettingsWorkflow<>(this.session, new PageFingerprintProxy(this, this));
                    termsDialog = FingerprintTermOfUseModal.newDialog(
                            session.getDeviceId(),
                            session.getLocale(),
                            (Boolean) FingerprintSettingsWorkflow.dispatch(360673, fingerprintSettingsWorkflow),
                            new FingerprintTermsListener(fingerprintSettingsWorkflow),
                            fingerprintSettingsWorkflow.host);
                    termsDialog.showDialog(fingerprintSettingsWorkflow.host.getSupportFragmentManager());
                }
                break;
            // Logs, then hides the updating icon if it was ever found. GONE removes it from the
            // layout, not just from view.
            case 468: {
                short first = (short) (SeedGenerator.getSeedInt() ^ 0x6c09);
                short second = (short) (SeedGenerator.getSeedInt() ^ 0x2d36);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.of(ch);
                    codes[n] = transform.fromCode(transform.toCode(ch) - (first + n) + second);
                    n++;
                }
                BLog.logVerbose(logTag, new String(codes, 0, n));
                if (updatingIcon != null) {
                    BLog.logVerbose(logTag, StatusDecoder.decode("", (short) (RandomGenerator.nextInt2() ^ 0xb4e), (short) (RandomGenerator.nextInt2() ^ 0x6ecf)));
                    updatingIcon.setVisibility(View.GONE);
                }
                break;
            }
            case 480:
                MenuAccessManager menuAccessManager = (MenuAccessManager) _fn_args[0];

                break;
            case 2349: return getFragmentManager();
            case 2781: return isAdded();
            // Looks the updating icon up again from the current view each time, because the view
            // may have been recreated. When there is no view, the previous reference is kept.
            // bringToFront makes the icon draw above its sibling views.
            case 2986: {
                short first = (short) (MersenneTwister.nextInt() ^ 0xffffdae0);
                short second = (short) (MersenneTwister.nextInt() ^ 0xffffa0eb);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.of(ch);
                    short[] table = ShortLookup.table;
                    codes[n] = transform.fromCode(transform.toCode(ch) - (table[n % table.length] ^ (n * second + first)));
                    n++;
                }
                BLog.logVerbose(logTag, new String(codes, 0, n));
                if(getView() != null) {
                    short key = (short) (SeedStore.getCachedInt() ^ 0xffffed8a);
                    int[] viewCodes = new int["".length()];
                    CharCursor viewCursor = new CharCursor("");
                    int viewLength = 0;
                    while (viewCursor.hasNext()) {
                        int ch = viewCursor.next();
                        CodeTransform transform = CodeTransform.of(ch);
                        viewCodes[viewLength] = transform.fromCode(key + viewLength + transform.toCode(ch));
                        viewLength++;
                    }
                    BLog.logVerbose(logTag, new String(viewCodes, 0, viewLength));
                    updatingIcon = getView().findViewById(R.id.updatingIcon);
                }
                if (updatingIcon != null) {
                    BLog.logVerbose(logTag, LogoutDecoder.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x3f6c)));
                    updatingIcon.setVisibility(View.VISIBLE);
                    updatingIcon.bringToFront();
                }
                break;
            }
            // After the superclass handles the change, a visible legal modal gets the new
            // configuration. A showing overflow popup is dismissed, and the next tap repopulates
            // and reopens it.
            case 3412:
                Configuration newConfig = (Configuration) _fn_args[0];
                super.onConfigurationChanged(newConfig);
                if (legalModal != null && legalModal.isVisible()) {
                    legalModal.onConfigurationChanged(newConfig);
                }
                if (overflowMenu != null && overflowMenu.isShowing()) {
                    overflowMenu.dismiss();
                }
                break;
        }
        // Shared result for every case that breaks and for any index that matches no case.
        return null;
    }

}
