package com.cyterex.barclayslive.app.live.ui.workbook;

import android.content.Context;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

/**
 * The grid form of a workbook folder's clippings: the state that its cells' listeners
 * (comment, click, view holder) read.
 */
public class ClippingGridAdapter {
    public final Context context;
    public final WorkbookFolder workbook;
    public final WorkbookManager workbookManager;
    public boolean editMode = false;
    public boolean selectionMode = false;
    public ClippingCommentModal commentModal;

    public ClippingGridAdapter(Context context, WorkbookFolder workbook, WorkbookManager workbookManager) {
        this.context = context;
        this.workbook = workbook;
        this.workbookManager = workbookManager;
    }
}
