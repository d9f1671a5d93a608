/*
 * Keeps a TextView enabled only while the fragment's folder name field holds text. After each
 * edit, selector 631 reads folderNameField, not the Editable it was given, and sets the enabled
 * state. Any other selector goes to DefaultTextWatcher.dispatchCall.
 */
package app.live.support;

import android.text.Editable;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.ui.generic.DefaultTextWatcher;

public class PublicationTextWatcher extends DefaultTextWatcher {
    public final ViewPublicationFragment fragment;
    public final TextView view;

    public PublicationTextWatcher(ViewPublicationFragment viewPublicationFragment, TextView textView) {
        this.fragment = viewPublicationFragment;
        this.view = textView;
    }

    @Override // com.cyterex.barclayslive.app.live.ui.generic.DefaultTextWatcher, android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        dispatchInternal(403368, editable);
    }

    @Override // com.cyterex.barclayslive.app.live.ui.generic.DefaultTextWatcher
    public Object dispatchCall(int i, Object... objArr) {
        return dispatchInternal(i, objArr);
    }

    private Object dispatchInternal(int i, Object... objArr) {
        int op = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (op != 631) {
            return super.dispatchCall(op, objArr);
        }
        Editable editable = (Editable) objArr[0];
        // Example: "" disables the view and " " enables it, since isEmpty does not trim
        // whitespace.
        this.view.setEnabled(!this.fragment.folderNameField.getText().toString().isEmpty());
        return null;
    }
}
