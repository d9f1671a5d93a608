/*
 * Dismiss handler for the PDF viewer fragment's popup. When the popup closes, any text selection
 * held by the current tool is cleared.
 */
package app.live.support;

import android.widget.PopupWindow;

import com.cyterex.barclayslive.app.live.fragment.ViewPDFFragment;
import com.cyterex.barclayslive.app.live.pdf.TextSelect;

public class PdfPopupDismissListener implements PopupWindow.OnDismissListener {

    /**
     * The Fragment.
     */
    public final ViewPDFFragment fragment;

    /**
     * Instantiates a new Pdf popup dismiss listener.
     *
     * @param fragmentRef the fragment ref
     */
    public PdfPopupDismissListener(ViewPDFFragment fragmentRef) {
        this.fragment = fragmentRef;
    }

    private Object clearSelectionOnDismiss(final int selector, final Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 3489:
                // The instanceof check also rejects a null tool, so dismissing with no tool or
                // with another kind of tool changes nothing.
                if (this.fragment.currentTool instanceof TextSelect) {
                    ((TextSelect) this.fragment.currentTool).clearSelection();
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(final int selector, final Object... args) {
        return clearSelectionOnDismiss(selector, args);
    }

    @Override
    public void onDismiss() {
        // Runs only if 267973 reduces to case 3489.
        clearSelectionOnDismiss(267973);
    }

}
