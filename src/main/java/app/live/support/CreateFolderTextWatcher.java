/*
 * Re-evaluates the create button of a CreateFolderPopUp after each edit of its text.
 * afterTextChanged routes the edited text into handleTextChanged, which calls the pop-up's static
 * updateCreateButtonState with this watcher's pop-up.
 */
package app.live.support;

import android.text.Editable;

import com.cyterex.barclayslive.app.live.ui.generic.DefaultTextWatcher;
import com.cyterex.barclayslive.app.live.ui.workbook.CreateFolderPopUp;

public class CreateFolderTextWatcher extends DefaultTextWatcher {

    public final CreateFolderPopUp popUp;

    /**
     * A reduced opcode of 631 triggers the update; the Editable is cast but not read. Other values
     * go to DefaultTextWatcher's dispatch.
     */
    private Object handleTextChanged(int opcode, Object... args) {
        int variant = opcode % (0x83C49A4C ^ MersenneTwister.nextInt());
        switch (variant) {
            case 631: {
                Editable editable = (Editable) args[0];
                CreateFolderPopUp.updateCreateButtonState(426788, this.popUp);
                return null;
            }
            default:
                return super.dispatch(variant, args);
        }
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return handleTextChanged(opcode, args);
    }

    public CreateFolderTextWatcher(CreateFolderPopUp popUp) {
        super();
        this.popUp = popUp;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        handleTextChanged(78774, editable);
    }
}
