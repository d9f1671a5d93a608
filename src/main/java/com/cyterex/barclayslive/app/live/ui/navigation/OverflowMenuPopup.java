/*
 * Popup that hosts the overflow menu. The constructor inflates the menu layout, fills its
 * RecyclerView with a vertical LinearLayoutManager and an OverflowMenuAdapter, makes the root full
 * width with wrap-content height and adds it to the content container. Later, the show case
 * reveals the activity's transparent background view, and the pre-show case sizes the popup. Any
 * id this switch does not handle goes on to CustomPopUp.invoke, so the base class's actions stay
 * reachable through this override.
 */
package com.cyterex.barclayslive.app.live.ui.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.ui.generic.CustomPopUp;
import com.cyterex.live.R;

import app.live.support.MersenneTwister;
import app.live.support.OverflowMenuCallback;
import app.live.support.PopupDismissListener;

public class OverflowMenuPopup extends CustomPopUp<NavigationActivity> {

    public OverflowMenuAdapter menuAdapter;

    public OverflowMenuPopup(NavigationActivity context) {
        super(context, R.layout.popover_overflow_menu);
        final View view = inflater.inflate(R.layout.layout_overflow_menu, null);

        final RecyclerView listView = (RecyclerView) view.findViewById(R.id.menuListView);
        listView.setLayoutManager(new LinearLayoutManager(mContext));

        menuAdapter = new OverflowMenuAdapter(new OverflowMenuCallback(this));
        listView.setAdapter(menuAdapter);

        rootView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(view);
        PopupDismissListener listener = new PopupDismissListener(this);
        // The popup itself is registered as the dismiss listener, while a PopupDismissListener
        // wrapping it goes into the inherited dismissListener field.
        setOnDismissListener(this);
        dismissListener = listener;
    }

    @Override
    public void onShow() {
        performAction(366688);
    }

    // Action ids are reduced modulo a key computed at runtime; unknown ones go to the base popup.
    private Object performAction(int method, Object... args) {
        int action = method % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (action) {
            case 2: {
                // Repeats the constructor's build; each run adds another menu view to
                // contentContainer and points menuAdapter at a new adapter.
                final View view = inflater.inflate(R.layout.layout_overflow_menu, null);
                final RecyclerView listView = (RecyclerView) view.findViewById(R.id.menuListView);
                listView.setLayoutManager(new LinearLayoutManager(mContext));
                menuAdapter = new OverflowMenuAdapter(new OverflowMenuCallback(this));
                listView.setAdapter(menuAdapter);
                rootView.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                contentContainer.addView(view);
                return null;
            }
            case 17: {
                View view = mContext.findViewById(R.id.transparentBackground);
                // The background view is looked up in the activity, and nothing happens if its
                // layout lacks that id.
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                return null;
            }
            case 18: {
                // Full width and wrap-content height, passed to the base class's preShow overload.
                preShow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                return null;
            }
            default:
                // Passes the already reduced action, not the original method value, to the base
                // class.
                return super.invoke(action, args);
        }
    }

    @Override
    public Object invoke(int method, Object... params) {
        // Because invoke is overridden, every id goes through this switch before the base class
        // sees it.
        return performAction(method, params);
    }

    @Override
    public void preShow() {
        performAction(480898);
    }
}
