package app.live.support;

import android.widget.PopupWindow;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.ui.workbook.CreateFolderPopUp;

public class CreateFolderDismissListener2 implements PopupWindow.OnDismissListener {

    public final WorkbookFragment fragment;
    public final CreateFolderPopUp popUp;

    public CreateFolderDismissListener2(WorkbookFragment fragment, CreateFolderPopUp popUp) {
        this.fragment = fragment;
        this.popUp = popUp;
    }

    // Routes an encoded operation code to the matching handler.
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3489:
                onDismiss();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onDismiss() {
        // Only notify the fragment when the popup was closed after creating a folder
        if(popUp.creating){
            fragment.onFolderCreated();
        }
    }
}
