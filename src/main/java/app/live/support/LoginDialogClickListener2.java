/*
 * A dialog button listener bound to a LoginActivity that changes nothing on any button, whether
 * the click comes through onClick or through dispatch.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

public class LoginDialogClickListener2 implements DialogInterface.OnClickListener
{

    public final LoginActivity activity;

    public LoginDialogClickListener2(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }

    private Object handleLoginDialogClick(Object[] __args)
    {
        DialogInterface dialog = (DialogInterface)__args[0];
        int which = ((Integer)__args[1]).intValue();
        return null;
    }

    public Object dispatch(int __methodId, Object... __args)
    {
        // Only a remainder of 3389 reaches the handler, which unpacks the button index and returns
        // null.
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 3389:
            return handleLoginDialogClick(__args);
        }

        return null;
    }


}
