/*
 * Click listener for the login screen that opens the current environment's external URL through an
 * implicit intent. The intent action string is rebuilt character by character on each click before
 * the launch. A static helper lazily creates the cookie manager that is shared through a static
 * field of MultimediaServiceInitializer.
 */
package app.live.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.barclayslive.app.live.util.BarclaysCookieManager;
import com.cyterex.barclayslive.sdk.net.Environment;

public class LoginLinkClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    // Creates the shared cookie manager on first use
    public static Object ensureCookieManager(int op, Object... args) {
        switch (op % (0x83c49a4c ^ SeedStore.getCachedInt())) {
            case 2:
                {
                    Context context = (Context) args[0];
                    // Only the first call creates the manager. Later calls keep it and ignore the
                    // context they pass.
                    if (MultimediaServiceInitializer.cookieManager == null) {
                        MultimediaServiceInitializer.cookieManager = new BarclaysCookieManager(context);
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    public LoginLinkClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    private Object dispatchClick(int op, Object... args) {
        switch (op % (0x83c49a4c ^ SeedStore.getCachedInt())) {
            case 3390:
                View view = (View) args[0];
                // Each code point of the action is lowered by this key plus its position, so index
                // 0 shifts by the key and index 1 by the key plus one.
                short key = (short) (MersenneTwister.nextInt() ^ 0xffffcbc5);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CharCodec codec = CharCodec.of(ch);
                    codes[index] = codec.fromCode(codec.toCode(ch) - (key + index));
                    index++;
                }
                String action = new String(codes, 0, index);
                // If no activity handles this action and URL, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent(action);
                intent.setData(Uri.parse(Environment.current.externalUrl));
                this.activity.startActivity(intent);
                return null;
        }
        return null;
    }

    public Object dispatch(int op, Object... args) {
        return dispatchClick(op, args);
    }

    @Override
    public void onClick(View view) {
        dispatchClick(231808, view);
    }
}
