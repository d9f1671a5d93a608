/*
 * Click handler for a clear button. It empties the linked text field and hides the button itself
 * until something shows it again.
 */
package app.live.support;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;

public class BookMarksClearClickListener
implements View.OnClickListener {
    public final BookMarksFragment fragment;
    public final EditText editText;
    public final Button button;

    public BookMarksClearClickListener(BookMarksFragment bookMarksFragment, EditText editText, Button button) {
        this.fragment = bookMarksFragment;
        this.editText = editText;
        this.button = button;
    }

    /**
     * The fixed selector from onClick lands on the one case here. Any other selector does nothing
     * and returns null.
     */
    private Object handle(int n, Object ... args) {
        switch (n % (0x83c49a4c ^ BLEReadCallback.mask())) {
            case 3390: {
                View view = (View)args[0];
                // The view is not used. Setting the text to empty and hiding the button happen
                // together on every click.
                this.editText.setText((CharSequence)"");
                this.button.setVisibility(View.GONE);
                return null;
            }
        }
        return null;
    }

    public Object dispatch(int n, Object ... args) {
        return this.handle(n, args);
    }

    @Override
    public void onClick(View view) {
        this.handle(556402, view);
    }
}
