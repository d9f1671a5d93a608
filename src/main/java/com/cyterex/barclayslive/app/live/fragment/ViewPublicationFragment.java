/*
 * Base fragment for showing one publication. It reads the publication and its ids from the
 * arguments or saved state, builds the options menu (annotations, audio or video play, a search
 * toggle and bookmarking), syncs workbook folders on resume and cancels pending requests on pause.
 * It also shows a modal for creating a workbook clipping and keeps that modal's input across
 * configuration changes. Nearly every instance method hands its work to the private handleAction
 * switch with an int code and arguments, and codes that match no case go to the superclass
 * dispatcher. State lives in public fields, and view creation must run before the cases that use
 * the activity, engines or managers.
 */
package com.cyterex.barclayslive.app.live.fragment;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.activity.HasCAPubId;
import com.cyterex.barclayslive.app.live.activity.HasPubId;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.constants.GlobalConstants;
import com.cyterex.barclayslive.app.live.manager.NewImageManagerFactory;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.ui.html.AnnotationListAdapter;
import com.cyterex.barclayslive.app.live.ui.html.AnnotationListPopUp;
import com.cyterex.barclayslive.app.live.util.DateUtil;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.app.live.workbook.FolderCreatedData;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.SuccessListenerWithParam;
import com.cyterex.barclayslive.sdk.net.base.AlertErrorListener;
import com.cyterex.barclayslive.sdk.net.base.CancelListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.publication.Highlight;
import com.cyterex.barclayslive.sdk.publication.HighlightsAnnotationsEngine;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;
import com.cyterex.barclayslive.sdk.workbook.Clipping;
import com.cyterex.barclayslive.sdk.workbook.DuplicateClippingErrorListener;
import com.cyterex.barclayslive.sdk.workbook.WorkbookClippingsEngine;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;
import com.cyterex.live.R;

import app.live.support.AnnotationClickHandler;
import app.live.support.AnnotationSaveListener;
import app.live.support.AuthHeaderInterceptor;
import app.live.support.BookmarkSuccessListener;
import app.live.support.ByteKey;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import internal.CollapseImages;
import app.live.support.DialogDismissListener;
import app.live.support.EventsErrorListener3;
import app.live.support.FavPickErrorListener5;
import app.live.support.FolderCreatedListener;
import app.live.support.GroupedDigitFilter;
import app.live.support.HashMixer;
import app.live.support.HighlightDeleteCallback;
import app.live.support.ItemSelectedListener;
import app.live.support.KeyDecoder;
import app.live.support.LiteralDecoder;
import internal.LiteralReader;
import app.live.support.MersenneTwister;
import app.live.support.MessageDecoder;
import app.live.support.PublicationCancelListener;
import app.live.support.PublicationClickListener9;
import app.live.support.PublicationComparator2;
import app.live.support.PublicationErrorListener;
import app.live.support.PublicationErrorListener4;
import app.live.support.PublicationFolderClickListener;
import app.live.support.PublicationTextActionCallback;
import app.live.support.PublicationTextWatcher;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SearchResultsListener;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.SeekBarTracker;
import app.live.support.ShortLookup;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.TextCodec;
import app.live.support.ViewPublicationClickListener;
import app.live.support.ViewPublicationSuccessListener;
import app.live.support.ViewPublicationSuccessListener2;
import app.live.support.VolleyDeliveryTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.londatiga.android.PopupWindows;

/**
 * Base class to share behaviour between publications and videos.
 */
public abstract class ViewPublicationFragment extends AbstractPublicationFragment implements HasPubId, HasCAPubId {

    /**
     * Set once in the static initializer, before any instance exists; the constructor and the
     * saveListener initializer pass it as the tag to the listeners they build, and the static
     * dispatcher can return it.
     */
    public static String logTag = "";
    /**
     * Final, and assigned only at the end of the static initializer from the code array built
     * there.
     */
    public static final String staticLabel;

    /**
	 * Annotations
	 */
	public HighlightsAnnotationsEngine highlightsEngine;
	/**
	 * Rebuilt each time the annotations action is chosen and dismissed on a configuration change;
	 * it is null until that action is first chosen, which is why the configuration handler checks
	 * it.
	 */
	public AnnotationListPopUp annotationPopUp;
	/**
	 * Captured when the options menu is created and re-enabled when the clip popup is dismissed;
	 * it can be null if the menu has not been created yet, so that use is guarded.
	 */
	public MenuItem annotationsMenuItem;

	// publication loading and syncing
	public Cancellable loadRequest;
	/**
	 * Assigned by the resume step to a new folder sync; cancelling it leaves the reference in
	 * place.
	 */
	public Cancellable syncRequest;
	/**
	 * Obtained during view creation; the resume step calls syncFolders on it without a null check,
	 * so view creation has to come first.
	 */
	public WorkbookManager workbookManager;
	/**
	 * Set during view creation; the keyboard, dialog, toast, engine and analytics steps all
	 * dereference it, so they depend on view creation having run.
	 */
	public NavigationActivity activity;
	/**
	 * Read from the arguments with a default of false and written to saved state as a boxed
	 * Boolean.
	 */
	public boolean isBookmarked = false;
	public boolean isFlagged;
	/**
	 * Compact mode hides the overflow group and the bookmark item, and on phones it keeps the
	 * annotations popup anchored to its own action instead of the overflow button.
	 */
	public boolean isCompact = false;
	/**
	 * Forced to false each time arguments are read, so the argument step never leaves it true.
	 */
	public boolean hideActions;
	public boolean isPreview;
	/**
	 * The menu step treats both 0 and -1 as no id, while the id check treats only -1 as missing.
	 * Example: pubId 0 with no caPubId hides the actions group yet passes that part of the id
	 * check.
	 */
	public long pubId;
	public String workbookId;
	public String publicationName;
	public String publishedDate;
	public String publicationKey;
	public String caPubId;
	/**
	 * Read with an empty-string default, so the preview regex match in the argument step is not
	 * called on null.
	 */
	public String lookupKey;
	public Publication publication;
	public String thumbnailUrl;
	/**
	 * Set true when a bookmark sync starts and cleared by the static dispatcher when it dismisses
	 * the sync dialog.
	 */
	public boolean isSyncing = false;
	/**
	 * Final list handed by reference to each new annotations popup, so the popup shows whatever
	 * the list holds at that moment.
	 */
	public final List<Highlight> highlights = new ArrayList<Highlight>();
	public Highlight selectedHighlight = null;
	/**
	 * Created in the constructor and passed to every annotations popup as its callback.
	 */
	public final Callback<Highlight> highlightCallback;
	/**
	 * Built on the first bookmark request and reused afterwards; it is not cancelable, so it stays
	 * up until the static dispatcher dismisses it.
	 */
	public ProgressDialog progressDialog2;

