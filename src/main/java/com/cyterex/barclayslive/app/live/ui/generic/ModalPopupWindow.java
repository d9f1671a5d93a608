/*
 * A PopupWindow that keeps its Context and ties the host activity's transparentBackground view to
 * its own lifetime. showAtLocation makes that view visible and dismiss hides it again.
 * showCentered logs a message under logTag, makes the window touchable and focusable, and centers
 * it on a parent view. dismissAndHideBackground closes the window but leaves the overlay as it is.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import app.live.support.MersenneTwister;
import support.LiteralKeyTable;
import app.live.support.CharCodec;
import app.live.support.CharCursor;

public class ModalPopupWindow extends PopupWindow {

	public static String logTag = "";

	static {
		// In the loop, + binds tighter than ^, so each table entry is XORed with key + key +
		// index. The table position wraps through index % table.length.
		short key = (short) (MersenneTwister.nextInt() ^ 0xffffec9a);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.nextCodePoint();
			CharCodec transform = CharCodec.of(codePoint);
			int code = transform.toCode(codePoint);
			short[] table = LiteralKeyTable.keys;
			codes[index] = transform.fromCode((table[index % table.length] ^ key + key + index) + code);
			index++;
		}
		logTag = new String(codes, 0, index);
	}

	public final Context context;

	public ModalPopupWindow(Context context) {

		this(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	public ModalPopupWindow(Context context, int width, int height) {

		this.context = context;
		setWidth(width);
		setHeight(height);
	}

	/***
	 * Attach this window at the center of the given view
	 * 
	 * @param parentLayout
	 */
	public void showCentered(final View parentLayout) {
		// display the popup in the middle of the screen
		short key = (short) (MersenneTwister.nextInt() ^ 0x17b6);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.nextCodePoint();
			CharCodec transform = CharCodec.of(codePoint);
			codes[index] = transform.fromCode(transform.toCode(codePoint) - (key + index));
			index++;
		}
		BLog.v(logTag, new String(codes, 0, index), new Object[0]);
		// toggle focus
		setTouchable(true);
		// Set before showing because PopupWindow applies focusability on the next show or update;
		// this lets the popup take key input such as back.
		setFocusable(true);
		// Goes through this class's override, so the background overlay is shown as well.
		showAtLocation(parentLayout, Gravity.CENTER, 0, 0);

	}

	@Override
	public void dismiss() {

		super.dismiss();
		// The overlay is looked up only in a host activity; with any other context only the window
		// itself closes.
		if (context instanceof Activity) {
			View transparentBg = ((Activity) context).findViewById(R.id.transparentBackground);
			if (transparentBg != null) {
				transparentBg.setVisibility(View.GONE);
			}
		}
	}

	public Context getHostContext() {

		return context;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {

		super.showAtLocation(parent, gravity, x, y);
		View transparentBg = context instanceof Activity ? ((Activity) context).findViewById(R.id.transparentBackground) : null;
		if (transparentBg != null) {
			transparentBg.setVisibility(View.VISIBLE);
		}
	}

	// dismisses the window without touching the background overlay
	public void dismissAndHideBackground() {
		// Calls PopupWindow.dismiss directly, skipping this class's override, so the
		// transparentBackground view keeps its current visibility.
		super.dismiss();
	}

	// The call entries that the subclasses override and hand their unknown codes to: none here.
	public Object dispatch(int code, Object... args) {
		return null;
	}

	public Object dispatchEvent(int code, Object... args) {
		return null;
	}
}
