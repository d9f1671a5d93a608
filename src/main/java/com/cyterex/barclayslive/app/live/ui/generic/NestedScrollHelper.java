package com.cyterex.barclayslive.app.live.ui.generic;

import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import app.live.support.MersenneTwister;
import app.live.support.CharCodec;
import app.live.support.CharCursor;

import java.util.HashSet;
import java.util.Set;

public class NestedScrollHelper implements View.OnTouchListener {

	public final Set<View> nestedViews = new HashSet<View>();
	public boolean scrollParentFirst = true; // who will handle the first touch event ?
	public float lastY;
	public boolean isScrolling;
	public boolean parentTouching;

	public final ScrollView firstScrollView;
	public final ScrollView secondScrollView;

	public NestedScrollHelper(ScrollView parent, ScrollView secondInnerScrollView) {
		
		parentTouching = true;
		
		// at least one of the scroll views has to be given
		if (parent == null && secondInnerScrollView == null) {
			short key = (short) (MersenneTwister.nextInt() ^ 0xffffb9cb);
			short step = (short) (MersenneTwister.nextInt() ^ 0xffffbd09);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.nextCodePoint();
				CharCodec transform = CharCodec.of(codePoint);
				codes[index] = transform.fromCode((index * step ^ key) + transform.toCode(codePoint));
				index++;
			}
			String message = new String(codes, 0, index);
			throw new IllegalArgumentException(message);
		}
		secondScrollView = secondInnerScrollView;
		firstScrollView = parent;
		firstScrollView.setOnTouchListener(this);
		if (secondScrollView != null) {
			secondScrollView.setOnTouchListener(this);
		}

	}

	public boolean isScrollParentFirst() {
		return scrollParentFirst;
	}

	public void addNestedViews(View... views) {

		for (View view : views) {
			view.setOnTouchListener(this);
			nestedViews.add(view);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (v == firstScrollView || nestedViews.contains(v) || isScrolling) {
			isScrolling = true; // keep handling the following events of this gesture
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					if (nestedViews.contains(v)) { // touch originated within a nested view
						// process scrolling for the parent first
						if (scrollParentFirst) {
							firstScrollView.getParent().requestDisallowInterceptTouchEvent(false);
						}
						else {
							firstScrollView.getParent().requestDisallowInterceptTouchEvent(true);
						}
						return false; // not consumed
					}
					else { // if touched on parent scroll view

						if (scrollParentFirst && secondScrollView != null) {
							firstScrollView.getParent().requestDisallowInterceptTouchEvent(false);
							parentTouching = false; // parentView is not touching
							secondScrollView.onTouchEvent(event);
						}
						else {
							firstScrollView.getParent().requestDisallowInterceptTouchEvent(true);
							parentTouching = true; // parentView is touching
							firstScrollView.onTouchEvent(event); // pass further events to parent scroll view
						}
					}
					return true; // consume the event

				case MotionEvent.ACTION_MOVE:
				case MotionEvent.ACTION_SCROLL:

					float delta = event.getY() - lastY;
					lastY = event.getY();
					if (scrollParentFirst && secondScrollView != null) {
						if ((delta < 0 && secondScrollView.canScrollVertically(1)) || (delta > 0 && secondScrollView.canScrollVertically(-1))) {
							// yup we can scroll that child scroll view change touching to false
							redirectTouchEvent(false, event);
						}
						else { // nah we cannot scroll the nested view so redirect to parent
							redirectTouchEvent(true, event);
						}
					}
					else {
						if (secondScrollView == null || (delta < 0 && firstScrollView.canScrollVertically(1)) || (delta > 0 && firstScrollView.canScrollVertically(-1))) {
							// you move on to parent now
							redirectTouchEvent(true, event);
						}
						else {
							redirectTouchEvent(false, event);
						}
					}
					break;

				case MotionEvent.ACTION_UP:
					isScrolling = false;
					v.onTouchEvent(event);
					break;

				case MotionEvent.ACTION_CANCEL:
					firstScrollView.getParent().requestDisallowInterceptTouchEvent(false);
					v.onTouchEvent(event);
					break;
				default:
					v.onTouchEvent(event);
					break;
			}
			return true; // mark as handled
		}
		return false; // not yet handled
	}

	// make a clone of the incoming motion event with the given action
	private MotionEvent getCloneEvent(MotionEvent event, int action) {

		// clone to avoid mutating event
		Parcel parcel = null;
		try {
			parcel = Parcel.obtain();
			event.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			MotionEvent eventClone = MotionEvent.CREATOR.createFromParcel(parcel);
			eventClone.setAction(action);
			return eventClone;
		}
		finally {
			if (parcel != null) {
				parcel.recycle(); // clean up parcel
			}
		}
	}

	private void redirectTouchEvent(boolean touchParent, MotionEvent event) {

		firstScrollView.getParent().requestDisallowInterceptTouchEvent(touchParent);
		if (touchParent && !parentTouching) { // send a down event to the first scrollview and cancel the second one
			firstScrollView.onTouchEvent(getCloneEvent(event, MotionEvent.ACTION_DOWN));
			secondScrollView.onTouchEvent(getCloneEvent(event, MotionEvent.ACTION_CANCEL));
		}
		else if (!touchParent && parentTouching) {

			// cancel parent scroller with cancel, make cursor down and send event to second scroller
			secondScrollView.onTouchEvent(getCloneEvent(event, MotionEvent.ACTION_DOWN));
			firstScrollView.onTouchEvent(getCloneEvent(event, MotionEvent.ACTION_CANCEL));
		}
		parentTouching = touchParent;
		if (touchParent) {
			// send updates to parent
			firstScrollView.onTouchEvent(event);
		}
		else {
			secondScrollView.onTouchEvent(event);
		}
	}
}
