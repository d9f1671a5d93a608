package app.live.support;

import android.view.KeyEvent;
import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.sdk.util.BLog;

/**
 * Key listener for the search field.
 */
public class SearchKeyListener implements View.OnKeyListener {
    public final SearchFragment fragment;

    public SearchKeyListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    private Object handle(int method, Object... args) {
        switch (method % (0x83c49a4c ^ SeedSource.value())) {

            case 3690:
                {
                    final View v = (View) args[0];
                    final int keyCode = (Integer) args[1];
                    final KeyEvent event = (KeyEvent) args[2];
                    BLog.logVerbose((String) SearchFragment.dispatchStatic(336823),
                            TermsDialogClickListener.decodeString("",
                                    (short) (MaskSource.value() ^ 0xffffaeae),
                                    (short) (MaskSource.value() ^ 0xfffff599)),
                            keyCode);
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                        BLog.logVerbose(SearchFragment.LOG_TAG,
                                VolleyDeliveryTask.decodeText("", (short) (ShiftSource.value() ^ 0xffffd458)));
                        fragment.submitSearch();
                        return true;
                    }
                    return false;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return handle(method, args);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return (Boolean) handle(412438, v, keyCode, event);
    }
}
