/*
 * Opens a folder-creation pop-up when a view is clicked, built around a folder creator that
 * targets the fragment's current parent folder and folder callback. onClick and call both go
 * through handle, which branches on the remainder of the operation code divided by a modulus
 * computed from MersenneTwister.godSeedInt(). Only remainder 3390 acts, and the pop-up gets a
 * dismiss listener bound to the same fragment and pop-up.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.ui.workbook.CreateFolderPopUp;
import com.cyterex.barclayslive.app.live.workbook.WorkbookFolderCreator;

public class CreateFolderClickListener2 implements View.OnClickListener {
    public final WorkbookFragment fragment;

    public CreateFolderClickListener2(WorkbookFragment workbookFragment) {
        this.fragment = workbookFragment;
    }

    /**
     * objArr[0] must be the clicked View for remainder 3390; every other remainder returns null
     * with no side effect.
     */
    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.godSeedInt())) {
            case 3390:
                View view = (View) objArr[0];
                WorkbookFragment workbookFragment = this.fragment;
                CreateFolderPopUp popUp = new CreateFolderPopUp(workbookFragment.getActivity(),
                        WorkbookFolderCreator.create(workbookFragment.getActivity(), workbookFragment.parentFolder, workbookFragment.folderCallback));
                // The dismiss listener is attached before the pop-up is shown, so it is in place
                // for any dismissal.
                popUp.setOnDismissListener(new CreateFolderDismissListener2(workbookFragment, popUp));
                popUp.showCentered(view);
                return null;
            default:
                return null;
        }
    }

    public Object call(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void onClick(View view) {
        handle(27434, view);
    }
}
