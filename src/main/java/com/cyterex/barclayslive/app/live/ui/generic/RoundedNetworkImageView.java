/*
 * Shows a network-loaded image either clipped to a circle or with chosen corners rounded. It does
 * this by swapping the bitmap given to setImageBitmap for a CircleDrawable or a
 * RoundedCornerDrawable. The flags circle, cornerRadius and the four corner booleans are filled
 * from XML attributes in the attribute constructors or by setCircle. They must be set before the
 * bitmap arrives, because the drawable is chosen only when a bitmap is set. The setters and
 * overrides forward to dispatch, and keys with no case there go to the parent's dispatchOp. Before
 * normal drawing, onDraw gives a RoundedCornerDrawable the inverse of the current image matrix.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;

import app.live.support.CharCursor;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.NavigationServiceInitializer;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.ResourceIds;
import app.live.support.SearchResultsListener;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.TextCodec;

public class RoundedNetworkImageView extends NetworkImageView {

	/**
	 * When true, setImageBitmap uses a CircleDrawable and ignores cornerRadius and the corner
	 * flags.
	 */
	public boolean        circle      = false;

	/**
	 * Radius in pixels, as TypedArray.getDimension returns it; rounding applies only when this is
	 * above zero and at least one corner flag below is true.
	 */
	public float          cornerRadius      = 0;
	public boolean        cornerTopLeft     = false;
	public boolean        cornerTopRight    = false;
	public boolean        cornerBottomRight = false;
	public boolean        cornerBottomLeft  = false;

	/**
	 * Tag for the verbose logs written while drawing and while setting a bitmap.
	 */
	public static String  TAG         = NavigationServiceInitializer.decodeString("",(short)(RandomSeeds.nextSeed() ^ 0xffffa43f),(short)(RandomSeeds.nextSeed() ^ 0xffffdf17));

	/**
	 * The context-only constructor reads no attributes, so the fields keep their defaults: no
	 * circle, zero radius and no rounded corners.
	 */
	public RoundedNetworkImageView(final Context context) {
		super(context);
	}

	public RoundedNetworkImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Reads the rounding attributes from the layout, and also sets the default and error image
		// ids inherited from NetworkImageView.
		dispatch(126252, attrs);
	}

	public RoundedNetworkImageView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		dispatch(126252, attrs);
	}

	/**
	 * Method to indicate whether the image should be displayed in a "circle" or
	 * in a rectangle with rounded corners. If true, the radius and corners will be ignored.
	 * 
	 * @param circle
	 *            Show image as a 'circle' or not
	 */
	public void setCircle(final boolean circle) {
		// Only the flag changes; an image already on screen keeps its drawable until a bitmap is
		// set again.
		dispatch(384707, circle);
	}

	@Override
	public void onDraw(final Canvas canvas) {
		dispatch(252484, canvas);
	}

	@Override
	public final void setImageBitmap(final Bitmap bitmap) {
		dispatch(565057, bitmap);
	}

	/**
	 * Reduces i modulo a value from MersenneTwister.nextInt() and branches on the remainder; any
	 * other remainder goes to the parent's dispatchOp, so this method also serves calls made
	 * through dispatchOp.
	 */
	private Object dispatch(final int i, final Object...args) {
		final int key = i % (0x83c49a4c ^ MersenneTwister.nextInt());
		switch (key) {
			case 3: { // setCircle(boolean circle)
				this.circle = (Boolean)args[0];
				return null;
			}
			case 21: { // read the view's XML attributes
				final AttributeSet attrs = (AttributeSet)args[0];
				// The TypedArray indices read below follow the order of
				// ResourceIds.roundedNetworkImageViewAttrs, so reordering that array would read
				// the wrong flags.
				final TypedArray ta = getContext().obtainStyledAttributes(attrs, ResourceIds.roundedNetworkImageViewAttrs);
				circle = ta.getBoolean(2, false);
				cornerRadius = ta.getDimension(5, 0);
				cornerTopLeft = ta.getBoolean(6, false);
				cornerTopRight = ta.getBoolean(7, false);
				cornerBottomLeft = ta.getBoolean(0, false);
				cornerBottomRight = ta.getBoolean(1, false);
				mDefaultImageId = ta.getResourceId(3, 0);
				mErrorImageId = ta.getResourceId(4, 0);
				return null;
			}
			case 22: { // onDraw(Canvas canvas)
				final Canvas canvas = (Canvas)args[0];
				// Start time, used to log how long the full draw took.
				final long start = System.currentTimeMillis();
				if (getDrawable() instanceof RoundedCornerDrawable) {
					final RoundedCornerDrawable drawable = (RoundedCornerDrawable)getDrawable();
					final Matrix imageMatrix = getImageMatrix();
					BLog.logVerbose(RoundedCornerDrawable.TAG, SubscriptionSuccessListener.decryptLiteral("",(short)(SeedGenerator.getSeedInt() ^ 0x7c6)), new Object[0]);
					// A missing or identity matrix needs no inversion, so the drawable's
					// inverseMatrix is cleared.
					if ((imageMatrix == null) || (imageMatrix.isIdentity())) {
						drawable.inverseMatrix = null;
					} else {
						// A copy of imageMatrix is stored on the drawable and then inverted in
						// place; if the matrix is singular, invert returns false, the matrix is
						// logged and inverseMatrix is reset to null so the drawable does not keep
						// the non-inverted copy.
						if (imageMatrix.invert(drawable.inverseMatrix = new Matrix(imageMatrix)) == false) {
							// Decode the obfuscated log message
							final short shift = (short)(RandomLong.nextValue() ^ 0xffffdd2b);
							final int[] codes = new int["".length()];
							final CharCursor cursor = new CharCursor("");
							int count = 0;
							while (cursor.hasNext()) {
								final int ch = cursor.next();
								final CodeTransform transform = CodeTransform.of(ch);
								codes[count] = transform.fromCode(shift + shift + count + transform.toCode(ch));
								count++;
							}
							BLog.logInfo(RoundedCornerDrawable.TAG, new String(codes, 0, count),
										imageMatrix);
							drawable.inverseMatrix = null;
						}
					}
				}
				// Normal ImageView drawing then uses the drawable prepared above.
				super.onDraw(canvas);
				BLog.logVerbose(TAG, SearchResultsListener.decodeString("",(short)(SeedStore.getCachedInt() ^ 0xffff9a1c)),
								System.currentTimeMillis() - start);
				return null;
			}
			case 23: { // setImageBitmap(Bitmap bitmap)
				final Bitmap bitmap = (Bitmap)args[0];
				// A null bitmap skips the size log, because its width and height cannot be read.
				if (bitmap != null) {
					BLog.logVerbose(TAG, TextCodec.decode("",(short)(RandomGenerator2.initSeedInt() ^ 0xffffef57),(short)(RandomGenerator2.initSeedInt() ^ 0xffffa10e)),
									bitmap, bitmap.getWidth(), bitmap.getHeight(), this, this.getWidth(), this.getHeight());
				}

				// Branch order sets precedence: null goes straight to the parent, circle wins over
				// corners, and rounding needs a positive radius plus at least one corner flag. For
				// example, radius 8 with only cornerTopLeft set gives a RoundedCornerDrawable,
				// while radius 8 with no flags shows the plain bitmap.
				if (bitmap == null) {
					super.setImageBitmap(bitmap);
				} else if (circle) {
					BLog.logVerbose(TAG, ClippingsLoader.decodeString("",(short)(RandomGenerator.nextInt() ^ 0x2116)));
					setImageDrawable(new CircleDrawable(bitmap));
				} else if ((cornerRadius > 0) && ((cornerTopLeft) || (cornerTopRight) || (cornerBottomRight) || (cornerBottomLeft))) {
					// Decode the obfuscated log message
					final short shift = (short)(MersenneTwister.nextInt() ^ 0xfffff4b1);
					final int[] codes = new int["".length()];
					final CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						final int ch = cursor.next();
						final CodeTransform transform = CodeTransform.of(ch);
						codes[count] = transform.fromCode(transform.toCode(ch) - (shift + shift + shift + count));
						count++;
					}
					BLog.logVerbose(TAG, new String(codes, 0, count));
					// The corner arguments go in the order top-left, top-right, bottom-left,
					// bottom-right, which differs from the order the fields are declared in.
					setImageDrawable(new RoundedCornerDrawable(bitmap, cornerRadius, cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight));
				} else {
					BLog.logVerbose(TAG, SubscriptionNavigationListener.decodeLabel("",(short)(SeedGenerator.getSeedInt() ^ 0x3678)));
					super.setImageBitmap(bitmap);
				}
				return null;
			}
			default:
				// Any other key goes up to NetworkImageView's dispatchOp.
				return super.dispatchOp(key, args);
		}
	}

	@Override
	public Object dispatchOp(final int i, final Object...args) {
		// Overriding dispatchOp means that calls arriving through the parent's dispatch also reach
		// this class's cases first.
		return dispatch(i, args);
	}
}
