/*
 * Forwards a tap on a row of the annotation pop-up list to that pop-up's selection listener,
 * passing the annotation at the tapped position. onItemClick hands the adapter arguments to a
 * selector-driven dispatch method, which other code can also reach through invoke.
 */
package app.live.support;

import android.view.View;
import android.widget.AdapterView;

import com.cyterex.barclayslive.app.live.ui.html.AnnotationListPopUp;

public class AnnotationItemClickListener implements AdapterView.OnItemClickListener {
    public final AnnotationListPopUp popup;

    public AnnotationItemClickListener(AnnotationListPopUp popup) {
        this.popup = popup;
    }

    // Routes a selector to the matching handler body.
    private Object dispatch(int selector, Object... params) {
        // The case is picked by the selector's remainder against a divisor built from a constant
        // and DispatchKey.value(). A selector that matches no case returns null and does nothing.
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 3668:
                {
                    AdapterView parent = (AdapterView) params[0];
                    View itemView = (View) params[1];
                    int pos = (Integer) params[2];
                    ((Long) params[3]).longValue();
                    // With no listener set, the tap is ignored. pos indexes popup.annotations
                    // directly, so it must lie within that list.
                    if (this.popup.selectionListener != null) {
                        this.popup.selectionListener.onAnnotationSelected(this.popup.annotations.get(pos));
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    public Object invoke(int selector, Object... params) {
        return dispatch(selector, params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
        dispatch(508592, parent, itemView, pos, id);
    }
}
