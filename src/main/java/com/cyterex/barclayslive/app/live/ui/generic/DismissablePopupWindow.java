/*
 * A focusable, outside-touchable PopupWindow that also shows and hides a view with id
 * transparentBackground in its host activity. When the host is a NavigationActivity or a
 * LoginActivity, showing makes that view visible and dismissing hides it; other hosts get the
 * popup without that step. Show and dismiss go through one dispatcher, and showCentered calls this
 * class's own showAtLocation, so the overlay step runs for centred popups too.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.live.R;

import app.live.support.KeyProvider;
import app.live.support.DismissOnTouchListener;
import app.live.support.DismissTouchListener;

public class DismissablePopupWindow extends PopupWindow {
    /**
     * Kept so the show and dismiss cases can find the overlay view in the host activity.
     */
    public Context hostContext;

    public DismissablePopupWindow(Context context) {
        super(context);
        this.hostContext = context;
        // Default size of 100 by 100 pixels for the single-argument constructor.
        setWidth(100);
        setHeight(100);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // The two constructors install different touch interceptors, DismissTouchListener here and
        // DismissOnTouchListener in the sized one, and each is given this popup.
        setTouchInterceptor(new DismissTouchListener(this));
    }

    public DismissablePopupWindow(Context context, int width, int height) {
        super(context);
        this.hostContext = context;
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new DismissOnTouchListener(this));
    }

    // Showing and dismissing also toggles the host activity's transparent background overlay.
    private Object dispatchPopupEvent(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 1:
                // 17 is Gravity.CENTER. This calls the overridden showAtLocation rather than
                // super, so the overlay case also runs.
                showAtLocation((View) args[0], 17, 0, 0);
                return null;
            case 7:
                // The popup is dismissed before the overlay is hidden; the instanceof chain checks
                // NavigationActivity first.
                super.dismiss();
                Context context = this.hostContext;
                if (context instanceof NavigationActivity) {
                    ((NavigationActivity) context).findViewById(R.id.transparentBackground).setVisibility(View.GONE);
                    return null;
                } else if (!(context instanceof LoginActivity)) {
                    return null;
                } else {
                    ((LoginActivity) context).findViewById(R.id.transparentBackground).setVisibility(View.GONE);
                    return null;
                }
            case 8:
                // The popup is shown before the overlay is made visible. The findViewById result
                // is used without a check, so the host layout must contain that id.
                super.showAtLocation((View) args[0], ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue(), ((Integer) args[3]).intValue());
                Context shownContext = this.hostContext;
                if (shownContext instanceof NavigationActivity) {
                    ((NavigationActivity) shownContext).findViewById(R.id.transparentBackground).setVisibility(View.VISIBLE);
                    return null;
                } else if (!(shownContext instanceof LoginActivity)) {
                    return null;
                } else {
                    ((LoginActivity) shownContext).findViewById(R.id.transparentBackground).setVisibility(View.VISIBLE);
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatchCall(int code, Object... args) {
        return dispatchPopupEvent(code, args);
    }

    public void showCentered(View view) {
        dispatchPopupEvent(516947, view);
    }

    @Override // android.widget.PopupWindow
    public void dismiss() {
        // Every dismissal made through this method also hides the overlay.
        dispatchPopupEvent(228425, new Object[0]);
    }

    @Override // android.widget.PopupWindow
    public void showAtLocation(View view, int gravity, int x, int y) {
        // The arguments are boxed in signature order for the dispatcher.
        dispatchPopupEvent(330613, view, Integer.valueOf(gravity), Integer.valueOf(x), Integer.valueOf(y));
    }

    public Object dispatch(int code, Object... args) {
        return dispatchPopupEvent(code, args);
    }
}
