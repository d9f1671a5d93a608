/*
 * Adapts a NavigationActivity to the parent-proxy type that FingerprintSettingsWorkflow expects.
 * Each override packs its arguments, with setFingerprintEnabled boxing its flag as a Boolean, and
 * calls dispatch. Dispatch reduces the key by a runtime modulus and answers selector 767 with the
 * activity's auth manager and selector 1598 with the activity itself as the context. Other
 * selectors go to the superclass. A static helper renders a nine-patch image resource into a
 * bitmap of a requested size.
 */
package app.live.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.app.live.ui.settings.FingerprintSettingsWorkflow;

public class FingerprintParentProxyImpl extends FingerprintSettingsWorkflow.AbstractParentProxy<NavigationActivity> {
    /**
     * The activity used for the auth manager and context lookups; the constructor takes it
     * separately from the one handed to the superclass.
     */
    public final NavigationActivity activity;

    public FingerprintParentProxyImpl(NavigationActivity navigationActivity, NavigationActivity navigationActivity2) {
        super(navigationActivity2);
        this.activity = navigationActivity;
    }

    // Renders a nine-patch resource into a bitmap of the given size.
    public static Object dispatchStatic(int i, Object... objArr) {
        // Selector 3 expects objArr to hold the resource id, width, height and a Context, in that
        // order.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3:
                int resId = (Integer) objArr[0];
                int width = (Integer) objArr[1];
                int height = (Integer) objArr[2];
                Bitmap bitmap = BitmapFactory.decodeResource(((Context) objArr[3]).getResources(), resId);
                // The chunk holds the nine-patch stretch data that NinePatchDrawable uses to fit
                // the image to the bounds set below.
                byte[] ninePatchChunk = bitmap.getNinePatchChunk();
                NinePatchDrawable drawable = new NinePatchDrawable(bitmap, ninePatchChunk, new Rect(), null);
                drawable.setBounds(0, 0, width, height);
                // Example: width 200 and height 48 give a 200x48 ARGB_8888 bitmap, with the
                // drawable drawn over all of it.
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                drawable.draw(new Canvas(result));
                return result;
            default:
                return null;
        }
    }

    @Override // com.cyterex.barclayslive.app.live.ui.settings.FingerprintSettingsWorkflow.AbstractParentProxy
    public AuthManager getAuthManager() {
        return (AuthManager) dispatch(96943, new Object[0]);
    }

    @Override // com.cyterex.barclayslive.app.live.ui.settings.FingerprintSettingsWorkflow.AbstractParentProxy
    public Context getContext() {
        return (Context) dispatch(61708, new Object[0]);
    }

    @Override // com.cyterex.barclayslive.app.live.ui.settings.FingerprintSettingsWorkflow.AbstractParentProxy
    public void setFingerprintEnabled(boolean z) {
        dispatch(511389, Boolean.valueOf(z));
    }

    @Override // com.cyterex.barclayslive.app.live.ui.settings.FingerprintSettingsWorkflow.AbstractParentProxy
    public Object dispatch(int i, Object... objArr) {
        Object result;
        int op = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (op != 454) {
            switch (op) {
                case 767:
                case 1598:
                    // Inside this case op can only be 767 or 1598, so the final else branch is
                    // never taken.
                    if (op == 767) {
                        result = NavigationActivity._$$Nest$fgetmAuthManager(this.activity);
                    } else if (op == 1598) {
                        result = this.activity;
                    } else {
                        result = null;
                    }
                    return result;
                default:
                    return super.dispatch(op, objArr);
            }
        }
        ((Boolean) objArr[0]).booleanValue();
        return null;
    }
}
