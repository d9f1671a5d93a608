/*
 * Shows a popup window next to an on-screen anchor view, with an arrow that points at the anchor,
 * in several placement modes: above or below, beside, at a rectangle, at an offset, under the
 * anchor, or centred. Each public method forwards a fixed code to the instance dispatch, which
 * reduces the code modulo a value computed at call time and runs the matching case. Each show case
 * measures rootView, computes the popup's top-left corner in screen pixels and stores it in
 * popupX, popupY and popupWidth. Most show cases then call dispatchStatic to place the up or down
 * arrow and pick an animation style from the alignment field, before showAtLocation displays the
 * window.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyterex.barclayslive.app.live.util.ScreenUtil;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.AnalystResultListener;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.ByteKey;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.NavigationServiceInitializer;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.VolleyDeliveryTask;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.TextCodec;
import app.live.support.HashMixer;

import net.londatiga.android.PopupWindows;

/**
 * <h2>Description:</h2> CustomPopUp class defines the custom pop up for
 * handling pop up in application. Various modes and methods are defined for
 * custom pop up usage throught application.
 */
public class CustomPopUp<ContextType extends Context> extends PopupWindows<ContextType> implements
		PopupWindow.OnDismissListener {
	/**
	 * Tag passed as the first argument to every BLog call in this class; it is set once, in the
	 * static initializer below.
	 */
	public static String logTag = "";

	static {
		// Computed once at class load, with keys taken from two successive HashMixer.nextInt
		// calls.
		logTag = HelpSectionsLoadListener.decode("", (short) (HashMixer.nextInt() ^ 0x289d),
				(short) (HashMixer.nextInt() ^ 0x2a57));
	}

	/**
	 * Inflated template that serves as the window content; the content container and all four
	 * arrows are looked up inside it.
	 */
	public View rootView;
	public ImageView arrowUp;
	public ImageView arrowDown;
	public ImageView arrowLeft;
	public ImageView arrowRight;
	public LayoutInflater inflater;
	/**
	 * Its layout params are changed in place by the rectangle and side placement modes to shrink
	 * the content when space runs short, and those changes stay for later shows.
	 */
	public ViewGroup contentContainer;
	/**
	 * Reset to false by most show cases; the listener case only notifies while this is false.
	 */
	public boolean dismissing;
	/**
	 * Recorded by the above/below and offset modes together with anchorY.
	 */
	public View anchorView;
	public OnDismissListener dismissListener;
	public int popupY;
	public int popupX;
	public int anchorY;
	/**
	 * Zero means not yet measured; the rectangle mode measures only while this is zero and
	 * otherwise reuses the width left by an earlier show.
	 */
	public int popupWidth = 0;

	/**
	 * Holds one of the ALIGN_ constants, ALIGN_AUTO from the constructor on; the animation case of
	 * dispatchStatic reads it, so a change applies from the next show.
	 */
	public int alignment;

	/**
	 * With ALIGN_AUTO the animation side is picked from where the arrow falls across the screen
	 * width; any other value matches no case, and then no animation style is set.
	 */
	public static final int ALIGN_LEFT = 1;
	public static final int ALIGN_RIGHT = 2;
	public static final int ALIGN_CENTER = 3;
	public static final int ALIGN_REFLECT = 4;
	public static final int ALIGN_AUTO = 5;

	/**
	 * The listener case of dispatch calls onDismiss when dismissing is false.
	 */
	public interface OnDismissListener {
		Object invoke(int code, Object... args);

		void onDismiss();
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            Context
	 */
	public CustomPopUp(ContextType context) {
		// Uses the default popover template as the layout.
		this(context, R.layout.popover_template);
	}
	
	/**
	 * Constructor
	 * 
	 * @param context
	 *            Context
	 * @param layoutRes
	 *            Layout reference id
	 */
	public CustomPopUp(ContextType context, int layoutRes) {
		super(context);

		// Builds the system service name from its encoded form
		short key = (short) (RandomLong.nextInt() ^ 0xffff9cbf);
		// Each output code depends on the input character, its index, the key and an entry of
		// ShortLookup.table picked cyclically by index; the result is the system service name
		// passed to getSystemService.
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CodeTransform transform = CodeTransform.of(ch);
			int value = transform.toValue(ch);
			short[] table = ShortLookup.table;
			codes[count] = transform.toChar((table[count % table.length] ^ key + key + count) + value);
			count++;
		}
		inflater = (LayoutInflater) context.getSystemService(new String(codes, 0, count));
		// Inflated with no parent, so the root's layout params from XML are not applied;
		// WRAP_CONTENT params are set below instead.
		rootView = inflater.inflate(layoutRes, null);

		// The layout must define these ids; findViewById returns null for a missing one, and later
		// show calls would then fail when they touch that field.
		contentContainer = (ViewGroup) rootView.findViewById(R.id.content);
		arrowDown = (ImageView) rootView.findViewById(R.id.arrow_down);
		arrowUp = (ImageView) rootView.findViewById(R.id.arrow_up);
		arrowLeft = (ImageView) rootView.findViewById(R.id.arrow_left);
		arrowRight = (ImageView) rootView.findViewById(R.id.arrow_right);

		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(rootView);
		alignment = ALIGN_AUTO;
	}

	/**
	 * Runs the functionality selected by the given code with the corresponding
	 * arguments.
	 * 
	 * @param code
	 *            Selects the functionality
	 * @param args
	 *            Arguments for the selected functionality
	 * @return Object based on code.
	 */
	@SuppressWarnings("deprecation")
	public Object dispatch(int code, Object... args) {
		// Only case 6 produces a value; every other case returns null, so a caller that unboxes
		// the result needs a code that reaches case 6.
		Boolean result = null;
		// The divisor comes from MersenneTwister.nextInt at call time, so which case a code
		// reaches depends on that value. Since the codes passed here are positive, the remainder
		// is never negative.
		switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 6:
				result = mWindow.isShowing();
				break;
			case 7:
				// Stored only; dispatchStatic reads it when the next show picks its animation.
				this.alignment = (Integer) args[0];
				break;
			case 8: {
				int softInputMode = (Integer) args[0];
				mWindow.setSoftInputMode(softInputMode);
				break;
			}
			// Places the popup above or below the anchor with an up or down arrow, and hands over
			// to showBeside when the chosen side is too short.
			case 9: {
				View anchor = (View) args[0];
				preShow();
				arrowLeft.setVisibility(View.INVISIBLE);
				arrowRight.setVisibility(View.INVISIBLE);
				dismissing = false;

				// Screen coordinates of the anchor, so anchorRect and every popup position below
				// are in screen pixels.
				int[] location = new int[2];
				anchor.getLocationOnScreen(location);
				this.anchorView = anchor;
				boolean onTop = true;
				anchorY = location[1];

				Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
						+ anchor.getHeight());

				// Measuring gives the content height and width used for every placement decision
				// below.
				rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				final int rootHeight = rootView.getMeasuredHeight();
				popupWidth = rootView.getMeasuredWidth();

				// The deprecated Display getters are why the method suppresses deprecation
				// warnings.
				int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
				int screenHeight = mWindowManager.getDefaultDisplay().getHeight();

				// centerFormat is built once here and logged by both horizontal branches.
				short centerKey = (short) (MersenneTwister.nextInt() ^ 0xffffe9a6);
				int[] centerCodes = new int["".length()];
				CharCursor centerCursor = new CharCursor("");
				int centerCount = 0;
				while (centerCursor.hasNext()) {
					int ch = centerCursor.next();
					CodeTransform transform = CodeTransform.of(ch);
					centerCodes[centerCount] = transform.toChar(transform.toValue(ch) - (centerKey + centerCount));
					centerCount++;
				}
				String centerFormat = new String(centerCodes, 0, centerCount);

				int xOffset;
				// If the popup would run past the right edge, it is aligned to the anchor's right
				// edge. Example: screen 1080, anchor left 900, width 100, popup 400: 900 + 400 >
				// 1080, so popupX = 900 - 300 = 600, shifted to 630, and xOffset = 950 - 630 =
				// 320.
				if ((anchorRect.left + popupWidth) > screenWidth) {
					short key = (short) (MersenneTwister.nextInt() ^ 0xffff8b49);
					short step = (short) (MersenneTwister.nextInt() ^ 0xffff8a6e);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CodeTransform transform = CodeTransform.of(ch);
						int value = transform.toValue(ch);
						short[] table = ShortLookup.table;
						codes[count] = transform.toChar((table[count % table.length] ^ key + key + count * step) + value);
						count++;
					}
					BLog.logVerbose(logTag, new String(codes, 0, count), popupWidth, anchorRect.left);
					popupX = anchorRect.left - (popupWidth - anchor.getWidth());
					// Clamps a negative x to 0; only an unclamped x gets the 30 px shift.
					popupX = popupX < 0 ? 0 : popupX + 30;
					xOffset = anchorRect.centerX() - popupX;
					BLog.logVerbose(logTag, centerFormat, popupX, xOffset);
				} else {
					// A wider anchor centres the popup on it. Example: anchor centre 350, popup
					// 300, so popupX = 200.
					if (anchor.getWidth() > popupWidth) {
						short key = (short) (SeedStore.nextInt() ^ 0xffff8e08);
						short step = (short) (SeedStore.nextInt() ^ 0xffffea92);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int count = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CodeTransform transform = CodeTransform.of(ch);
							int value = transform.toValue(ch);
							short[] table = ShortLookup.table;
							codes[count] = transform.toChar(value - (table[count % table.length] ^ count * step + key));
							count++;
						}
						BLog.logVerbose(logTag, new String(codes, 0, count), popupWidth, anchor.getWidth());
						popupX = anchorRect.centerX() - (popupWidth / 2);
					} else {
						BLog.logVerbose(logTag,
								VolleyDeliveryTask.decode("", (short) (RandomGenerator2.nextInt() ^ 0xffff804b)),
								popupWidth, anchor.getWidth());
						popupX = anchorRect.left - 30;
					}
					// xOffset is the anchor centre's x measured from the popup's left edge, which
					// is where the arrow is drawn.
					xOffset = anchorRect.centerX() - popupX;
					BLog.logVerbose(logTag, centerFormat, popupX, xOffset);
				}

				// The popup goes above only when strictly more room lies above the anchor than
				// below; a tie puts it below.
				int dyTop = anchorRect.top;
				int dyBottom = screenHeight - anchorRect.bottom;
				if (dyTop <= dyBottom) {
					onTop = false;
				}

				// Falls back to a side pop up when there is not enough vertical space
				if (onTop) {
					// The break leaves this case without showing the window or calling onShow;
					// showBeside does its own placement.
					if (rootHeight > dyTop) {
						showBeside(anchor);
						break;
					}
					popupY = anchorRect.top - rootHeight;
				} else {
					// popupY is set before the height check, so a fallback leaves this value
					// stored but unused.
					popupY = anchorRect.bottom;
					if (rootHeight > dyBottom) {
						showBeside(anchor);
						break;
					}
				}

				BLog.logVerbose(logTag, AnalystResultListener.decode("", (short) (HashMixer.nextInt() ^ 0x78fa)), onTop);

				// The arguments match the shape of dispatchStatic case 28 (popup, arrow id, x). A
				// popup above the anchor uses the down arrow on its bottom edge.
				dispatchStatic(384732, this, onTop ? R.id.arrow_down : R.id.arrow_up, xOffset);
				int centerX = anchorRect.centerX();
				// The arguments match the shape of dispatchStatic case 29, which picks the
				// animation from the alignment and the up/down flag.
				dispatchStatic(354678, this, screenWidth, centerX, onTop);

				// With NO_GRAVITY, popupX and popupY are the popup's top-left corner on screen.
				mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, popupX, popupY);
				onShow();
				break;
			}
			// Same idea as the above/below mode, but it targets a rectangle given relative to the
			// anchor view and shrinks the content instead of falling back to a side popup.
			case 10: {
				View anchor = (View) args[0];
				Rect selectAtRect = (Rect) args[1];
				preShow();
				arrowLeft.setVisibility(View.INVISIBLE);
				arrowRight.setVisibility(View.INVISIBLE);
				dismissing = false;

				int[] location = new int[2];
				anchor.getLocationOnScreen(location);
				int locationX = location[0];
				boolean onTop = true;
				int locationY = location[1];

				// Adds the anchor's screen location, so selectAtRect becomes a screen rectangle.
				Rect anchorRect = new Rect(selectAtRect.left + locationX, selectAtRect.top + locationY,
						selectAtRect.left + locationX + selectAtRect.width(),
						locationY + selectAtRect.top + selectAtRect.height());

				int anchorWidth = anchorRect.width();
				int anchorHeight = anchorRect.height();

				rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				final int rootHeight = rootView.getMeasuredHeight();

				if (popupWidth == 0) {
					popupWidth = rootView.getMeasuredWidth();
				}

				int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
				int screenHeight = mWindowManager.getDefaultDisplay().getHeight();

				//automatically get X coord of popup (top left)
				if ((anchorRect.left + popupWidth) > screenWidth) {
					popupX = anchorRect.left - (popupWidth - anchorWidth);
					popupX = popupX < 0 ? 0 : popupX;
				} else {
					if (anchorWidth > popupWidth) {
						// The +15 here is taken back by the -15 in xOffset. Example: centre 400,
						// popup 200, so popupX = 315 and xOffset = 400 - 315 - 15 = 70.
						popupX = anchorRect.centerX() - (popupWidth / 2) + 15;
					} else {
						popupX = anchorRect.left - 30;
					}
				}
				int xOffset = anchorRect.centerX() - popupX - 15;

				int dyTop = anchorRect.top;
				int dyBottom = screenHeight - anchorRect.bottom;
				if (dyTop <= dyBottom) {
					onTop = false;
				}

				if (onTop) {
					if (rootHeight > dyTop) {
						// Too tall for the space above: the popup is pinned 15 px from the top,
						// and the content height is cut to the space above minus the rectangle's
						// height.
						popupY = 15;
						contentContainer.getLayoutParams().height = dyTop - anchorHeight;
					} else {
						popupY = anchorRect.top - rootHeight;
					}
				} else {
					popupY = anchorRect.bottom;
					if (rootHeight > dyBottom) {
						// Below the rectangle, the content height is cut to exactly the room left
						// under it.
						contentContainer.getLayoutParams().height = dyBottom;
					}
				}

				dispatchStatic(384732, this, onTop ? R.id.arrow_down : R.id.arrow_up, xOffset);
				int centerX = anchorRect.centerX();
				dispatchStatic(354678, this, screenWidth, centerX, onTop);

				mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, popupX, popupY);
				break;
			}
			// Shows the popup at x 0, below the anchor, with the up arrow near the anchor's left
			// edge. The y passed is the anchor's measured height plus a ScreenUtil value, not its
			// screen y.
			case 11: {
				View anchor = (View) args[0];
				preShow();
				arrowLeft.setVisibility(View.INVISIBLE);
				arrowRight.setVisibility(View.INVISIBLE);
				dismissing = false;

				int[] location = new int[2];
				anchor.getLocationOnScreen(location);

				Point point = new Point();
				mWindowManager.getDefaultDisplay().getSize(point);

				int screenWidth = point.x;
				int anchorX = location[0];
				// The anchor's left x stands in for a centre here, and the up/down flag is fixed
				// to true.
				dispatchStatic(354678, this, screenWidth, anchorX, true);

				int arrowX = location[0]
						+ ((Integer) ScreenUtil.dispatchDimension(480887, mContext, 12.0F)).intValue();
				dispatchStatic(384732, this, R.id.arrow_up, arrowX);

				mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, anchor.getMeasuredHeight()
						+ ((Integer) ScreenUtil.dispatchDimension(480887, mContext, Float.valueOf(13.0F))).intValue());

				onShow();
				break;
			}
			// Centres the popup on screen with all four arrows hidden and the content margins
			// zeroed; this case does not reset dismissing.
			case 12: {
				View anchor = (View) args[0];
				preShow();
				arrowLeft.setVisibility(View.INVISIBLE);
				arrowRight.setVisibility(View.INVISIBLE);
				arrowUp.setVisibility(View.INVISIBLE);
				arrowDown.setVisibility(View.INVISIBLE);

				mWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);

				// The cast requires the content container's parent in the template to be a
				// RelativeLayout.
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
				param.setMargins(0, 0, 0, 0);
				contentContainer.setLayoutParams(param);
				onShow();
				break;
			}
			// Like the above/below mode, but the vertical position starts from the anchor's
			// vertical centre, moves by the caller's offset, and never falls back.
			case 13: {
				View anchor = (View) args[0];
				int offset = (Integer) args[1];
				preShow();
				arrowLeft.setVisibility(View.INVISIBLE);
				arrowRight.setVisibility(View.INVISIBLE);
				dismissing = false;

				int[] location = new int[2];
				anchor.getLocationOnScreen(location);
				anchorView = anchor;
				boolean onTop = true;
				anchorY = location[1];

				Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
						+ anchor.getHeight());

				rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				final int rootHeight = rootView.getMeasuredHeight();
				popupWidth = rootView.getMeasuredWidth();

				int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
				int screenHeight = mWindowManager.getDefaultDisplay().getHeight();

				// Same horizontal rules as the above/below mode, except a clamped or right-aligned
				// x gets no 30 px shift.
				if ((anchorRect.left + popupWidth) > screenWidth) {
					popupX = anchorRect.left - (popupWidth - anchor.getWidth());
					popupX = popupX < 0 ? 0 : popupX;
				} else {
					if (anchor.getWidth() > popupWidth) {
						popupX = anchorRect.centerX() - (popupWidth / 2);
					} else {
						popupX = anchorRect.left - 30;
					}
				}

				int xOffset = anchorRect.centerX() - popupX;

				int dyTop = anchorRect.top;
				if (dyTop <= screenHeight - anchorRect.bottom) {
					onTop = false;
				}

				if (onTop) {
					if (rootHeight > dyTop) {
						// (top - bottom) / 2 is minus half the anchor height, so this starts from
						// centreY. Example: top 500, bottom 600 gives 550, then subtracts
						// rootHeight and offset; both branches compute the same value.
						popupY = anchorRect.top - (anchorRect.top - anchorRect.bottom) / 2 - rootHeight - offset;
					} else {
						popupY = anchorRect.top - (anchorRect.top - anchorRect.bottom) / 2 - rootHeight - offset;
					}
				} else {
					popupY = anchorRect.top - (anchorRect.top - anchorRect.bottom) / 2 + offset;
				}

				dispatchStatic(384732, this, onTop ? R.id.arrow_down : R.id.arrow_up, xOffset);
				int centerX = anchorRect.centerX();
				dispatchStatic(354678, this, screenWidth, centerX, onTop);

				mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, popupX, popupY);
				onShow();
				break;
			}
			// Places the popup to the left or right of the anchor, with a side arrow centred on
			// the anchor vertically where room allows.
			case 14: {
				View anchor = (View) args[0];
				preShow();
				arrowUp.setVisibility(View.INVISIBLE);
				arrowDown.setVisibility(View.INVISIBLE);
				dismissing = false;

				int[] location = new int[2];
				anchor.getLocationOnScreen(location);
				boolean onLeft = true;

				Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
						+ anchor.getHeight());

				rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				final int rootHeight = rootView.getMeasuredHeight();
				popupWidth = rootView.getMeasuredWidth();

				int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
				int screenHeight = mWindowManager.getDefaultDisplay().getHeight();

				int dxLeft = anchorRect.left;
				int dxRight = screenWidth - anchorRect.right;
				// onLeft names the arrow side: true puts the popup right of the anchor with the
				// left arrow showing. A tie, or more room on the left, puts the popup on the left.
				if (dxLeft >= dxRight) {
					onLeft = false;
				}

				int popupLeft;

				if (!onLeft) {
					// Too wide for the left side: the content width becomes the left room minus
					// the anchor width, and the popup is pinned 15 px from the screen edge.
					if (popupWidth > dxLeft) {
						contentContainer.getLayoutParams().width = dxLeft - anchor.getWidth();
						popupLeft = 15;
					} else {
						popupLeft = anchorRect.left - popupWidth;
					}
				} else {
					popupLeft = anchorRect.right;

					if (popupWidth > dxRight) {
						contentContainer.getLayoutParams().width = dxRight;
					}
				}

				int popupTop;
				int arrowY;

				// If the popup would overflow the bottom, its bottom is aligned with the anchor's
				// bottom. Example: screen 1920, anchor top 1800, height 100, popup 400: popupTop =
				// 1500 and arrowY = 1850 - 1500 = 350.
				if (anchorRect.top + rootHeight > screenHeight) {
					short key = (short) (RandomGenerator.nextInt() ^ 0x4b2b);
					short shift = (short) (RandomGenerator.nextInt() ^ 0x5cd1);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CodeTransform transform = CodeTransform.of(ch);
						codes[count] = transform.toChar(transform.toValue(ch) - (key + count) + shift);
						count++;
					}
					BLog.logVerbose(logTag, new String(codes, 0, count), rootHeight, anchorRect.top);

					popupTop = (anchorRect.top - rootHeight) + anchor.getHeight();
					int off;

					// Clamped to the top edge, the arrow is also raised by half the anchor height.
					if (popupTop < 0) {
						off = anchor.getHeight() / 2;
						popupTop = 0;
					} else {
						off = 0;
					}

					arrowY = anchorRect.centerY() - popupTop - off;

					BLog.logVerbose(logTag, NavigationServiceInitializer.decode("",
							(short) (RandomGenerator2.nextInt() ^ 0xffffaa66),
							(short) (RandomGenerator2.nextInt() ^ 0xffff9e26)), popupTop);
					BLog.logVerbose(logTag,
							SubscriptionSuccessListener.decode("", (short) (RandomLong.nextInt() ^ 0xffffc758)),
							anchorRect.centerY());
					BLog.logVerbose(logTag, ByteKey.decode("", (short) (RandomSeeds.nextInt() ^ 0xffffa9d2)),
							arrowY);
				} else {
					short key = (short) (RandomLong.nextInt() ^ 0xffff875c);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CodeTransform transform = CodeTransform.of(ch);
						codes[count] = transform.toChar(transform.toValue(ch) - (key ^ count));
						count++;
					}
					BLog.logVerbose(logTag, new String(codes, 0, count));
					// Otherwise the popup is centred on the anchor, so arrowY is about half the
					// popup height; for example a height of 401 gives 200.
					popupTop = anchorRect.centerY() - rootHeight / 2;
					arrowY = anchorRect.centerY() - popupTop;
				}

				int arrowId = onLeft ? R.id.arrow_left : R.id.arrow_right;
				View showArrow = (arrowId == R.id.arrow_left) ? arrowLeft : arrowRight;
				View hideArrow = (arrowId == R.id.arrow_left) ? arrowRight : arrowLeft;

				// The left arrow's measured height is used to centre whichever side arrow is
				// shown.
				final int arrowHeight = arrowLeft.getMeasuredHeight();

				showArrow.setVisibility(View.VISIBLE);
				ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();
				param.topMargin = arrowY - arrowHeight / 2;

				BLog.logVerbose(logTag, TextCodec.decode("", (short) (SeedGenerator.nextInt() ^ 0x7b31),
						(short) (SeedGenerator.nextInt() ^ 0x4fb2)), param.topMargin);

				hideArrow.setVisibility(View.INVISIBLE);

				int centerX = anchorRect.centerX();
				// onLeft is passed as the up/down flag, so it picks the PopUp or PopDown animation
				// family.
				dispatchStatic(354678, this, screenWidth, centerX, onLeft);

				mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, popupLeft, popupTop);

				onShow();
				break;
			}
			// Converts width and height from dp to pixels, truncating; FrameLayout params then
			// replace the WRAP_CONTENT params from the constructor.
			case 15: {
				int width = (Integer) args[0];
				int height = (Integer) args[1];
				int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, mContext
						.getResources().getDisplayMetrics());
				int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, mContext
						.getResources().getDisplayMetrics());
				rootView.setLayoutParams(new FrameLayout.LayoutParams(widthPx, heightPx));
				break;
			}
			// Does nothing and returns null.
			case 17:
				break;
			// Notifies the listener only while dismissing is false; nothing happens when it is
			// null.
			case 3489:
				if (!dismissing) {
					OnDismissListener listener = dismissListener;
					if (listener != null) {
						listener.onDismiss();
					}
				}
				break;
			// Unmatched codes return null, just as every non-query case does.
			default:
				return null;
		}
		return result;
	}

	/**
	 * Runs the functionality selected by the given code with the corresponding
	 * arguments.<br/>
	 * Places the up or down arrow at the requested position<br/>
	 * Sets the animation style according to the alignment
	 * 
	 * @param code
	 *            Selects the functionality
	 * @param args
	 *            Pop up instance followed by the arguments of the functionality
	 * @return Object based on code.
	 */
	public static Object dispatchStatic(final int code, final Object... args) {

		// Uses the same divisor formula as dispatch; args[0] is always the popup instance.
		switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			// Shows the requested up or down arrow with its centre at requestedX and hides the
			// other one. Example: requestedX 320 with an arrow 40 wide gives a left margin of 300.
			case 28: {
				final CustomPopUp<?> outerInstance = (CustomPopUp<?>) args[0];
				final int arrowId = (Integer) args[1];
				final int requestedX = (Integer) args[2];
				final View arrow = arrowId == R.id.arrow_up ? outerInstance.arrowUp : outerInstance.arrowDown;
				final View hideArrow = arrowId == R.id.arrow_up ? outerInstance.arrowDown : outerInstance.arrowUp;
				arrow.measure(View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
				final int arrowWidth = arrow.getMeasuredWidth();
				final ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
				param.leftMargin = requestedX - arrowWidth / 2;
				arrow.setLayoutParams(param);
				arrow.setVisibility(View.VISIBLE);
				hideArrow.setVisibility(View.INVISIBLE);
				break;
			}
			// Sets the window animation from the alignment, using PopUp styles when onTop is true
			// and PopDown styles otherwise.
			case 29: {
				final CustomPopUp<?> outerInstance = (CustomPopUp<?>) args[0];
				final int screenWidth = (Integer) args[1];
				final int requestedX = (Integer) args[2];
				final boolean onTop = (Boolean) args[3];
				// The up arrow's width is used even when the down arrow is the one shown.
				final int arrowPos = requestedX - outerInstance.arrowUp.getMeasuredWidth() / 2;
				switch (outerInstance.alignment) {
				case ALIGN_LEFT:
					outerInstance.mWindow
							.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left
									: R.style.Animations_PopDownMenu_Left);
					break;

				case ALIGN_RIGHT:
					outerInstance.mWindow
							.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right
									: R.style.Animations_PopDownMenu_Right);
					break;

				case ALIGN_CENTER:
					outerInstance.mWindow
							.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center
									: R.style.Animations_PopDownMenu_Center);
					break;

				case ALIGN_REFLECT:
					outerInstance.mWindow
							.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Reflect
									: R.style.Animations_PopDownMenu_Reflect);
					break;

				case ALIGN_AUTO:
					// Thresholds use integer division first. Example: screen 1080 gives 270 and
					// 810, so an arrowPos of 500 picks Center, and one of 270 picks Left.
					if (arrowPos <= screenWidth / 4) {
						outerInstance.mWindow
								.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left
										: R.style.Animations_PopDownMenu_Left);
					} else if (arrowPos > screenWidth / 4 && arrowPos < 3 * (screenWidth / 4)) {
						outerInstance.mWindow
								.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center
										: R.style.Animations_PopDownMenu_Center);
					} else {
						outerInstance.mWindow
								.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right
										: R.style.Animations_PopDownMenu_Right);
					}

					break;
				}
				break;
			}
			default:
				return null;
		}
		// Returns null for handled codes as well.
		return null;
	}

	/**
	 * Forwards to dispatch unchanged.
	 */
	public Object invoke(int code, Object... args) {
		return dispatch(code, args);
	}

	/**
	 * Show pop up to the left or right of an anchor view
	 * 
	 * @param anchor
	 *            Anchor view
	 */
	public void showBeside(View anchor) {
		// This and the other wrappers pass fixed codes; which case a code reaches depends on the
		// divisor computed inside dispatch.
		dispatch(270509, anchor);
	}

	/**
	 * Show pop up at a rect inside an anchor view
	 * 
	 * @param anchor
	 *            Anchor view
	 * @param selectAtRect
	 *            Rect where result is to be shown
	 */
	public void showAtRect(View anchor, Rect selectAtRect) {
		dispatch(42087, anchor, selectAtRect);
	}

	/**
	 * Show pop with an offset from anchor view
	 * 
	 * @param anchor
	 *            Anchor view
	 * @param offset
	 *            From anchor view
	 */
	public void showAtOffset(View anchor, int offset) {
		dispatch(66134, anchor, offset);
	}

	/**
	 * Set alignment of pop up
	 * 
	 * @param alignment
	 *            Alignment
	 */
	public void setAlignment(int alignment) {
		dispatch(156293, alignment);
	}

	/**
	 * Show pop up at an anchor view specified
	 * 
	 * @param anchor
	 *            Anchor view
	 */
	public void showAtAnchor(View anchor) {
		dispatch(468867, anchor);
	}

	/**
	 * Show pop up at the center of screen
	 * 
	 * @param anchor
	 *            Anchor view
	 */
	public void showCentered(View anchor) {
		dispatch(48100, anchor);
	}

	public boolean isShowing() {
		// If this code reaches a case other than 6, dispatch returns null and this unboxing throws
		// NullPointerException.
		return (Boolean) dispatch(102193);
	}

	/**
	 * Set pop up layout size
	 * 
	 * @param width
	 *            Width in dp
	 * @param height
	 *            Height in dp
	 */
	public void setSize(int width, int height) {
		// Values are in dp, not pixels.
		dispatch(559038, width, height);
	}

	public void setSoftInputMode(int softInputMode) {
		dispatch(54107, softInputMode);
	}

	@Override
	public void onDismiss() {
		// Callback from PopupWindow.OnDismissListener; it forwards its own code to dispatch.
		dispatch(340105);
	}

	@Override
	public void onShow() {
		// Called by most show cases right after showAtLocation.
		dispatch(348655);
	}

	/**
	 * Show pop up below an anchor view specified
	 * 
	 * @param anchor
	 *            Anchor view
	 */
	public void showBelow(View anchor) {
		dispatch(492913, anchor);
	}

	// the dispatch under the name that some subclasses override
	public Object invokeCommand(int code, Object... args) {
		// Behaves exactly like invoke.
		return dispatch(code, args);
	}
}
