package com.cyterex.barclayslive.app.live.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.app.live.ui.workbook.ClippingCommentModal;
import com.cyterex.barclayslive.app.live.ui.workbook.ClippingListAdapter;
import com.cyterex.barclayslive.app.live.ui.workbook.CreateFolderPopUp;
import com.cyterex.barclayslive.app.live.ui.workbook.WorkbookFolderListAdapter;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.app.live.workbook.WorkbookFolderCreator;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.workbook.Clipping;
import com.cyterex.barclayslive.sdk.workbook.WorkbookClippingsEngine;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import app.live.support.ClippingMoveCallback;
import app.live.support.ClippingUpdateCallback;
import app.live.support.ClippingsDeleteCallback;
import app.live.support.CreateFolderClickListener2;
import app.live.support.CreateFolderDismissListener2;
import app.live.support.FolderActionModeCallback;
import app.live.support.FolderCreatedListener4;
import app.live.support.FolderRequestCallback;
import app.live.support.FolderUpdateCallback;
import app.live.support.PaneToggleClickListener;
import app.live.support.PaneTouchListener;
import app.live.support.SlidingPanelListener;
import app.live.support.WorkbookActionModeCallback;
import app.live.support.WorkbookDeleteCallback;
import app.live.support.WorkbookErrorRequest;
import app.live.support.WorkbookFolderListener;
import app.live.support.WorkbookItemClickListener;
import app.live.support.WorkbookItemClickListener2;
import app.live.support.WorkbookLayoutListener;
import app.live.support.WorkbookLongClickListener3;
import app.live.support.WorkbookMoveErrorCallback;
import app.live.support.WorkbookRefreshListener2;
import app.live.support.WorkbookScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbook screen: the folders in a sliding pane, the clippings of the opened folder beside
 * them. Folders are created, renamed and deleted here; clippings are opened, commented, moved to
 * another folder and deleted, each through the workbook requests and their callbacks.
 */
public class WorkbookFragment extends PageFragment {
    public static final String TAG = WorkbookFragment.class.getSimpleName();
    public static final String errorSource = TAG;

    public WorkbookManager workbookManager;
    public List<WorkbookFolder> folders = new ArrayList<>();
    /** The opened folder; the three names are the same folder. */
    public WorkbookFolder currentFolder;
    public WorkbookFolder workbook;
    public WorkbookFolder openedWorkbook;
    public boolean keepSelection;
    public int selectedPosition;
    public WorkbookFolderListAdapter folderAdapter;
    public ListView folderList;
    public ListView clippingList;
    /** The clippings of the opened folder; the names are the same adapter. */
    public ClippingAdapter clippingAdapter;
    public ClippingAdapter itemAdapter;
    public ClippingAdapter selectionAdapter;
    public ClippingAdapter adapter;
    public ClippingAdapter firstPaneAdapter;
    public ClippingAdapter secondPaneAdapter;
    public ClippingAdapter singlePaneAdapter;
    public ClippingCommentModal commentModal;
    /** The folders beside the clippings; the names are the same layout. */
    public SlidingPaneLayout slidingPane;
    public SlidingPaneLayout slidingPaneLayout;
    public SlidingPaneLayout slidingPanel;
    public SlidingPaneLayout pane;
    public ViewGroup detailPane;
    public View arrowView;
    public SwipeRefreshLayout refreshLayout;
    public boolean suppressSwipeRefresh;
    public boolean swipeDisabled;
    /** The running selection of clippings; the two names are the same action mode. */
    public ActionMode actionMode;
    public ActionMode selectionMode;
    public ActionMode.Callback actionModeCallback = new WorkbookActionModeCallback(this);
    public final List<Clipping> selectedClippings = new ArrayList<>();

    public SuccessListener<Boolean> successListener;
    public SuccessListener<Boolean> clippingsDeletedListener;
    public SuccessListener<Boolean> foldersDeletedListener;
    public ErrorListener errorListener;
    public SuccessListener<Boolean> onMovedSuccessListener;
    public ErrorListener onMovedErrorListener;
    /** Told when a folder is created, and of its errors. */
    public SuccessListener parentFolder;
    public ErrorListener folderCallback;
    public WorkbookManager.WorkbookFolderChangeListener folderListener;

