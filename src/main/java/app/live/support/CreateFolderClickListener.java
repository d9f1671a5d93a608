package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.workbook.CreateFolderPopUp;

/**
 * This class provides the listener for the clicks in the {@link CreateFolderPopUp}
 * 
 */
public class CreateFolderClickListener implements View.OnClickListener {

    public final CreateFolderPopUp popUp;

    /**
     * Class constructor
     * 
     * @param popUp pop-up this listener belongs to
     */
    public CreateFolderClickListener(CreateFolderPopUp popUp) {
        this.popUp = popUp;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        invoke(490281, view);
    }

    public Object dispatch(int actionId, Object... params) {
        return invoke(actionId, params);
    }

    private Object invoke(int actionId, Object... params) {
        switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 3390:
            View view = (View) params[0];

            popUp.cancellable = popUp.folderCreator.createFolder(popUp.nameInput);

            // Dismiss the popup to continue with new folder creation
            if (popUp.cancellable != null) {
                popUp.creating = true;
                popUp.dismiss();
            }
        }
        return null;
    }

}
