package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationListFolderHandler;
import com.cyterex.barclayslive.app.live.ui.workbook.CreateFolderPopUp;
import com.cyterex.barclayslive.app.live.workbook.WorkbookFolderCreator;
import com.cyterex.barclayslive.sdk.net.base.AlertErrorListener;

/**
 * Callback for creating a folder in the navigation list.
 */
public class CreateFolderCallback implements Callback {
    public final NavigationListFolderHandler handler;

    public CreateFolderCallback(NavigationListFolderHandler handler) {
        this.handler = handler;
    }

    private Object handle(int method, Object... args) {
        switch (method % (0x83c49a4c ^ SeedSource.value())) {

            case 3183:
                {
                    final Void result = (Void) args[0];
                    WorkbookFolderCreator creator = WorkbookFolderCreator.
                            create(handler.activity, new FolderCreatedListener2(handler), new AlertErrorListener(handler.activity));
                    CreateFolderPopUp createFolderPopUp = new CreateFolderPopUp(handler.activity, creator);
                    createFolderPopUp.showCentered(handler.activity.getWindow().getDecorView());
                    createFolderPopUp.setOnDismissListener(new FolderDialogDismissListener(handler, createFolderPopUp));
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int method, Object... args) {
        return handle(method, args);
    }

    @Override
    public void onResult(Object result) {
        handle(309744, result);
    }
}