    // 207: the log tag; 221: open a clipping of a folder; 11: a selection starts or ends;
    // 212: the request is over; 12: show a message; 223: load the folders and their clippings;
    // 210: a folder was created; 222: the folders changed; 213: the folders are shown
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % 6011) {
            case 207:
                return TAG;
            case 221: {
                Clipping clipping = (Clipping) args[2];
                ((WorkbookFragment) args[0]).showClipping((WorkbookFolder) args[1], clipping.getId(), clipping.payload);
                return null;
            }
            case 11: {
                WorkbookFragment fragment = (WorkbookFragment) args[0];
                boolean selecting = (Boolean) args[1];
                fragment.swipeDisabled = fragment.suppressSwipeRefresh = selecting;
                if (fragment.clippingAdapter != null) {
                    fragment.clippingAdapter.setSelectionActive(selecting);
                }
                if (!selecting) {
                    fragment.selectionMode = null;
                }
                return null;
            }
            case 212: {
                WorkbookFragment fragment = (WorkbookFragment) args[0];
                fragment.hideProgress();
                if (fragment.commentModal != null && fragment.commentModal.isShowing()) {
                    fragment.commentModal.dismiss();
                }
                return null;
            }
            case 12: {
                WorkbookFragment fragment = (WorkbookFragment) args[0];
                fragment.hideProgress();
                if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), (Integer) args[1], Toast.LENGTH_SHORT).show();
                }
                return null;
            }
            case 223: {
                WorkbookFragment fragment = (WorkbookFragment) args[0];
                if (fragment.refreshLayout != null) {
                    fragment.refreshLayout.setRefreshing(true);
                }
                fragment.workbookManager.refreshFolders(new FolderRequestCallback(fragment, false, null),
                        fragment.errorListener, (Boolean) args[1]);
                return null;
            }
            case 210: {
                WorkbookFragment fragment = (WorkbookFragment) args[0];
                fragment.currentFolder = fragment.workbook = (WorkbookFolder) args[1];
                fragment.keepSelection = true;
                return null;
            }
            case 222:
                return dispatchStatic(223, args[0], false);
            case 213: {
                WorkbookFragment fragment = (WorkbookFragment) args[0];
                fragment.keepSelection = false;
                fragment.hideProgress();
                return null;
            }
            default:
                return null;
        }
    }

    public static Object staticDispatch(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public static Object callStatic(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public static Object dispatchFragment(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public static String getLogTag() {
        return TAG;
    }

    @Override
    public String getTitle() {
        return getString(R.string.workbook_header_text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (WorkbookManager.instance == null) {
            WorkbookManager.dispatchStatic(60133, getActivity());
        }
        workbookManager = WorkbookManager.instance;
        errorListener = folderCallback = new WorkbookErrorRequest(this, TAG, R.string.workbook_request_failed);
        clippingsDeletedListener = new ClippingsDeleteCallback(this, true);
        foldersDeletedListener = new WorkbookDeleteCallback(this, true);
        successListener = clippingsDeletedListener;
        onMovedSuccessListener = new ClippingMoveCallback(this, true);
        onMovedErrorListener = new WorkbookMoveErrorCallback(this, TAG);
        parentFolder = new FolderCreatedListener4(this, false, TAG);
        folderListener = new WorkbookFolderListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity context = getActivity();
        slidingPane = slidingPaneLayout = slidingPanel = pane = new SlidingPaneLayout(context);

        LinearLayout foldersView = new LinearLayout(context);
        foldersView.setOrientation(LinearLayout.VERTICAL);
        Button create = new Button(context);
        create.setText(R.string.workbook_folder_create);
        create.setOnClickListener(new CreateFolderClickListener2(this));
        foldersView.addView(create);
        folderList = new ListView(context);
        folderList.setOnItemClickListener(new WorkbookItemClickListener2(this));
        folderList.setOnItemLongClickListener((parent, view, position, id) -> {
            if (actionMode != null || folderAdapter == null) {
                return false;
            }
            getActivity().startActionMode(new FolderActionModeCallback(this, folderAdapter.getFolder(position)));
            return true;
        });
        foldersView.addView(folderList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        slidingPane.addView(foldersView, new SlidingPaneLayout.LayoutParams(
                (int) (240 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout detail = new LinearLayout(context);
        detail.setOrientation(LinearLayout.VERTICAL);
        detailPane = detail;
        Button arrow = new Button(context);
        arrow.setBackgroundResource(R.drawable.icon_arrow_right);
        arrow.setOnClickListener(new PaneToggleClickListener(this));
        arrowView = arrow;
        detail.addView(arrowView);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setOnRefreshListener(new WorkbookRefreshListener2(this));
        clippingList = new ListView(context);
        clippingList.setOnItemClickListener(new WorkbookItemClickListener(this));
        clippingList.setOnItemLongClickListener(new WorkbookLongClickListener3(this));
        clippingList.setOnScrollListener(new WorkbookScrollListener(this, refreshLayout));
        clippingList.setOnTouchListener(new PaneTouchListener(this));
        refreshLayout.addView(clippingList);
        detail.addView(refreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        slidingPane.addView(detail, new SlidingPaneLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        slidingPane.setPanelSlideListener(new SlidingPanelListener(this, detail));
        slidingPane.addOnLayoutChangeListener(new WorkbookLayoutListener(this));
        return slidingPane;
    }

    @Override
    public void loadContent() {
        dispatchStatic(223, this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        workbookManager.addChangeListener(folderListener);
    }

    @Override
    public void onPause() {
        workbookManager.removeChangeListener(folderListener);
        super.onPause();
    }

    public Session getListMode() {
        return getSession();
    }

    public boolean hasFolder(WorkbookFolder folder) {
        for (WorkbookFolder each : folders) {
            if (each.folderId.equals(folder.folderId)) {
                return true;
            }
        }
        return false;
    }

    /** Shows the clippings of a folder, closing the folder pane if asked. */
    public void openFolder(int position, boolean closePane) {
        if (folderAdapter == null || position < 0 || position >= folderAdapter.getCount()) {
            return;
        }
        currentFolder = workbook = folderAdapter.getFolder(position);
        folderAdapter.selectedFolder = currentFolder;
        folderAdapter.notifyDataSetChanged();
        clippingAdapter = itemAdapter = selectionAdapter = adapter = firstPaneAdapter = secondPaneAdapter = singlePaneAdapter =
                new ClippingAdapter(getActivity(), this, currentFolder, getSession());
        clippingList.setAdapter(clippingAdapter);
        if (closePane) {
            slidingPane.closePane();
        }
    }

    public void openWorkbook(int position, boolean closePane) {
        openFolder(position, closePane);
    }

    public void showInDetailPane(int position) {
        openFolder(position, true);
    }

    /** Both panes show at once where the screen is wide enough. */
    public boolean isMultiPane() {
        return slidingPane != null && !slidingPane.isSlideable();
    }

    public boolean isTwoPane() {
        return isMultiPane();
    }

    public boolean isPaneLayout() {
        return slidingPane != null && slidingPane.isSlideable();
    }

    /** Shows the folders again with the opened folder's clippings. */
    public void refreshViews() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (folderAdapter == null || currentFolder == null) {
            return;
        }
        for (int i = 0; i < folderAdapter.getCount(); i++) {
            if (folderAdapter.getFolder(i).folderId.equals(currentFolder.folderId)) {
                openFolder(i, false);
                return;
            }
        }
    }

    public void refreshView() {
        refreshViews();
    }

    public void refreshClippings() {
        refreshViews();
    }

    public void refreshFolders() {
        dispatchStatic(223, this, true);
    }

    /** A folder's box was ticked or cleared. */
    public void handleResult(Integer position) {
        folderAdapter.notifyDataSetChanged();
    }

    /** Opens the publication of a clipping of a folder. */
    public void showClipping(WorkbookFolder folder, String clippingId, String payload) {
        for (Clipping clipping : folder.clippings) {
            if (clipping.getId() != null && clipping.getId().equals(clippingId) && clipping.publicationId != 0) {
                getNavigationActivity().openPublicationById(String.valueOf(clipping.publicationId));
                return;
            }
        }
    }

    public void onClippingChanged(Clipping clipping) {
        if (clipping.selected && !selectedClippings.contains(clipping)) {
            selectedClippings.add(clipping);
        } else if (!clipping.selected) {
            selectedClippings.remove(clipping);
        }
        if (actionMode != null) {
            Menu menu = actionMode.getMenu();
            MenuItem move = menu.findItem(R.id.action_move);
            MenuItem delete = menu.findItem(R.id.action_delete);
            if (move != null) {
                move.setVisible(!selectedClippings.isEmpty());
            }
            if (delete != null) {
                delete.setVisible(!selectedClippings.isEmpty());
            }
        }
    }

    public void onClippingSelectionChanged(Clipping clipping) {
        onClippingChanged(clipping);
    }

    public void selectClipping(Clipping clipping) {
        clipping.selected = true;
        onClippingChanged(clipping);
    }

    public void toggleSelection(int position) {
        clippingAdapter.setClippingSelected(null, position, !clippingAdapter.clippings.get(position).selected);
    }

    public void clearSelection() {
        for (Clipping clipping : selectedClippings) {
            clipping.selected = false;
        }
        selectedClippings.clear();
    }

    /** A selection of clippings started: deleting now tells of clippings. */
    public void setActionMode(ActionMode mode) {
        actionMode = selectionMode = mode;
        successListener = clippingsDeletedListener;
        addActionMode(mode);
    }

    public void hideProgress() {
        hideSpinner();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /** The folder pop-up closed after sending its folder. */
    public void onFolderCreated() {
        showSpinner();
    }

    /** Opens the pop-up that renames a folder. */
    public void showRenameFolder(WorkbookFolder folder) {
        CreateFolderPopUp popUp = new CreateFolderPopUp(getActivity(), WorkbookFolderCreator.forFolder(getActivity(), folder,
                new FolderUpdateCallback(this, true, TAG), errorListener));
        popUp.setOnDismissListener(new CreateFolderDismissListener2(this, popUp));
        popUp.showCentered(getView());
    }

    /** Saves the comment of a clipping. */
    public void updateClippingComment(String clippingId, String key, String comment) {
        for (Clipping clipping : currentFolder.clippings) {
            if (clippingId.equals(clipping.getId())) {
                clipping.comment = comment;
                WorkbookClippingsEngine engine = workbookManager.clippingsEngine;
                Request request = engine.createRequest(Request.Method.POST,
                        engine.formatConfigUrl(R.string.CONFIG_SERVER_WORKBOOK_UPDATE_CLIPPING),
                        WorkbookClippingsEngine.payloadBuilder.clippingToJson(clipping), WorkbookClippingsEngine.voidSuccessParser,
                        new ClippingUpdateCallback(this, false, TAG), errorListener);
                request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S_BACKUP);
                engine.enqueue(request);
                showSpinner();
                return;
            }
        }
    }

    /** The clippings of the opened folder, under the names that the listeners use. */
    public static class ClippingAdapter extends ClippingListAdapter {
        public final List<Clipping> items;

        public ClippingAdapter(Activity context, WorkbookFragment fragment, WorkbookFolder folder, Session session) {
            super(context, fragment, folder, session);
            items = clippings;
        }

        public void setItemSelected(View view, int position, boolean selected) {
            setClippingSelected(view, position, selected);
        }

        public void markSelected(View view, int position, boolean selected) {
            setClippingSelected(view, position, selected);
        }

        public void setItemChecked(View view, int position, boolean selected) {
            setClippingSelected(view, position, selected);
        }
    }
}
