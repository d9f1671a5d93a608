/*
 * Opens the help page from the login help modal when a view is clicked. onClick routes the view to
 * openHelpLink. There, an Intent is built with an action decoded from a stored string and given
 * the help URL of the default environment as its data. The Intent is then started from the modal's
 * context.
 */
package app.live.support;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyterex.barclayslive.app.live.ui.login.LoginHelpModal;
import com.cyterex.barclayslive.sdk.net.Environment;

public class LoginHelpLinkListener implements View.OnClickListener {

    public final LoginHelpModal modal;

    public LoginHelpLinkListener(LoginHelpModal modal) {
        this.modal = modal;
    }

    private Object openHelpLink(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 3390:
                View view = (View) args[0];
                Intent intent = new Intent(ErrorStrings.decode("",
                        (short) (KeyProviderB.getCachedInt() ^ 0xffff9179)));
                // The URL always comes from Environment.DEFAULT, not from whichever environment is
                // active.
                intent.setData(Uri.parse(Environment.DEFAULT.helpUrl));
                // The modal's context must be valid when the click arrives, because the activity
                // is started from it.
                modal.context.startActivity(intent);
        }
        return null;
    }

    public Object dispatch(int selector, Object... args) {
        return openHelpLink(selector, args);
    }

    @Override
    public void onClick(View v) {
        openHelpLink(478259, v);
    }
}
