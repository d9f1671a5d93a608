package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.generic.SelectionPopUp;

/** Chooses a row of a selection pop-up; also holds the blank-text check that the forms use. */
public class SelectionClickListener implements View.OnClickListener {
    public final SelectionPopUp popup;
    public final int index;

    public SelectionClickListener(SelectionPopUp popup, int index) {
        this.popup = popup;
        this.index = index;
    }

    // Case 2: whether the text is missing or only blanks.
    public static Object isBlankOrTrue(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2: {
                String text = (String) args[0];
                return text == null || text.trim().length() == 0;
            }
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        popup.setSelectedIndex(index);
        if (popup.selectionListener != null) {
            popup.selectionListener.onSelectionChanged(index);
        }
        popup.dismiss();
    }
}
