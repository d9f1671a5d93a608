/*
 * Keeps its own name-sorted copy of the workbook folders and renders each one as a row showing its
 * label, with a darker background for the selected folder and a checkbox tied to the folder's
 * closed flag. It also offers lookup by position, the list of folders whose closed flag is set,
 * and bulk removal. The constructor must run first, because it obtains the inflater that getView
 * uses for new rows and sorts the list. The default selection is the first folder after sorting.
 * Removal refreshes the attached list view.
 */
package com.cyterex.barclayslive.app.live.ui.workbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.FolderClickListener;
import app.live.support.HashMixer;
import app.live.support.ViewHolder;
import app.live.support.WorkbookFolderNameComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * List adapter to hold workbook folders and the selected folder.
 * It also exposes apis to get folder details and status.
 */
public class WorkbookFolderListAdapter extends BaseAdapter {
    /**
     * getView matches this by reference (==), so only the same instance held in folders gets the
     * highlight; it stays null when the adapter is built with no folders.
     */
    public WorkbookFolder selectedFolder =  null;
    public final Context context;
    public final Session session;
    public final Callback<Integer> callback ;
    public final LayoutInflater inflater;
    public final List<WorkbookFolder> folders;

    /**
     * @param context phone's context.
     * @param folders details of workbook folders present in phone
     * @param callback callback class invoked when check box is clicked.
     * @param session current session.
     */
    public WorkbookFolderListAdapter(Context context, List<WorkbookFolder> folders,
                                     Callback<Integer> callback, Session session) {
        this.context = context;
        this.session = session;
        this.callback = callback;
        // The key comes from HashMixer.nextInt() XOR a constant, cut to a short; each code point
        // is then shifted by the key plus its index through CodeTransform to build the service
        // name.
        short key = (short) (HashMixer.nextInt() ^ 0x33aa);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CodeTransform transform = CodeTransform.forCodePoint(codePoint);
            codes[length] = transform.fromValue(key + length + transform.toValue(codePoint));
            length++;
        }
        // The assembled string is the name passed to getSystemService, and the result is cast to
        // LayoutInflater for use by getView.
        inflater = (LayoutInflater) context
                .getSystemService(new String(codes, 0, length));
        // Copying means the sorting below and later removeFolders calls never reorder or shrink
        // the caller's list.
        this.folders = new ArrayList<>(folders);
        // Sorting happens before the default selection, so the selected folder is the first in
        // sorted order, not the caller's first.
        Collections.sort(this.folders, new WorkbookFolderNameComparator(this));
        if (!this.folders.isEmpty()) {
            selectedFolder = this.folders.get(0);
        }
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return getFolder(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids of later rows shift after removeFolders removes an
        // earlier one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        // A row is inflated only when no recycled view is supplied, and its holder is cached in
        // the tag so rebinding skips the findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_workbook_folder, null);
            holder = new ViewHolder();
            holder.title = (TextView) view
                    .findViewById(R.id.workbookFolderTitle);
            holder.container = (ViewGroup) view.findViewById(R.id.workbookFolderLayout);
            holder.checkBox = (CheckBox) view.findViewById(R.id.folderCheckBox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        WorkbookFolder folder = folders.get(position);
        holder.title.setText(folder.label);
        holder.container.setBackgroundColor(context.getResources().getColor(folder == selectedFolder ? R.color.bluegrey15 : R.color.bluegrey10));

        // The flag is read from OfflineManager for every row; when it is true the checkbox is
        // hidden and gets no listener, so closed flags cannot be toggled from this list.
        boolean isAuthorisationEnabled = (boolean) OfflineManager.dispatchState(498918);
        if (isAuthorisationEnabled) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Recycled rows keep the old listener, so a new FolderClickListener with the current
            // position is attached on every bind to make clicks target the folder now shown.
            holder.checkBox.setChecked(folder.closed);
            holder.checkBox.setOnClickListener(new FolderClickListener(this, position));
        }
        return view;
    }

    /**
     * @param position index to fetch the workbook folder from the list
     * @return folder details stored in the list.
     */
    public WorkbookFolder getFolder(int position) {
        return folders.get(position);
    }

    /**
     * @return folder list that are marked as checked.
     */
    public List<WorkbookFolder> getSelectedFolders() {
        List<WorkbookFolder> selectedFolders = new ArrayList<>();
        for(WorkbookFolder folder : folders) {
            // Checked means closed is true; the result follows the sorted order and is empty when
            // none are closed.
            if (folder.closed) selectedFolders.add(folder);
        }
        return selectedFolders;
    }

    /**
     * @return selected folder
     */
    public WorkbookFolder getSelectedFolder() {
        return selectedFolder;
    }

    /**
     * Removes a list of folders.
     * @param foldersToRemove to remove from list.
     */
    public void removeFolders(Collection<WorkbookFolder> foldersToRemove) {
        // removeAll matches by WorkbookFolder.equals, so every duplicate is removed;
        // selectedFolder is left unchanged even if it was removed.
        folders.removeAll(foldersToRemove);
        notifyDataSetChanged();
    }
}
