/*
 * Closes a CreateFolderPopUp when the bound view is clicked, clearing its creating flag first;
 * onClick goes through a dispatch switch.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.workbook.CreateFolderPopUp;

public class CreateFolderDismissListener implements View.OnClickListener {

    public final CreateFolderPopUp popUp;

    public CreateFolderDismissListener(CreateFolderPopUp createFolderPopUp) {
        popUp = createFolderPopUp;
    }

    private Object dismissPopUp(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390:
                // Cleared before dismiss so the popup is no longer marked as creating once it
                // closes.
                this.popUp.creating = false;
                this.popUp.dismiss();
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int caseCode, Object... args) {
        return dismissPopUp(caseCode, args);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The clicked view is passed but the dismiss case does not read it.
        dismissPopUp(21423, view);
    }
}
