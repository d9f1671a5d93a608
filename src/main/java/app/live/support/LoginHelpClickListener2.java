/*
 * Opens login help from the help panel. A tap builds a URL from the default environment's base URL
 * plus a decoded path, and builds an Intent whose action is decoded in place. It then starts that
 * Intent from the modal's context and hides the activity's help panel.
 */
package app.live.support;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.barclayslive.app.live.ui.login.LoginHelpModal;
import com.cyterex.barclayslive.sdk.net.Environment;

public class LoginHelpClickListener2 implements View.OnClickListener {
    public final LoginHelpModal modal;

    public LoginHelpClickListener2(LoginHelpModal modal) {
        this.modal = modal;
    }

    public Object dispatch(int method, Object... args) {
        return handleHelpClick(method, args);
    }

    @Override
    public void onClick(View v) {
        handleHelpClick(69511, v);
    }

    private Object handleHelpClick(int method, Object... args) {
        // the method id is reduced by a runtime key before routing
        switch (method % (0x83c49a4c ^ DispatchKey.value())) {
            case 3390: {
                View v = (View) args[0];
                // The path is decoded by SingleKeyDecoder with a key derived from LoginKey and is
                // appended to the base URL as is.
                String url = Environment.DEFAULT.baseUrl + SingleKeyDecoder.decode("",
                        (short) (LoginKey.value() ^ 0xffff8c80));
                // decode the intent action
                short key = (short) (LoginKey.value() ^ 0xffff9a5a);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    chars[count] = mapper.codePointAt(mapper.indexOf(codePoint) - (key + key + key + count));
                    count++;
                }
                String action = new String(chars, 0, count);
                Intent intentHelp = new Intent(action).setData(Uri.parse(url));
                // The modal's context is cast to LoginActivity right after starting the Intent.
                // This listener therefore only works when the modal's context is that activity;
                // any other context throws ClassCastException.
                modal.context.startActivity(intentHelp);
                ((LoginActivity) modal.context).hideHelpPanel();
                return null;
            }
            default:
                return null;
        }
    }
}
