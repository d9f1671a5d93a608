/*
 * Toggles one tile row between its on/off switch and its action button when the row's button is
 * clicked. onClick passes a fixed id into handleTileToggle, which picks case 3390 after the modulo
 * step. The current visibility of actionButton decides the direction, and each branch shows one of
 * the two SwitchViewHolder views and hides the other. Opening also shows the adapter's anchor view
 * and gives it a TileFeedsTouchListener built on this listener.
 */
package app.live.support;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cyterex.barclayslive.app.live.ui.generic.EditTileFeedsListAdapter;
import com.cyterex.live.R;

public class EditTileToggleListener implements View.OnClickListener {
    public final EditTileFeedsListAdapter adapter;
    public final SwitchViewHolder tileViews;

    public EditTileToggleListener(EditTileFeedsListAdapter adapter, SwitchViewHolder tileViews) {
        this.adapter = adapter;
        this.tileViews = tileViews;
    }

    private Object handleTileToggle(int functionId, Object... args) {
        switch (functionId % (0x83c49a4c ^ KeyProvider.value())) {
            case 3390: {
                View button = (View) args[0];
                // A GONE action button means the row is collapsed, so this branch expands it;
                // VISIBLE or INVISIBLE takes the collapse branch.
                if (this.tileViews.actionButton.getVisibility() == View.GONE) {
                    EditTileFeedsListAdapter.getAnchorView(this.adapter).setVisibility(View.VISIBLE);
                    EditTileFeedsListAdapter.getAnchorView(this.adapter).setOnTouchListener(new TileFeedsTouchListener(this));
                    Animation rotateLeft = AnimationUtils.loadAnimation(this.adapter.getContext(), R.anim.view_rotate_left_90);
                    Animation slideIn = AnimationUtils.loadAnimation(this.adapter.getContext(), R.anim.slide_in_right);
                    button.startAnimation(rotateLeft);
                    this.tileViews.actionButton.startAnimation(slideIn);
                    // The clicked button turns 90 degrees left while the action button enters from
                    // the right, and the switch is hidden so the two never show together.
                    this.tileViews.actionButton.setVisibility(View.VISIBLE);
                    this.tileViews.toggleSwitch.setVisibility(View.GONE);
                } else {
                    Animation rotateRight = AnimationUtils.loadAnimation(this.adapter.getContext(), R.anim.view_rotate_right_90);
                    Animation slideOut = AnimationUtils.loadAnimation(this.adapter.getContext(), R.anim.slide_out_right);
                    button.startAnimation(rotateRight);
                    this.tileViews.actionButton.startAnimation(slideOut);
                    this.tileViews.actionButton.setVisibility(View.GONE);
                    this.tileViews.toggleSwitch.setVisibility(View.VISIBLE);
                }
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int functionId, Object... args) {
        return handleTileToggle(functionId, args);
    }

    @Override
    public void onClick(View button) {
        handleTileToggle(448204, button);
    }
}
