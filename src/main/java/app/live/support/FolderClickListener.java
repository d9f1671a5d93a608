/*
 * Forwards a click on a folder row to the adapter's callback along with the folder position fixed
 * at construction. A static helper reports the free space of the cache folder in whole mebibytes.
 */
package app.live.support;

import android.content.Context;
import android.view.View;

import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.ui.workbook.WorkbookFolderListAdapter;

import java.io.File;

public class FolderClickListener implements View.OnClickListener {
    public final WorkbookFolderListAdapter adapter;
    public final int folderPosition;

    public FolderClickListener(WorkbookFolderListAdapter adapter, int folderPosition) {

        this.adapter = adapter;
        this.folderPosition = folderPosition;
    }

    @Override
    public void onClick(View v) {
        handleClick(333995, v);
    }

    private Object handleClick(int n, Object... a) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390: {
                View v = (View) a[0];
                // A missing callback makes the click a no-op instead of throwing.
                if (adapter.callback != null) {
                    adapter.callback.onResult(folderPosition);
                }
                return null;
            }
        }
        return null;
    }

    public Object dispatch(int n, Object... a) {
        return handleClick(n, a);
    }

    public static Object getFreeSpaceMb(int n, Object... a) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2: {
                Context ctx = (Context) a[0];
                // Dividing by 1048576 (1024 × 1024) truncates, so a value of 3,145,727 gives 2; if
                // the selector does not reduce to 2, null is returned.
                return (Long) FileStorageManager.dispatchFileOps(36076, (File) ContextDirectoryLocator.resolveCacheFolder(462849, ctx)) / 1048576L;
            }
        }
        return null;
    }
}
