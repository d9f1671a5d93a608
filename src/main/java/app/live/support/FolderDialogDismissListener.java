package app.live.support;

import android.app.ProgressDialog;
import android.widget.PopupWindow;

import com.cyterex.barclayslive.app.live.ui.navigation.NavigationListFolderHandler;
import com.cyterex.barclayslive.app.live.ui.workbook.CreateFolderPopUp;
import com.cyterex.live.R;

public class FolderDialogDismissListener
implements PopupWindow.OnDismissListener {
    public final NavigationListFolderHandler handler;
    public final CreateFolderPopUp popUp;

    public FolderDialogDismissListener(NavigationListFolderHandler navigationListFolderHandler, CreateFolderPopUp createFolderPopUp) {
        this.handler = navigationListFolderHandler;
        this.popUp = createFolderPopUp;
    }

    private Object showCreatingFolderDialog(int code, Object ... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            default: {
                return null;
            }
            case 3489: 
        }
        if (this.popUp.creating) {
            this.handler.progressDialog = new ProgressDialog(this.handler.context);
            this.handler.progressDialog.setTitle(R.string.workbook_folder_creating);
            this.handler.progressDialog.setMessage(this.handler.context.getString(R.string.dialog_please_wait));
            this.handler.progressDialog.setCancelable(true);
            this.handler.progressDialog.setOnDismissListener(new FolderDismissListener(this.handler));
            this.handler.progressDialog.show();
        }
        return null;
    }

    public Object dispatch(int code, Object ... args) {
        return this.showCreatingFolderDialog(code, args);
    }

    @Override
    public void onDismiss() {
        this.showCreatingFolderDialog(225896, new Object[0]);
    }
}
