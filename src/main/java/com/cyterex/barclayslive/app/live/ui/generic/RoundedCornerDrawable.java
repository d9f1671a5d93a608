package com.cyterex.barclayslive.app.live.ui.generic;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap with the chosen corners rounded; the others stay square. The view sets
 * {@link #inverseMatrix} to the inverse of its image matrix so that the radius keeps its size on screen.
 */
public class RoundedCornerDrawable extends Drawable {
    public static String TAG = RoundedCornerDrawable.class.getSimpleName();
    public final Bitmap bitmap;
    public final Paint paint;
    public final float cornerRadius;
    public final boolean topLeft;
    public final boolean topRight;
    public final boolean bottomLeft;
    public final boolean bottomRight;
    public Matrix inverseMatrix;

    public RoundedCornerDrawable(Bitmap bitmap, float cornerRadius, boolean topLeft, boolean topRight,
                                 boolean bottomLeft, boolean bottomRight) {
        this.bitmap = bitmap;
        this.cornerRadius = cornerRadius;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF visible = new RectF(canvas.getClipBounds());
        if (!rect.intersect(visible)) {
            return;
        }
        float radius = inverseMatrix != null ? inverseMatrix.mapRadius(cornerRadius) : cornerRadius;
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Square off the corners that are not rounded.
        if (!topLeft) {
            canvas.drawRect(rect.left, rect.top, rect.left + radius, rect.top + radius, paint);
        }
        if (!topRight) {
            canvas.drawRect(rect.right - radius, rect.top, rect.right, rect.top + radius, paint);
        }
        if (!bottomLeft) {
            canvas.drawRect(rect.left, rect.bottom - radius, rect.left + radius, rect.bottom, paint);
        }
        if (!bottomRight) {
            canvas.drawRect(rect.right - radius, rect.bottom - radius, rect.right, rect.bottom, paint);
        }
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
