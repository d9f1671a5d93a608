package com.cyterex.barclayslive.app.live.ui.workbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;
import com.cyterex.live.R;

import java.util.List;

/** The workbook folders that chosen clippings can be moved to, a name row each. */
public class MoveListAdapter extends BaseAdapter {
    public final Context context;
    public final List<WorkbookFolder> folders;

    public MoveListAdapter(Context context, List<WorkbookFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public WorkbookFolder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_workbook_move, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.workbookFolderTitle)).setText(getItem(position).label);
        return convertView;
    }
}
