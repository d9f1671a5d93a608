/*
 * Handles touches on an editable tile row: a press outside the tile's action button hides the
 * adapter's anchor view and clicks the tile image instead. jsonEquals compares two values that may
 * be JSON arrays, JSON objects or plain objects, passing the JSON cases to helpers elsewhere.
 */
package app.live.support;

import android.view.MotionEvent;
import android.view.View;

import com.cyterex.barclayslive.app.live.ui.generic.EditTileFeedsListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class TileFeedsTouchListener implements View.OnTouchListener {

    public final EditTileToggleListener holder;

    public TileFeedsTouchListener(EditTileToggleListener holder) {
        this.holder = holder;
    }

    // Routes a keyed call to the matching handler.
    public Object invoke(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchSeed.value())) {
            case 4145:
                return onTouch((View) args[0], (MotionEvent) args[1]);
            default:
                return null;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        // Only the press itself is examined; moves and releases return false so other handlers
        // still receive them.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean inBounds = EditTileFeedsListAdapter
                    .isViewTouched(holder.adapter,
                    holder.tileViews.actionButton, event);
            if (!inBounds) {
                EditTileFeedsListAdapter.getAnchorView(holder.adapter)
                        .setVisibility(View.GONE);
                holder.tileViews.imageView.performClick();
                // A press inside the action button also returns false, so the view's normal touch
                // handling continues.
                handled = true;
            }
        }
        return handled;
    }

    public static Object jsonEquals(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchSeed.value())) {
            case 2: {
                Object a = args[0];
                Object b = args[1];
                if (a == null && b == null) {
                    return true;
                }
                // Values of different classes never match, so for example Integer 1 and Long 1
                // compare as false before equals is reached.
                if (a == null || b == null || a.getClass() != b.getClass()) {
                    return false;
                }
                if (a instanceof JSONArray) {
                    return ((Boolean) BookMarkTextWatcher.jsonArraysEqual(462851, (
                            JSONArray) a, (JSONArray) b)).booleanValue();
                } else if (a instanceof JSONObject) {
                    return ((Boolean) FilterSelectedListener.jsonEquals(486893, (JSONObject) a,
                            (JSONObject) b)).booleanValue();
                }
                // Anything that is neither a JSONArray nor a JSONObject falls back to its own
                // equals.
                return a.equals(b);
            }
            default:
                return null;
        }
    }
}
