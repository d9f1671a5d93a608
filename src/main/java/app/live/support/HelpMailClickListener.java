/*
 * On click, builds an implicit intent whose action, MIME type and one string-array extra key come
 * from literals decoded at run time. It puts the email field's current text in the extra as its
 * only element, then launches the intent through a system chooser. onClick passes a fixed code to
 * dispatch, and dispatch hands it to sendHelpMail.
 */
package app.live.support;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.live.R;

public class HelpMailClickListener implements View.OnClickListener {

    public final LoginActivity activity;
    public final TextView emailField;

    public HelpMailClickListener(LoginActivity loginActivity, TextView textView) {
        this.activity = loginActivity;
        this.emailField = textView;
    }

    private Object sendHelpMail(int code, Object... args) {
        switch (code % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            /**
             * onClick(view)
             * [args: 0:view View]
             */
            case 3390: {
                View view = (View) args[0];
                Intent intent = new Intent(SubscriptionSuccessListener.decryptLiteral("",
                        (short) (RandomSeeds.nextSeed() ^ 0xFFFFF9C1)));
                intent.setType(ByteKey.decodeText("",
                        (short) (RandomGenerator.nextInt2() ^ 0x71AC)));

                // The field is read when the click happens, so the latest text is sent. Empty text
                // still becomes a one-element array.
                String emailText = emailField.getText().toString();
                String[] emailArray = new String[]{emailText};
                intent.putExtra(
                        SearchResultsListener.decodeString("",
                                (short) (SeedGenerator.getSeedInt() ^ 0x44FC)),
                        emailArray);

                // createChooser always shows the app picker, titled from
                // R.string.login_help_send_mail_intent_title, and the activity starts it.
                activity.startActivity(Intent.createChooser(intent,
                        activity.getString(R.string.login_help_send_mail_intent_title)));
                return null;
            }

            default:
                return null;
        }
    }

    public Object dispatch(int message, Object... args) { return sendHelpMail(message, args); }

    @Override
    public void onClick(View p0) { dispatch(45467, p0); }
}