	/**
	 * Folders
	 */
	public List<WorkbookFolder> folders = null;
	/**
	 * Cancelled, when non-null, by one of the dispatcher's cancel steps; the reference is not
	 * cleared afterwards.
	 */
	public Cancellable folderRequest;
	/**
	 * Reset to false on each view creation. While false, the clip popup shows only a progress bar
	 * and does not look up its input fields, so the configuration handler reads those fields only
	 * when this is true.
	 */
	public boolean foldersLoaded;

	/**
	 * Views
	 */
	public Spinner folderSpinner;
	/**
	 * The spinner and both text fields are looked up only in the loaded branch of the clip popup;
	 * before that they are null or still point at views from an earlier popup.
	 */
	public EditText commentField;
	public EditText folderNameField;
	public ActionMode actionMode;
	/**
	 * Set each time the clip popup is shown; clipping creation calls equals on it, so the popup
	 * must have been shown first.
	 */
	public Clipping.Type clippingType;
	/**
	 * Holds the clip popup's views; showing, dismissing and rebuilding the popup dereference it
	 * without a check, and a child count above zero is how the configuration handler tells the
	 * popup is open.
	 */
	public ViewGroup contentContainer;
	/**
	 * Made visible with the clip popup and hidden when the popup is dismissed; taps on it go to a
	 * click listener bound to this fragment.
	 */
	public View overlayView;
	/**
	 * Values displayed in clip popup, preserved during orientation change
	 */
	public int selectedFolderPosition = -1;
	/**
	 * These two strings carry typed text across a popup rebuild; empty means there is nothing to
	 * put back, and dismissing the popup resets both to empty.
	 */
	public String folderName = "";
	public String comment = "";

	/**
	 * Action mode values for clipping
	 */
	public String excerptText;
	/**
	 * Created on view creation from the activity, so it is null before that.
	 */
	public WorkbookClippingsEngine clippingsEngine;
	public DuplicateClippingErrorListener duplicateClippingListener;
	/**
	 * Cancelled, when non-null, by one of the dispatcher's cancel steps; the reference is kept.
	 */
	public Cancellable clippingRequest;
	/**
	 * Reset to false on each view creation.
	 */
	public boolean initialized;
	/**
	 * Kept from view creation so the clip popup can inflate its layout later.
	 */
	public LayoutInflater layoutInflater;

	// Error Listener for the content loadError
	public ErrorListener loadErrorListener;
	// Success listener receiving the count of the highlights
	public SuccessListener<Integer> countListener;
	/**
	 * Built on view creation as an alert listener on the activity and passed to each folder sync
	 * started on resume.
	 */
	public ErrorListener errorListener;

	/**
	 * These three listeners are final and built in the constructor; foldersListener receives the
	 * result of each folder sync started on resume.
	 */
	public final SuccessListener<List<WorkbookFolder>> foldersListener;
	public final SuccessListener<Boolean> statusListener;
	public final SuccessListenerWithParam<FolderCreatedData, Clipping> folderCreatedListener;

    /*
    * ActionMode.Callback
    *
    * @see android.view.ActionMode.Callback
    */
	public final ActionMode.Callback actionModeCallback = new PublicationTextActionCallback(this);

	/**
	 * Shared by every request passed through the tracking step, which attaches it with
	 * setCancelListener.
	 */
	public final CancelListener cancelListener = new PublicationCancelListener(this);

