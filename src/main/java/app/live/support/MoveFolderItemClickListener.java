/*
 * Item click listener for a move pop-up's folder list. The clicked position is looked up in the
 * given adapter. That folder's id is stored as the pop-up's targetName, and then the pop-up is
 * dismissed.
 */
package app.live.support;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.cyterex.barclayslive.app.live.ui.workbook.MovePopUp;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

public class MoveFolderItemClickListener implements AdapterView.OnItemClickListener {
    public final MovePopUp popUp;
    public final ListAdapter listAdapter;

    public MoveFolderItemClickListener(MovePopUp p, ListAdapter a) {
        this.popUp = p;
        this.listAdapter = a;
    }

    private Object handle(int cmd, Object... args) {
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3668:
                AdapterView parent = (AdapterView) args[0];
                View view = (View) args[1];
                // position and id arrive boxed through varargs and are unboxed back to int and
                // long here.
                int position = (Integer) args[2];
                long id = (Long) args[3];
                // The adapter item is cast to WorkbookFolder, so every item in listAdapter must be
                // one, and position must be valid for that adapter.
                this.popUp.targetName = ((WorkbookFolder) this.listAdapter.getItem(position)).folderId;
                // targetName is already set by the time dismiss runs, so anything that reads it
                // when the pop-up closes sees the chosen id.
                this.popUp.dismiss();
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        handle(454493, adapterView, view, position, id);
    }
}
