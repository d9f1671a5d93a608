/*
 * Opens help content in another activity when a login help link is clicked. The click passes the
 * view to handleCall, whose 3390 branch joins the selected environment's base URL with a path
 * decoded at run time. It wraps that URL in an Intent whose action string is also decoded, starts
 * that activity and then hides the help panel.
 */
package app.live.support;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

public class HelpLinkClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public HelpLinkClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    private Object handleCall(int call, Object... args) {
        switch (call % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390:
                {
                    View view = (View) args[0];
                    String baseUrl = LoginActivity._$$Nest$mgetSelectedEnv(activity).baseUrl;
                    StringBuilder builder = new StringBuilder().append(baseUrl);
                    // The shift comes from a StepKeys value and is added to each character's
                    // position, so the same stored character decodes differently at each index.
                    short shift = (short) (StepKeys.get() ^ 0xffffaed3);
                    // The array is sized by the encoded text's length, and each code point fills
                    // one slot. length therefore ends as the count of decoded code points and
                    // bounds the String built from codes.
                    int[] codes = new int["".length()];
                    StringCursor cursor = new StringCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        codes[length] = transform.mapChar(shift + length + transform.keyOffset(codePoint));
                        length++;
                    }
                    String url = builder.append(new String(codes, 0, length)).toString();
                    Intent intent = new Intent(ActionDecoder.decode("",
                            (short) (FieldKeys.get() ^ 0xffffdac8))).setData(Uri.parse(url));
                    activity.startActivity(intent);
                    // The panel is hidden only after startActivity returns; if starting the
                    // activity throws, the panel stays open.
                    activity.hideHelpPanel();
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int call, Object... args) {
        return handleCall(call, args);
    }

    @Override
    public void onClick(View view) {
        handleCall(135632, view);
    }
}
