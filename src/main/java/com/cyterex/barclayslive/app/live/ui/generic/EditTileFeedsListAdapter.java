/*
 * Adapts a list of Feed items to rows that each hold a title, an email-notification switch, a
 * delete button and an image. getView reuses rows through a SwitchViewHolder tag, sets the switch
 * from the feed's emailNotification value with its listener detached, and then wires or clears
 * click listeners depending on edit mode. The static helpers give listener classes access to the
 * anchor view and to a screen-coordinate hit test.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.cyterex.barclayslive.sdk.watch.feeds.Feed;
import com.cyterex.live.R;

import support.CharDecoder;
import app.live.support.CodePointReader;
import app.live.support.Counter;
import app.live.support.FeedRemoveClickListener;
import app.live.support.SwitchViewHolder;
import app.live.support.FeedSwitchListener;
import app.live.support.EditTileToggleListener;

import java.util.List;

public class EditTileFeedsListAdapter extends ArrayAdapter<Feed> {
    /**
     * Stored for getAnchorView; getView does not read it.
     */
    public final View anchorView;
    /**
     * Starts true. setEditMode only changes the field, so rows already on screen keep their old
     * state until the adapter redraws them, for example after notifyDataSetChanged.
     */
    public boolean editMode;

    public EditTileFeedsListAdapter(Context context, List<Feed> list, View anchorView) {
        // Resource id 0 is passed because getView inflates its own layout.
        super(context, 0, list);
        this.anchorView = anchorView;
        this.editMode = true;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Feed item = getItem(position);
        SwitchViewHolder switchViewHolder = null;
        // The row is inflated once and its children are cached in a tag. Recycled rows take the
        // holder from the tag, so every recycled view must have been created by this branch.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_edit_tile_feed, viewGroup, false);
            switchViewHolder = new SwitchViewHolder();
            switchViewHolder.labelView = (CustomFontTextView) view.findViewById(R.id.editTileFeedTitle);
            switchViewHolder.toggleSwitch = (CustomSwitch) view.findViewById(R.id.editTileFeedEmailCheckBox);
            switchViewHolder.actionButton = (Button) view.findViewById(R.id.editTileFeedDeleteButton);
            switchViewHolder.imageView = (ImageView) view.findViewById(R.id.editTileDeleteFeed);
            view.setTag(switchViewHolder);
        } else {
            switchViewHolder = (SwitchViewHolder) view.getTag();
        }
        // Every row field is set on each call, because a recycled row still carries the previous
        // item's state.
        switchViewHolder.labelView.setText(item.title);
        // Detach the listener while the recycled switch is set to this feed's state.
        switchViewHolder.toggleSwitch.stateListener = null;
        CustomSwitch toggleSwitch = switchViewHolder.toggleSwitch;
        String emailNotification = item.emailNotification;
        // The comparison string is built by the same per-character transform pattern, using a key
        // derived from Counter.
        short key = (short) (Counter.nextInt() ^ 0xffffdaf2);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            chars[index] = decoder.toCodePoint((key ^ index) + decoder.toValue(codePoint));
            index++;
        }
        // The switch is checked unless emailNotification equals the built string, ignoring case; a
        // null emailNotification throws NullPointerException here.
        toggleSwitch.setChecked(!emailNotification.equalsIgnoreCase(new String(chars, 0, index)));
        // The listener is attached only after setChecked and is bound to this position's item, so
        // the new listener does not see the programmatic change.
        switchViewHolder.toggleSwitch.stateListener = new FeedSwitchListener(this, item);
        if (this.editMode) {
            switchViewHolder.imageView.setVisibility(View.VISIBLE);
            switchViewHolder.imageView.setOnClickListener(new EditTileToggleListener(this, switchViewHolder));
            switchViewHolder.actionButton.setOnClickListener(new FeedRemoveClickListener(this, item, switchViewHolder));
        } else {
            // INVISIBLE keeps the image's layout space. Clearing the listeners stops a row
            // recycled from edit mode from still acting on clicks.
            switchViewHolder.imageView.setVisibility(View.INVISIBLE);
            switchViewHolder.imageView.setOnClickListener(null);
            switchViewHolder.actionButton.setOnClickListener(null);
        }
        return view;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    private boolean isTouchInside(View view, MotionEvent motionEvent) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The view's screen rectangle comes from getLocationOnScreen and is compared with the raw
        // screen coordinates of the event. Rect.contains includes the left and top edges but not
        // the right and bottom: a 30 by 40 view at (10, 20) contains (39, 59) but not (40, 59).
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight()).contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
    }

    public static View getAnchorView(EditTileFeedsListAdapter editTileFeedsListAdapter) {
        return editTileFeedsListAdapter.anchorView;
    }

    /**
     * Static bridge that lets listener classes use the private hit test.
     */
    public static boolean isViewTouched(EditTileFeedsListAdapter editTileFeedsListAdapter, View view, MotionEvent motionEvent) {
        return editTileFeedsListAdapter.isTouchInside(view, motionEvent);
    }
}
