/*
 * Dismisses a dialog when one of its buttons is clicked. It also offers a static helper that tints
 * a drawable with a colour resource. onClick passes a fixed code to dispatch, and dispatch hands
 * it to handleClick to choose a branch.
 */
package app.live.support;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.cyterex.barclayslive.sdk.net.base.MessageErrorListener;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public final MessageErrorListener errorListener;

    public DialogDismissListener(MessageErrorListener messageErrorListener) {
        this.errorListener = messageErrorListener;
    }

    private Object handleClick(int code, Object... args) {
        switch (code % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            /**
             * onClick(dialogInterface, index)
             * [args: 0:dialogInterface DialogInterface, 1:index int]
             */
            case 3389: {
                DialogInterface dialogInterface = (DialogInterface) args[0];
                int index = (int) args[1];
                // Dismisses the dialog whatever button index was clicked.
                dialogInterface.dismiss();
                return null;
            }

            default:
                return null;
        }
    }

    public Object dispatch(int message, Object... args) { return handleClick(message, args); }

    @Override
    public void onClick(DialogInterface p0, int p1) { dispatch(538368, p0, p1); }

    public static Object tintDrawable(int code, Object... args) {
        // Like the instance handler, picks its branch from the remainder of the code divided by a
        // value mixed with MersenneTwister.nextInt(); any other remainder returns null.
        switch (code % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            /**
             * tintDrawable(context, drawable, colorRes)
             * [args: 0:context Context, 1:drawable Drawable, 2:colorRes int]
             */
            case 2: {
                Context context = (Context) args[0];
                Drawable drawable = (Drawable) args[1];
                int colorRes = (int) args[2];
                // mutate() comes before wrapping, so the tint changes only this drawable instance
                // and not state it shares with other drawables loaded from the same resource.
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
                // Resources.getColor(int) resolves colorRes without a theme. Callers must use the
                // returned wrapped drawable in place of the one they passed in.
                DrawableCompat.setTint(wrappedDrawable, context.getResources().getColor(colorRes));
                return wrappedDrawable;
            }

            default:
                return null;
        }
    }
}
