package support;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.cyterex.barclayslive.app.live.ui.workbook.CreateFolderPopUp;

/** Run once the create-folder pop-up shows: puts the focus in the name field and opens the keyboard. */
public class CreateFolderShowRunnable implements Runnable {
    public final CreateFolderPopUp popUp;

    public CreateFolderShowRunnable(CreateFolderPopUp popUp) {
        this.popUp = popUp;
    }

    @Override
    public void run() {
        if (popUp.nameInput == null || !popUp.isShowing()) {
            return;
        }
        popUp.nameInput.requestFocus();
        InputMethodManager manager = (InputMethodManager) popUp.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(popUp.nameInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
