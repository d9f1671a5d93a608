/*
 * A Drawable that paints a bitmap inside a circle: an anti-aliased paint carries a clamped
 * BitmapShader, and draw() fills a circle centred in the canvas clip bounds. The circle's radius
 * is half the shorter side of those bounds. The intrinsic size is the bitmap's, and alpha and
 * colour filter are passed to the shared paint.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.SearchResultsListener;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ByteKey;

public class CircleDrawable extends Drawable {
	
	public static String logTag = ByteKey.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffff97e0));
	public final Bitmap bitmap;
	public final Paint paint;

	public CircleDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;

		// The shader maps the bitmap unscaled from the canvas origin, and CLAMP repeats its edge
		// pixels wherever the circle extends past the bitmap.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(shader);
	}

	@Override
	public void draw(Canvas canvas) {
		// For clip bounds of 0,0 to 200,100 the centre is (100, 50) and the radius is min(100, 50)
		// = 50.
		RectF rect = new RectF(canvas.getClipBounds());
		BLog.logVerbose(logTag, SearchResultsListener.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x255b)), rect, rect.centerX(), rect.centerY());
		canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width() / 2.0f, rect.height() / 2.0f), paint);
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmap.getHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getOpacity() {
		// Translucent because everything outside the circle stays transparent.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}
}
