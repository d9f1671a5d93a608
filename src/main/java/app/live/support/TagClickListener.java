/*
 * Reports a click on a tag in a TagListView by passing the tag's FilterItem to a Callback. onClick
 * forwards a fixed opcode to dispatchClick, which acts only for remainder 3390 against the
 * DispatchKey-derived divisor.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.generic.TagListView;
import com.cyterex.barclayslive.sdk.search.FilterItem;

public class TagClickListener implements View.OnClickListener {
    public final TagListView view;
    public final Callback callback;
    public final FilterItem item;

    public TagClickListener(TagListView view, Callback callback, FilterItem item) {
        this.view = view;
        this.callback = callback;
        this.item = item;
    }

    private Object dispatchClick(int op, Object... args) {
        if ((op % (0x83c49a4c ^ DispatchKey.nextInt())) != 3390) {
            return null;
        }
        View clicked = (View) args[0];
        // A null callback makes the click a no-op. The clicked view is read but not passed on.
        if (this.callback != null) {
            this.callback.onResult(this.item);
            return null;
        }
        return null;
    }

    public Object dispatch(int opcode, Object... args) {
        return dispatchClick(opcode, args);
    }

    @Override
    public void onClick(View clicked) {
        dispatchClick(147654, clicked);
    }
}
