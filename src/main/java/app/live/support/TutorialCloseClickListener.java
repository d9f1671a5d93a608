/*
 * Reports a tap on the tutorial's close control to the adapter's close listener, passing a null
 * result.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.tutorial.TutorialPagerAdapter;

public class TutorialCloseClickListener implements View.OnClickListener {
    public final TutorialPagerAdapter adapter;

    public TutorialCloseClickListener(TutorialPagerAdapter tutorialPagerAdapter) {
        this.adapter = tutorialPagerAdapter;
    }

    // Routes an encoded action code to the matching handler.
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 3390:
                onClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        // The listener is read through the static accessor twice: once for the null check and once
        // for the call. With no listener set, the tap is ignored.
        if (TutorialPagerAdapter._$$Nest$fgetmOnCloseClickListener(adapter) != null) {
            TutorialPagerAdapter._$$Nest$fgetmOnCloseClickListener(adapter).onResult(null);
        }
    }
}
