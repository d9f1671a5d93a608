/*
 * Holds the views and count for one entry of a SelectionPopUp: a text view, an image view and an
 * int that can all be replaced, while the pop-up reference is fixed at construction.
 */
package app.live.support;

import android.widget.ImageView;

import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.SelectionPopUp;

public class SelectionViewHolder {
    public CustomFontTextView textView;
    public ImageView imageView;
    public int count;
    public final SelectionPopUp selectionPopup;

    public SelectionViewHolder(SelectionPopUp selectionPopUp, CustomFontTextView textView, ImageView imageView, int i) {
        this.selectionPopup = selectionPopUp;
        this.textView = textView;
        this.imageView = imageView;
        this.count = i;
    }
}