    static {
        // Runs when the class loads, so logTag is set before any constructor reads it; staticLabel
        // is built after it.
        logTag = VolleyDeliveryTask.decodeText("", (short) (SeedGenerator.seed() ^ 0xffffc3e2));
        short key = (short) (SeedStore.seed() ^ 0x5940);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        // Builds one output code per input code point from a per-code transform, the key and the
        // running index; index ends as the count of codes written and bounds the String made from
        // the array.
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            codes[index] = transform.encode((key ^ index) + transform.decode(codePoint));
            index++;
        }
        staticLabel = new String(codes, 0, index);
    }

    /**
     * Each listener built here is bound to this fragment. The tag = logTag assignment inside the
     * first call lets the next calls reuse the same local, and folderCreatedListener gets null as
     * its second argument.
     */
    public ViewPublicationFragment() {
        String tag;
        countListener = new AnnotationSaveListener(this, tag = logTag, this);
        loadErrorListener = new PublicationErrorListener4(this, tag, this);
        highlightCallback = new HighlightDeleteCallback(this);
        foldersListener = new ViewPublicationSuccessListener(this, tag, this);
        statusListener = new ViewPublicationSuccessListener2(this, tag, this);
        folderCreatedListener = new FolderCreatedListener(this, null);
    }

	/**
	 * Central switch behind the instance methods. Each case casts the entries of p to the types it
	 * expects, in a fixed order, so callers must pass arguments in that order; void-style cases
	 * return null, getters return boxed values and the validation case returns a Boolean.
	 */
	private Object handleAction(int action, Object... p) {
		// The case is chosen on the remainder of action modulo 0x83c49a4c XOR RandomLong.seed(),
		// not on action itself; the default branch forwards that remainder, not the original code,
		// to the superclass.
		int command = action % (0x83c49a4c ^ RandomLong.seed());
		switch (command) {
            case 4: {
                // Returns the same request it receives, so a caller can assign and track in one
                // expression, as the resume step does with the folder sync; a null request passes
                // through untouched.
                final Cancellable request = (Cancellable) p[0];
                if (request != null) {
                    request.setCancelListener(cancelListener);
                }
                return request;
            }
            case 5: {
                // Only cancels the clipping request; the field still refers to the cancelled
                // request afterwards.
                final Cancellable request = this.clippingRequest;
                if (request != null) {
                    request.cancel();
                }
                return null;
            }
			case 6: {
                if (syncRequest != null) {
                    syncRequest.cancel();
                }
				return null;
			}
            case 7:
                if (folderRequest != null) {
                    folderRequest.cancel();
                }
                return null;
            case 8: {
                // Dismissal clears the popup views, hides the overlay, resets the preserved inputs
                // so the next popup opens empty, re-enables the annotations action and then hides
                // the keyboard.
                contentContainer.removeAllViews();
                overlayView.setVisibility(View.GONE);

                selectedFolderPosition = -1;
                folderName = "";
                comment = "";

                if (annotationsMenuItem != null)
                    annotationsMenuItem.setEnabled(true);

                short key = (short) (SeedStore.seed() ^ 0x3909);
                short offset = (short) (SeedStore.seed() ^ 0x46f2);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    codes[index] = transform.encode(transform.decode(codePoint) - (key + index) - offset);
                    index++;
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(new String(codes, 0, index));
                // Uses the container's window token, so the container must still be attached to a
                // window here.
                imm.hideSoftInputFromWindow(contentContainer.getWindowToken(), 0);
                return null;
            }
            case 9:
                if (actionMode != null) {
                    actionMode.finish();
                }
                return null;
            case 10: {
                // The comment text arrives as the first argument and is passed to the Clipping
                // separately from the comment field's text.
                final String commentText = (String) p[0];
                final String dateFromServer;

                // Keeps publishedDate unless it equals, ignoring case, either of two fixed
                // strings; in that case the publication's own Date is rendered with toString
                // instead, which needs publication and its publishedDate to be non-null.
                if (!LiteralDecoder.decode("", (short) (SeedStore.seed() ^ 0x26e8), (short) (SeedStore.seed() ^ 0x884))
                        .equalsIgnoreCase(publishedDate)
                        && !LiteralReader.read("", (short) (HashMixer.seed() ^ 0x84c)).equalsIgnoreCase(publishedDate)) {
                    dateFromServer = publishedDate;
                } else {
                    dateFromServer = publication.publishedDate.toString();
                }

                short firstKey = (short) (MersenneTwister.seed() ^ 0xffffd7c7);
                int[] firstCodes = new int["".length()];
                CharCursor firstCursor = new CharCursor("");
                int firstIndex = 0;
                while (firstCursor.hasNext()) {
                    int codePoint = firstCursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    firstCodes[firstIndex] = transform.encode(transform.decode(codePoint) - (firstKey + firstIndex));
                    firstIndex++;
                }
                // Both formatters use Locale.US, so month and day names parse the same way
                // whatever the device locale is.
                final SimpleDateFormat formatterOne = new SimpleDateFormat(new String(firstCodes, 0, firstIndex), Locale.US);

                short secondKey = (short) (SeedStore.seed() ^ 0x6fcf);
                short secondStep = (short) (SeedStore.seed() ^ 0x743a);
                int[] secondCodes = new int["".length()];
                CharCursor secondCursor = new CharCursor("");
                int secondIndex = 0;
                while (secondCursor.hasNext()) {
                    int codePoint = secondCursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    short[] table = ShortLookup.table;
                    secondCodes[secondIndex] = transform.encode(
                            (table[secondIndex % table.length] ^ secondKey + secondKey + secondIndex * secondStep) + decoded);
                    secondIndex++;
                }
                final SimpleDateFormat formatterTwo = new SimpleDateFormat(new String(secondCodes, 0, secondIndex), Locale.US);

                Date date;
                try {
                    // The first format is tried first; on failure a warning with the exception is
                    // logged and the second format is tried, and if that also fails the clipping
                    // is dated with the current time instead of failing.
                    date = formatterOne.parse(dateFromServer);
                } catch (ParseException e) {
                    BLog.logWarning(logTag,
                            MessageDecoder.decode("",
                                    (short) (RandomGenerator2.seed() ^ 0xffffc938), (short) (RandomGenerator2.seed() ^ 0xffff9666)),
                            e, new Object[0]);
                    try {
                        date = formatterTwo.parse(dateFromServer);
                    } catch (ParseException exc) {
                        date = new Date();
                    }
                }

                // Only report excerptText on Clipping if it is a CLIP
                final Clipping.Type clipType =
                        this.clippingType.equals(Clipping.Type.CLIP) ? clippingType : defaultClippingType();
                // Example: with clippingType CLIP the type and excerptText are kept; with any
                // other type the subclass's defaultClippingType is used and the excerpt is empty.
                final String excerpt =
                        this.clippingType.equals(Clipping.Type.CLIP) ? excerptText : "";

                // pubId is narrowed to int here. commentField must be set, which happens only in
                // the loaded branch of the clip popup.
                return new Clipping(
                        "", clipType, null, date,
                        null, publicationKey, (int) pubId, workbookId,
                        excerpt, thumbnailUrl, commentField.getText().toString(),
                        getPublicationType(), commentText);
            }
            // Getter cases hand field values back unchanged; pubId comes back boxed as a Long.
            case 12: return publication;
            case 17:
                return publicationKey;
            case 99: {
                // Arguments arrive as the menu, then the inflater.
                final Menu menu = (Menu) p[0];
                final MenuInflater inflater = (MenuInflater) p[1];
                // The workbook group is always hidden; the search group is shown and its icon
                // tinted only on phones.
                menu.setGroupVisible(R.id.group_workbook, false);
                annotationsMenuItem = menu.findItem(R.id.action_annotations_publications);
                if (CommonApplicationController.isPhone()) {
                    menu.setGroupVisible(R.id.group_actionbar_search, true);
                    final MenuItem searchItem = menu.findItem(R.id.action_search);
                    if (searchItem != null) {
                        // The tinted drawable comes from DialogDismissListener.tintDrawable with
                        // the activity, the current icon and a colour resource; this is skipped
                        // when the menu has no search item.
                        searchItem.setIcon((Drawable) DialogDismissListener.tintDrawable(42079, getNavigationActivity(),
                                searchItem.getIcon(), Integer.valueOf(R.color.barclaysLiveCyan)));
                    }
                }
                // The SeekBarTracker singleton binds this menu before the superclass handles it.
                SeekBarTracker.getInstance().bindMenuItems(menu);
                super.onCreateOptionsMenu(menu, inflater);
                return null;
            }
            case 100: {
                final LayoutInflater inflater = (LayoutInflater) p[0];
                // Arguments arrive as the inflater, the container and the saved state Bundle.
                final ViewGroup container = (ViewGroup) p[1];
                final Bundle savedInstanceState = (Bundle) p[2];
                if (savedInstanceState != null) {
                    // Only when saved state exists, that Bundle is run through the dispatcher
                    // before the activity and engines are captured below.
                    handleAction(487135, savedInstanceState);
                }
                // Captured first because every engine and listener built below takes the activity.
                this.activity = getNavigationActivity();
                layoutInflater = inflater;

                workbookManager = (WorkbookManager) WorkbookManager.dispatchStatic(535000);
                clippingsEngine = new WorkbookClippingsEngine(activity);
                highlightsEngine = new HighlightsAnnotationsEngine(activity);
                duplicateClippingListener =
                        new DuplicateClippingErrorListener(activity);
                errorListener = new AlertErrorListener(activity);

                if (CommonApplicationController.shouldDisableScreenshots()) {
                    // restrict screen recorders
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                                  WindowManager.LayoutParams.FLAG_SECURE);
                }

                // The soft keyboard starts hidden when the window gains focus.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                initialized = false;
                foldersLoaded = false;

                // allow action options menu
                setHasOptionsMenu(true);
                // The fragment's view is the one the superclass creates; this case only prepares
                // state around it.
                return super.onCreateView(inflater, container, savedInstanceState);
            }
            case 110: {
                final MenuItem item = (MenuItem) p[0];

                final String loggedStr = caPubId != null ? caPubId : String.valueOf(pubId);

                switch (item.getItemId()) {
                    case R.id.action_annotations_publications: {
                        // Create and bind Annotation Popup
                        annotationPopUp = new AnnotationListPopUp(
                                activity, highlights, highlightCallback);
                        // The popup gets a click handler bound to this fragment, and when the
                        // popup has an adapter its clicks are sent to the popup's forwarder.
                        final AnnotationClickHandler clickHandler = new AnnotationClickHandler(this);
                        annotationPopUp.clickHandler = clickHandler;
                        final AnnotationListAdapter adapter = annotationPopUp.adapter;
                        if (adapter != null) {
                            adapter.clickListener = annotationPopUp.forwarder;
                        }
                        // The anchor defaults to the annotations action's own view.
                        View button = getActivity().findViewById(R.id.action_annotations_publications);
                        if (CommonApplicationController.isPhone() && !isCompact) {
                            // Anchor the popup to the overflow menu button when it is present.
                            View overflowButton = getActivity().findViewById(R.id.action_overflow_menu);
                            if (overflowButton != null) {
                                button = overflowButton;
                            }
                        }
                        // Returning true tells the framework the item was handled.
                        annotationPopUp.show(button);
                        return true;
                    }
                    case R.id.action_play_audio_publications:
                    case R.id.action_play_video_publications: {
                        short key = (short) (RandomGenerator.seed() ^ 0x673d);
                        short offset = (short) (RandomGenerator.seed() ^ 0x514d);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.next();
                            CodeTransform transform = CodeTransform.of(codePoint);
                            codes[index] = transform.encode(transform.decode(codePoint) - (key + index) + offset);
                            index++;
                        }
                        // Audio and video share this path: PublicationManager receives the
                        // activity, the publication and the string built above.
                        PublicationManager.dispatch(408765, activity, publication, new String(codes, 0, index));
                        return true;
                    }
                    case R.id.action_search:
                        // Each tap flips the search bar between visible and gone; nothing happens
                        // when the subclass has no search bar.
                        if (getSearchBar() != null) {
                            if (getSearchBar().getVisibility() == View.VISIBLE) {
                                getSearchBar().setVisibility(View.GONE);
                            } else {
                                getSearchBar().setVisibility(View.VISIBLE);
                            }
                        }
                        return true;
                    case R.id.add_to_bookmark: {
                        // Sync with the server
                        if (progressDialog2 == null) {
                            // Title and message come from string resources; setCancelable(false)
                            // stops a back press from dismissing the dialog.
                            progressDialog2 = new ProgressDialog(activity);
                            progressDialog2.setTitle(activity.getResources().getString(R.string.dialog_syncing));
                            progressDialog2.setMessage(activity.getResources().getString(R.string.dialog_please_wait));
                            progressDialog2.setCancelable(false);
                        }

                        // Shown only when not already showing, so repeated taps do not stack
                        // dialogs.
                        if (!progressDialog2.isShowing()) {
                            progressDialog2.show();
                        }
                        isSyncing = true;
                        // When a FavPickManager instance exists, the publication is added to its
                        // default list, with success and failure going to listeners bound to this
                        // fragment.
                        if (FavPickManager.dispatchStatic(120247) != null) {
                            ((FavPickManager) FavPickManager.dispatchStatic(120247)).addFavourite(
                                    publication,
                                    ((FavPickManager) FavPickManager.dispatchStatic(120247)).getDefaultList(),
                                    new BookmarkSuccessListener(this),
                                    new PublicationErrorListener(this), false);
                        } else {
                            // With no manager, this fragment is handed to the static dispatcher
                            // and a failure toast is shown; isSyncing was already set true above.
                            dispatchStatic(324837, this);
                            Toast.makeText(activity, activity.getString(R.string.bookmark_failed_to_be_saved), Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                }
                // Items not handled here go to the superclass, and its answer is returned.
                return super.onOptionsItemSelected(item);
            }
            case 112:
                // The superclass pause runs first; the load request is cancelled here, then three
                // cancel helpers each route back through this dispatcher.
                super.onPause();

                if (loadRequest != null) {
                    loadRequest.cancel();
                }

                cancelSyncRequest();
                cancelLoading();
                cancelFolderRequest();
                return null;
            case 114: {
                final Menu menu = (Menu) p[0];
                // Disable actions without a publication id, when offline, hidden or in preview.
                menu.setGroupVisible(R.id.group_actions_publications,
                        (pubId != 0 && pubId != -1 || caPubId != null)
                                && OfflineManager.isOfflineSetting()
                                && !hideActions
                                && !isPreview
                );
                if (isPreview) {
                    menu.setGroupVisible(R.id.group_actionbar_search, false);
                }

                // The play items are hidden unless the publication's type matches, and with no
                // publication both are hidden.
                if (!hasPublication() || publication.type != PublicationType.VIDEO) {
                    menu.findItem(R.id.action_play_video_publications).setVisible(false);
                }
                if (!hasPublication() || publication.type != PublicationType.AUDIO) {
                    menu.findItem(R.id.action_play_audio_publications).setVisible(false);
                }
                if (hasPublication()) {
                    // Without a publication the bookmark item is left as it was; with one it shows
                    // only when not compact, the content id is non-empty and the offline setting
                    // is on.
                    menu.findItem(R.id.add_to_bookmark).setVisible(!(isCompact || publication.contentId.isEmpty()) && OfflineManager.isOfflineSetting());
                }
                // The overflow group needs both a publication and non-compact mode.
                menu.setGroupVisible(R.id.group_overflow_menu, hasPublication() && !isCompact);
                super.onPrepareOptionsMenu(menu);
                return null;
            }
            case 117:
                // The superclass resume runs first.
                super.onResume();

                // Any earlier sync is cancelled before a new one starts, so a repeated resume does
                // not leave two syncs running.
                cancelSyncRequest();

                if (OfflineManager.isOfflineSetting()) {
                    // The new sync is stored in syncRequest and tracked, which attaches the shared
                    // cancel listener; with the offline setting off no sync starts.
                    trackRequest(syncRequest = workbookManager.syncFolders(foldersListener, errorListener));
                }
                return null;
            case 118: {
                final Bundle outState = (Bundle) p[0];

                // The superclass state is saved first, then three strings, the publication as a
                // Serializable and the bookmark flag.
                super.onSaveInstanceState(outState);

                outState.putString(KeyDecoder.decode("", (short) (SeedStore.seed() ^ 0x7106), (short) (SeedStore.seed() ^ 0x7c1b)),
                        this.workbookId);
                outState.putString(SubscriptionSuccessListener.decryptLiteral("", (short) (SeedStore.seed() ^ 0x5c66)), publicationKey);
                outState.putString(ByteKey.decodeText("", (short) (SeedGenerator.seed() ^ 0xffffbb95)), lookupKey);

                short publicationKeyMask = (short) (RandomLong.seed() ^ 0xffffbac2);
                int[] publicationCodes = new int["".length()];
                CharCursor publicationCursor = new CharCursor("");
                int publicationIndex = 0;
                while (publicationCursor.hasNext()) {
                    int codePoint = publicationCursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    publicationCodes[publicationIndex] = transform.encode(transform.decode(codePoint) - (publicationKeyMask ^ publicationIndex));
                    publicationIndex++;
                }
                outState.putSerializable(new String(publicationCodes, 0, publicationIndex), publication);

                // Boxed to a Boolean so it can be stored with putSerializable.
                Boolean bookmarked = isBookmarked;
                short bookmarkKey = (short) (RandomGenerator2.seed() ^ 0xffffba46);
                short bookmarkOffset = (short) (RandomGenerator2.seed() ^ 0xffffcc35);
                int[] bookmarkCodes = new int["".length()];
                CharCursor bookmarkCursor = new CharCursor("");
                int bookmarkIndex = 0;
                while (bookmarkCursor.hasNext()) {
                    int codePoint = bookmarkCursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    bookmarkCodes[bookmarkIndex] = transform.encode(bookmarkKey + bookmarkIndex + transform.decode(codePoint) - bookmarkOffset);
                    bookmarkIndex++;
                }
                outState.putSerializable(new String(bookmarkCodes, 0, bookmarkIndex), bookmarked);
                return null;
            }
            case 165:
                // The superclass stores the Bundle first, then the same Bundle is run through the
                // dispatcher.
                super.setArguments((Bundle) p[0]);
                handleAction(487135, p[0]);
                return null;
            case 209: {
                String errorText;
                // Each failed check contributes text to errorText, which starts empty when the id
                // check passes.
                if (pubId == -1 && caPubId == null) {
                    errorText = VolleyDeliveryTask.decodeText("", (short) (RandomLong.seed() ^ 0xffffe0cc));
                } else {
                    errorText = "";
                }

                if (publicationKey == null) {
                    short key = (short) (MersenneTwister.seed() ^ 0xffff98b7);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CodeTransform transform = CodeTransform.of(codePoint);
                        codes[index] = transform.encode((key ^ index) + transform.decode(codePoint));
                        index++;
                    }
                    errorText += new String(codes, 0, index);
                }
                // Example: pubId -1, no caPubId and a null publicationKey join both messages, drop
                // the last character and show one long toast, returning false; when both checks
                // pass the text stays empty and true is returned without a toast.
                if (errorText.length() > 0) {
                    errorText = errorText.substring(0, errorText.length() - 1);
                    // The toast is skipped when the fragment is detached, but false is still
                    // returned.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), errorText, Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
                return true;
            }
            case 211:
                showToast(R.string.ha_delete_fail, Toast.LENGTH_SHORT);
                return null;
            case 215: {
                // Logs an ACTION event of type PUBLICATION for this caPubId with the current
                // screen label and the string built below.
                UsageAnalytic usageAnalytic = PublicationComparator2.usageAnalytic;
                short key = (short) (MersenneTwister.seed() ^ 0xffffe960);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    codes[index] = transform.encode(transform.decode(codePoint) - (key + key + index));
                    index++;
                }
                usageAnalytic.logEvent(activity,
                        UsageAnalyticContext.Event.ACTION,
                        UsageAnalyticContext.Type.PUBLICATION,
                        null,
                        getCaPubId(),
                        GroupedDigitFilter.currentScreenLabel(activity),
                        new String(codes, 0, index));
                return null;
            }
            // These two codes are accepted and do nothing.
            case 216:
            case 218:
                return null;
            case 217: {
                // Same event shape as the analytics case above, with a label built from a
                // different key.
                UsageAnalytic usageAnalytic = PublicationComparator2.usageAnalytic;
                short key = (short) (HashMixer.seed() ^ 0x4bd);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    codes[index] = transform.encode(transform.decode(codePoint) - (key + key + key + index));
                    index++;
                }
                usageAnalytic.logEvent(activity,
                        UsageAnalyticContext.Event.ACTION,
                        UsageAnalyticContext.Type.PUBLICATION,
                        null,
                        getCaPubId(),
                        GroupedDigitFilter.currentScreenLabel(activity),
                        new String(codes, 0, index));
                return null;
            }
            // True when a publication is set; the menu, argument and clip steps use this before
            // touching publication fields.
            case 219: return publication != null;
            case 220: {
                // clean up content view
                final Clipping.Type type = (Clipping.Type) p[0];
                // Old popup views are removed first, so showing the popup again replaces it
                // instead of stacking a second copy.
                contentContainer.removeAllViews();
                clippingType = type;

                // The layout is inflated and attached to contentContainer, then its root is looked
                // up in the result.
                final LinearLayout root = (LinearLayout) layoutInflater.inflate(R.layout.modal_create_clip, contentContainer).findViewById(R.id.createClipRoot);
                root.setGravity(Gravity.CENTER);
                root.setVisibility(View.VISIBLE);
                overlayView.setVisibility(View.VISIBLE);

                overlayView.setOnClickListener(new ViewPublicationClickListener(this));

                final TextView header = (TextView) root.findViewById(R.id.popupClipHeader);
                final TextView cancel = (TextView) root.findViewById(R.id.popupClipCancel);
                final TextView okay = (TextView) root.findViewById(R.id.popupClipOk);
                // OK stays disabled until the folder name watcher or the spinner listener enables
                // it.
                okay.setEnabled(false);

                // While folders are loading only the progress bar shows, and the spinner and text
                // fields are not looked up in this popup.
                if (!foldersLoaded) {
                    // show progress bar
                    root.findViewById(R.id.foldersView).setVisibility(View.GONE);
                    root.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                } else {
                    // Show clipping UI
                    root.findViewById(R.id.foldersView).setVisibility(View.VISIBLE);
                    root.findViewById(R.id.progressBar).setVisibility(View.GONE);

                    // Only one of Excerpt and Thumbnail should be visible at any time
                    final TextView excerpt = (TextView) root.findViewById(R.id.popupClipExcerpt);

                    folderSpinner = (Spinner) root.findViewById(R.id.popupClipFolderSpinner);
                    folderNameField = (EditText) root.findViewById(R.id.popupClipFolderName);
                    commentField = (EditText) root.findViewById(R.id.popupClipComment);

                    okay.setEnabled(false);    // Disable "okay" button until inputs are received

                    final NetworkImageView thumbnail = (NetworkImageView) root.findViewById(R.id.popupClipThumbnail);
                    // CLIP shows the excerpt text and clears the thumbnail; other types hide the
                    // excerpt and load the thumbnail from thumbnailUrl.
                    if (clippingType.equals(Clipping.Type.CLIP)) {
                        excerpt.setVisibility(View.VISIBLE);
                        NewImageManagerFactory.getInstance().clearImage(thumbnail);
                        excerpt.setText(excerptText);
                    } else {
                        // no excerpt displayed for other clipping types
                        excerpt.setVisibility(View.GONE);
                        NewImageManagerFactory.getInstance().loadImage(thumbnailUrl, thumbnail);
                        thumbnail.setVisibility(View.VISIBLE);
                    }

                    // Add folders
                    final List<String> folderLabels = new ArrayList<String>();
                    // The header label goes first, so folder i in the list appears at spinner
                    // position i + 1.
                    folderLabels.add(activity.getString(R.string.workbook_folder_header));

                    // The spinner adapter is replaced only when a folder list exists.
                    if (folders != null) {
                        for (WorkbookFolder folder : folders) {
                            folderLabels.add(folder.label);
                        }

                        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                activity, android.R.layout.simple_spinner_item, folderLabels);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        folderSpinner.setAdapter(adapter);
                    }

                    // Set selected folder
                    if (selectedFolderPosition != -1) {
                        // A saved position from before a rebuild takes priority over the default.
                        folderSpinner.setSelection(selectedFolderPosition);
                    } else {
                        // select first folder in drop down
                        if (folderSpinner != null && folders.size() > 0) {
                            // Position 1 is the first folder, right after the header row.
                            folderSpinner.setSelection(1);
                        }
                    }

                    // If editor has input, assign it back to field
                    if (folderName.length() > 0) {
                        // Text typed before a rebuild is put back so the user does not lose it.
                        folderNameField.setText(folderName);
                    }
                    if (comment.length() > 0) {
                        commentField.setText(comment);
                    }

                    // The watcher and the selection listener both get the OK button so they can
                    // enable it once input is valid.
                    folderNameField.addTextChangedListener(new PublicationTextWatcher(this, okay));

                    folderSpinner.setOnItemSelectedListener(new ItemSelectedListener(this, okay));
                }

                // The cancel and OK listeners are bound in both branches, so the popup can be
                // closed while folders are still loading.
                cancel.setOnClickListener(new PublicationClickListener9(this));

                okay.setOnClickListener(new PublicationFolderClickListener(this));
                return null;
            }
            case 222: {
                // Message resource id and duration arrive boxed as Integers, in that order.
                int toastMessage = ((Integer) p[0]);
                int toastDuration = ((Integer) p[1]);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), toastMessage, toastDuration).show();
                }
                return null;
            }
            case 244: {
                // Reads the publication and its ids from a Bundle; the string reads use an empty
                // default where one is given.
                final Bundle b = (Bundle) p[0];
                workbookId = b.getString(EventsErrorListener3.decodeString("", (short) (RandomLong.seed() ^ 0xffff9f2e),
                        (short) (RandomLong.seed() ^ 0xfffff9de)));

                short keyA = (short) (RandomSeeds.seed() ^ 0xffffd9de);
                short stepA = (short) (RandomSeeds.seed() ^ 0xffffbe33);
                int[] codesA = new int["".length()];
                CharCursor cursorA = new CharCursor("");
                int indexA = 0;
                while (cursorA.hasNext()) {
                    int codePoint = cursorA.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    codesA[indexA] = transform.encode((indexA * stepA ^ keyA) + transform.decode(codePoint));
                    indexA++;
                }
                publicationKey = b.getString(new String(codesA, 0, indexA), "");

                short keyB = (short) (RandomLong.seed() ^ 0xffffe903);
                int[] codesB = new int["".length()];
                CharCursor cursorB = new CharCursor("");
                int indexB = 0;
                while (cursorB.hasNext()) {
                    int codePoint = cursorB.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    short[] table = ShortLookup.table;
                    codesB[indexB] = transform.encode(decoded - (table[indexB % table.length] ^ keyB + indexB));
                    indexB++;
                }
                lookupKey = b.getString(new String(codesB, 0, indexB), "");

                short keyC = (short) (RandomGenerator.seed() ^ 0x4fa2);
                int[] codesC = new int["".length()];
                CharCursor cursorC = new CharCursor("");
                int indexC = 0;
                while (cursorC.hasNext()) {
                    int codePoint = cursorC.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    codesC[indexC] = transform.encode(keyC + keyC + indexC + transform.decode(codePoint));
                    indexC++;
                }
                // publication is null when the Bundle has no such entry; the hasPublication check
                // below guards the fields copied from it.
                publication = (Publication) b.getSerializable(new String(codesC, 0, indexC));

                // Missing flags read as false.
                isBookmarked = b.getBoolean(SearchResultsListener.decodeString("", (short) (RandomSeeds.seed() ^ 0xffff98b9)));
                isFlagged = b.getBoolean(TextCodec.decode("", (short) (RandomLong.seed() ^ 0xfffff16d),
                        (short) (RandomLong.seed() ^ 0xffffcf7d)));
                isCompact = b.getBoolean(CollapseImages.decryptStrnString("", (short) (RandomGenerator2.seed() ^ 0xffffbea7)));
                // hideActions is reset on every read, whatever the Bundle holds.
                hideActions = false;
                // isPreview is true when lookupKey matches a fixed regex; the empty default keeps
                // this call off null.
                isPreview = lookupKey.matches(FavPickErrorListener5.decodeString("", (short) (SeedGenerator.seed() ^ 0xffffd582)));

                // With a publication, its id, caPubId, title and thumbnail override whatever was
                // set before.
                if (hasPublication()) {
                    pubId = publication.id;
                    caPubId = publication.caPubId;
                    publicationName = publication.getTitle();
                    thumbnailUrl = publication.thumbnailUrl;

                    // A Date is formatted with DateUtil's long date form; without one the
                    // publication's raw date text is used.
                    if (publication.publishedDate != null)
                        publishedDate = (String) DateUtil.toLongDateString(420789, publication.publishedDate);
                    else
                        publishedDate = publication.publishedDateText;
                }

                short keyD = (short) (RandomGenerator2.seed() ^ 0xffffa970);
                int[] codesD = new int["".length()];
                CharCursor cursorD = new CharCursor("");
                int indexD = 0;
                while (cursorD.hasNext()) {
                    int codePoint = cursorD.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    codesD[indexD] = transform.encode(keyD + keyD + keyD + indexD + transform.decode(codePoint));
                    indexD++;
                }
                Object[] logArgs = {workbookId, new String(codesD, 0, indexD), pubId, caPubId, publicationKey,
                        publicationName, publishedDate, thumbnailUrl};
                // Logs the values just read at verbose level, under logTag.
                BLog.logVerbose(logTag,
                        AuthHeaderInterceptor.decrypt("",
                                (short) (SeedGenerator.seed() ^ 0xffffdc70), (short) (SeedGenerator.seed() ^ 0xffffe234)),
                        logArgs);
                return null;
            }
            case 719:
                return pubId;
            case 2994:
                return caPubId;
            case 3412: {
                // The superclass handles the change first; an open annotations popup is dismissed.
                super.onConfigurationChanged((Configuration) p[0]);
                PopupWindows popup = annotationPopUp;
                if (popup != null) {
                    popup.dismiss();
                }
                // Rebuild the clip popup, keeping the user's input
                if (contentContainer.getChildCount() > 0) {
                    // The spinner and text fields exist only when folders were loaded, so the
                    // input is read only then.
                    if (foldersLoaded) {
                        selectedFolderPosition = folderSpinner.getSelectedItemPosition();
                        folderName = folderNameField.getText().toString();
                        comment = commentField.getText().toString();
                    }
                    // Rebuilds with the same clipping type, so the popup reopens with the saved
                    // position and text.
                    showCreateClip(clippingType);
                }
                return null;
            }
            default:
                // Unmatched codes go to the superclass dispatcher.
                return super.dispatch(command, p);
        }
	}

    /**
     * Static counterpart of the dispatcher, reduced by the same modulus; codes that match no case
     * return null.
     */
    public static Object dispatchStatic(int action, Object... p) {
        String result = null;
        switch (action % (0x83c49a4c ^ RandomLong.seed())) {
            case 240:
                result = logTag;
                break;
            case 243: {
                // Dismiss the bookmark sync dialog
                ViewPublicationFragment fragment = (ViewPublicationFragment) p[0];
                // The fragment arrives as the first argument; its dialog is dismissed only when it
                // exists and is showing.
                ProgressDialog dialog = fragment.progressDialog2;
                if (dialog != null && dialog.isShowing()) {
                    fragment.progressDialog2.dismiss();
                }
                // The sync flag is cleared even when there was no dialog to dismiss.
                fragment.isSyncing = false;
                break;
            }
            default:
                return null;
        }
        return result;
    }

	/**
	 * Subclasses give the type used for clippings whose type is not CLIP.
	 */
	protected abstract Clipping.Type defaultClippingType();

	@Override
	public Object dispatch(int action, Object... p) {
		// Public entry to the switch; codes no case matches fall through to the superclass
		// dispatcher.
		return handleAction(action, p);
	}

    public abstract void showHighlight(Highlight highlight);

    public void cancelSyncRequest() {
        // Each instance method below passes its own fixed code, plus any arguments, to
        // handleAction, and the case that runs depends on the remainder after the seed-derived
        // modulus.
        handleAction(498919);
    }

    public void reloadContent() {
        handleAction(384922);
    }

	public Clipping createClipping(String commentText) {
        // The comment text is passed as the single argument, and the result is cast to Clipping.
        return (Clipping) handleAction(480890, commentText);
    }

	public void dismissFolderPopup() {
        handleAction(108206);
	}

	public abstract void setupToolbar();

	public Publication getPublication() {
		return (Publication) handleAction(138265);
	}

    public void clearFolderState() {
        handleAction(457053);
    }

    public Cancellable trackRequest(Cancellable request) {
        // The request is passed through and the returned value is cast back to Cancellable.
        return (Cancellable) handleAction(559027, request);
	}

	/**
	 * Display clip creation modal dialog
	 *
	 * @param type	Indicates clip content type. CLIP uses the excerptText, other types use the thumbnailUrl.
	 */
	public void showCreateClip(Clipping.Type type) {
        // The clipping type is passed as the single argument.
        handleAction(48308, type);
	}

    @Override
    public String getPublicationKey() {
        return (String) handleAction(186358);
    }

	public abstract void bindViews();

    @Override
    public long getPubId() {
        // The result is cast to Long and unboxed, so a null result would throw.
        return (Long) handleAction(253181);
    }

    public void showDeleteFailed() {
        handleAction(120431);
    }

    public void cancelLoading() {
        handleAction(456841);
    }

	public boolean validateIds() {
		// The result is unboxed from a Boolean.
		return (Boolean) handleAction(577265);
	}

    public void cancelFolderRequest() {
        handleAction(192359);
    }

	public void showToast(int resId, int toastDuration) {
        // resId and the duration are boxed into the argument array in that order.
        handleAction(54321, resId, toastDuration);
	}

    @Override
    public String getCaPubId() {
        return (String) handleAction(135236);
    }

    public void finishActionMode() {
        handleAction(66130);
    }

	/**
	 * Keep the clip popup state when the configuration changes.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
        // The new configuration is passed as the single argument.
        handleAction(303962, newConfig);
	}

	/*
	 * Inflate the contextual menu for annotations.
	 *
	 * @see android.support.v4.app.Fragment
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        handleAction(102286, menu, inflater);
	}

	/*
	 * Initialize and inflate layout.
	 *
	 * @see android.support.v4.app.Fragment
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The three framework arguments are passed in order, and the result is cast to View.
		return (View) handleAction(559123, inflater, container, savedInstanceState);
	}

    /*
    * Handle menu item clicks in response to the action bar
    * @see android.support.v4.app.Fragment
    */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The result is cast to Boolean and unboxed.
		return (Boolean) handleAction(78253, item);
	}

	/*
	 * Cancel running requests.
	 *
	 * @see android.support.v4.app.Fragment
	 */
	@Override
	public void onPause() {
        handleAction(246563);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
        handleAction(54213, menu);
	}

	/*
	 * Start syncing the workbook folders.
	 *
	 * @see android.support.v4.app.Fragment
	 */
	@Override
	public void onResume() {
        handleAction(246568);
	}

	/*
	 * Saved the state for the fragments layout.
	 *
	 * @see android.support.v4.app.Fragment
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
        // The output Bundle is passed as the single argument.
        handleAction(499031, outState);
	}


	/**
	 * Set the arguments Bundle on the Fragments to configure the views to show.
	 */
	@Override
	public void setArguments(Bundle args) {
        // The Bundle is passed as the single argument, so the superclass call happens inside the
        // switch.
        handleAction(258638, args);
	}

    public void restoreState() {
        handleAction(426996);
    }

	public abstract PublicationType getPublicationType();

	public boolean hasPublication() {
		// The result is unboxed from a Boolean.
		return (Boolean) handleAction(54318);
	}

    public abstract LinearLayout getSearchBar();


    public void clearSearch() {
        handleAction(48304);
    }

	/** Told when a clipping has been added to a folder. */
	public final SuccessListener<Boolean> saveListener = new ViewPublicationSuccessListener(this, logTag, this);
}
