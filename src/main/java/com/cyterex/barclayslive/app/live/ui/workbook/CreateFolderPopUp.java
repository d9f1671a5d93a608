/*
 * Shows a modal popup for naming a workbook folder. It inflates the folder layout, and when the
 * WorkbookFolderCreator already has a folder name it pre-fills that name and switches the header
 * to the rename string. It also attaches a text watcher, a create listener and a cancel listener,
 * each holding this popup. The static updateCreateButtonState enables the create button only for a
 * name that is non-blank after trimming. Other operations go through dispatch13, which reduces a
 * numeric key modulo a value mixed with MersenneTwister.nextInt() and passes unhandled keys to
 * ModalPopupWindow.dispatchEvent.
 */
package com.cyterex.barclayslive.app.live.ui.workbook;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.ui.generic.ModalPopupWindow;
import com.cyterex.barclayslive.app.live.workbook.WorkbookFolderCreator;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.CreateFolderClickListener;
import app.live.support.CreateFolderDismissListener;
import support.CreateFolderShowRunnable;
import app.live.support.CreateFolderTextWatcher;
import app.live.support.MersenneTwister;
import app.live.support.RandomLong;
import app.live.support.SearchResultsListener;
import app.live.support.SeedGenerator;

public class CreateFolderPopUp extends ModalPopupWindow {

    public Context context;
    public EditText nameInput;
    public View createButton;
    public boolean creating = false;
    public Cancellable cancellable;
    public WorkbookFolderCreator folderCreator;

    public CreateFolderPopUp(Context context, WorkbookFolderCreator folderCreator) {
        super(context);
        this.context = context;
        this.folderCreator = folderCreator;
        // The name is read before the layout is built. Null means create mode, and any other value
        // means rename mode.
        String folderName = folderCreator.getFolderName();

        // Decode the obfuscated service name
        short key = (short) (SeedGenerator.getSeedInt() ^ 0x7821);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.of(code);
            // The short key is promoted to int, so each transformed value is shifted by 2 × key
            // plus its index. For example, at index 3 a value v becomes v + 2·key + 3 before
            // fromValue converts it back.
            chars[count] = transform.fromValue(key + key + count + transform.toValue(code));
            count++;
        }
        // The system service is cast to LayoutInflater, so this throws ClassCastException unless
        // the built name returns an inflater.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(new String(chars, 0, count));
        // Inflating with a null root means the XML root's layout attributes are not applied to the
        // popup content.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.popover_workbook_create_folder, null);
        setContentView(layout);

        setAnimationStyle(R.style.PopUpWindow);
        nameInput = layout.findViewById(R.id.popupFolderName);
        createButton = layout.findViewById(R.id.popupFolderCreate);

        // In rename mode both the text and the header change; in create mode the layout's defaults
        // stay.
        if(folderName != null){
            nameInput.setText(folderName);
            TextView header = layout.findViewById(R.id.popupFolderHeader);
            header.setText(context.getResources().getString(R.string.workbook_folder_rename));
        }

        nameInput.addTextChangedListener(new CreateFolderTextWatcher(this));

        createButton.setOnClickListener(new CreateFolderClickListener(this));

        layout.findViewById(R.id.popupFolderCancel).setOnClickListener(new CreateFolderDismissListener(this));

        // Runs after the listeners are attached and passes this popup as args[0], the slot case 7
        // reads. The key is reduced in the same way as in the other dispatches.
        updateCreateButtonState(426788 ,this);
    }

    // Enables the create button only when a non-blank name has been entered.
    public static Object updateCreateButtonState( int op, Object... args) {
        // Static, so the popup must be passed in args. Case 7 has no break and falls through to
        // default, so the method returns null on every path.
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {

            case 7:
                CreateFolderPopUp popUp = (CreateFolderPopUp) args[0];
                {
                    View createButton = popUp.createButton;
                    WorkbookFolderCreator folderCreator = popUp.folderCreator;
                    {
                        EditText nameInput = popUp.nameInput;
                        // Trimming makes whitespace-only names count as empty. "  " has length 0
                        // and disables the button, while " a " trims to length 1 and enables it.
                        boolean canCreate = nameInput.getText().toString().trim().length() > 0;
                        createButton.setEnabled(canCreate);
                    }
                }
            default: return null;
        }
    }


    // Runs the operation selected by the reduced call key.
    private Object dispatch13(int op, Object... args) {
        // The reduced key is kept in a variable because the default branch forwards that reduced
        // value, not the original op, to the superclass.
        int key = op % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (key) {

            case 1:
                // Stays null until code outside these cases assigns a request.
                return cancellable;

            case 5:
                View parent = (View) args[0];
                // Tablets size the popup to its content, while other devices fill the screen with
                // it.
                if (CommonApplicationController.isTablet()) {
                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                }
                setTouchable(true);
                // Focusable is required for the popup's EditText to receive keyboard input.
                setFocusable(true);

                showAtLocation(parent, Gravity.CENTER, 0, 0);

                // new Handler() binds to the calling thread's Looper, so this case must run on a
                // thread that has one, such as the UI thread. The runnable fires 200 ms after the
                // popup is shown.
                new Handler().postDelayed(new CreateFolderShowRunnable(this), 200);
                break;

            case 6:
                // Rebuilds the content the same way as the constructor, but from the given name.
                // The inflater service name comes from SearchResultsListener.decodeString with a
                // RandomLong-derived key.
                String folderName = (String) args[0];
                {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(SearchResultsListener.decodeString("",
                            (short) (RandomLong.nextInt() ^ 0xffffb08c)));
                    ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.popover_workbook_create_folder, null);
                    setContentView(layout);
                    setAnimationStyle(R.style.PopUpWindow);
                    {
                        // Reassigning the fields lets listeners that hold this popup read the new
                        // input and button instead of the replaced ones.
                        nameInput = layout.findViewById(R.id.popupFolderName);
                        createButton = layout.findViewById(R.id.popupFolderCreate);
                        if (folderName != null) {
                            nameInput.setText(folderName);
                            TextView header = layout.findViewById(R.id.popupFolderHeader);
                            header.setText(context.getResources().getString(R.string.workbook_folder_rename));
                        }
                        nameInput.addTextChangedListener(new CreateFolderTextWatcher(this));
                        createButton.setOnClickListener(new CreateFolderClickListener(this));
                        layout.findViewById(R.id.popupFolderCancel).setOnClickListener(new CreateFolderDismissListener(this));
                        updateCreateButtonState(426788, this);
                    }
                }
                break;

            default:
                // Keys this class does not handle go up to ModalPopupWindow with the
                // already-reduced value.
                return super.dispatchEvent(key, args);
        }
        return null;
    }

    @Override
    public Object dispatchEvent(int op, Object... args) {
        return dispatch13(op, args);
    }

    @Override
    public void showCentered(View parent) {
        // Passes the parent view as args[0], the anchor case 5 shows the popup against.
        this.dispatch13(282522 ,parent);
    }

    public Cancellable getCancellable(){
        // The result is cast to Cancellable, so it is null when the key lands on a case that
        // returns nothing.
        return (Cancellable) this.dispatch13(474870);
    }

}
