/*
 * Opens a popup for a piece of annotation text beside the fragment's web view. onResult hands the
 * received text to dispatch. The matching case builds the popup, then asks the web view for the
 * selected text's location through an AnnotationLocationCallback that holds this callback, the
 * popup and the text. Only after that request is the popup shown beside the web view.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.ViewHTMLFragment;
import com.cyterex.barclayslive.app.live.ui.html.AnnotationPopUp;

public class AnnotationCallback implements Callback {
    public final ViewHTMLFragment fragment;

    public AnnotationCallback(ViewHTMLFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public Object dispatch(int opCode, Object... args) {
        // The case is picked by the remainder of opCode modulo a value computed at runtime; cases
        // 1 and 3183 run the same steps, and every path returns null.
        switch (opCode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                String annotation = (String) args[0];
                AnnotationPopUp popUp = new AnnotationPopUp(this.fragment.activity);
                AnnotationLocationCallback callback = new AnnotationLocationCallback(this, popUp, annotation);
                this.fragment.webView.getSelectedTextLoc(callback);
                popUp.showBeside(this.fragment.webView);
                break;
            }
            case 3183: {
                String annotation = (String) args[0];
                AnnotationPopUp popUp = new AnnotationPopUp(this.fragment.activity);
                AnnotationLocationCallback callback = new AnnotationLocationCallback(this, popUp, annotation);
                this.fragment.webView.getSelectedTextLoc(callback);
                popUp.showBeside(this.fragment.webView);
                break;
            }
            default:
                break;
        }
        return null;
    }
    @Override
    public void onResult(Object text) {
        this.dispatch(63293, text);
    }
}
