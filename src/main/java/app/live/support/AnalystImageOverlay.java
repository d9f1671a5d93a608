/*
 * Two separate jobs share this class. The static dispatcher draws a string centred on an editable
 * copy of a bitmap, with the text size scaled by screen density. The instance side is a success
 * callback. It stores the analyst JSON in the manager's cache under its data file, then passes the
 * result and JSON on to the wrapped listener.
 */
package app.live.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.AnalystManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.analyst.AnalystResult;

import org.json.JSONObject;

public class AnalystImageOverlay
implements SuccessListener {
    public final AnalystManager manager;
    public final DataFile dataFile;
    public final SuccessListener listener;

    /**
     * Each public entry point sends a selector through the same modulus as the rest of the
     * package, and only the matching case label runs. Any other selector returns null.
     */
    public static Object dispatchStatic(int n, Object ... args) {
        switch (n % (0x83c49a4c ^ BLEReadCallback.mask())) {
            case 2: {
                Context context = (Context)args[0];
                Bitmap bitmap = (Bitmap)args[1];
                String string = (String)args[2];
                float f = context.getResources().getDisplayMetrics().density;
                Object object = bitmap.getConfig();
                // Bitmap.getConfig() can return null. Falling back to ARGB_8888 gives copy() a
                // concrete config to use.
                if (object == null) {
                    object = Bitmap.Config.ARGB_8888;
                }
                // The copy is requested as mutable because Canvas can only draw into a mutable
                // bitmap. The caller's bitmap is never drawn on, and this copy is what gets
                // returned.
                object = bitmap.copy((Bitmap.Config)object, true);
                Canvas canvas = new Canvas((Bitmap)object);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.rgb(255, 255, 255));
                // The size is 14 density-independent pixels, converted and then truncated to whole
                // pixels. For example, density 1.5 gives 21px and density 2.0 gives 28px.
                paint.setTextSize((float)((int)(14.0f * f)));
                paint.setShadowLayer(1.0f, 0.0f, 1.0f, Color.WHITE);
                Rect rect = new Rect();
                // Worked example of the integer centring below: a 100x50 bitmap with 40x10 text
                // bounds gives x = (100-40)/2 = 30 and a baseline of y = (50+10)/2 = 30.
                paint.getTextBounds(string, 0, string.length(), rect);
                // Centers the text on the copied bitmap
                canvas.drawText(string, (((Bitmap)object).getWidth() - rect.width()) / 2, (((Bitmap)object).getHeight() + rect.height()) / 2, paint);
                return object;
            }
        }
        return null;
    }

    public AnalystImageOverlay(AnalystManager analystManager, DataFile dataFile, SuccessListener successListener) {
        this.manager = analystManager;
        this.dataFile = dataFile;
        this.listener = successListener;
    }

    private Object handle(int n, Object ... args) {
        switch (n % (0x83c49a4c ^ BLEReadCallback.mask())) {
            case 5879: {
                Object object = args[0];
                JSONObject json = (JSONObject)args[1];
                AnalystResult analystResult = (AnalystResult)object;
                // The cache is filled before the wrapped listener runs, so that listener already
                // sees the entry for this data file.
                this.manager.cache.put(this.dataFile, json);
                this.listener.onSuccess(analystResult, json);
                return null;
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int n, Object ... args) {
        return this.handle(n, args);
    }

    @Override
    public void onSuccess(Object object, JSONObject json) {
        // onSuccess sends a fixed selector through handle, and the resulting case caches and
        // forwards.
        this.handle(78011, object, json);
    }
}
