/*
 * Handles any button of a dialog shown from the navigation activity. It reads the URL of the
 * environment returned by EnvUtil, parses it into a Uri and hands it to HttpUtil.dispatch with a
 * false flag. The dialog and the button index are ignored, so every button opens the same URL.
 * handleDialogClick repeats this for calls through dispatch.
 */
package app.live.support;

import android.content.DialogInterface;
import android.net.Uri;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.app.live.util.HttpUtil;
import com.cyterex.barclayslive.sdk.net.Environment;

public class EnvironmentDialogClickListener implements DialogInterface.OnClickListener
{
    public final NavigationActivity activity;

    public EnvironmentDialogClickListener(NavigationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The environment is looked up on each click, so a change of environment between clicks is
        // picked up.
        Uri uri = Uri.parse(((Environment) EnvUtil.handleEnvironment(396729, activity)).url);
        HttpUtil.dispatch(336621, activity, uri, false);
    }

    private Object handleDialogClick(Object[] __args)
    {
        DialogInterface dialog = (DialogInterface)__args[0];
        int which = ((Integer)__args[1]).intValue();
        

        Uri uri = Uri.parse(((Environment) EnvUtil.handleEnvironment(396729, activity)).url);
        HttpUtil.dispatch(336621, activity, uri, false);
        return null;
    }

    public Object dispatch(int __methodId, Object... __args)
    {
        // Only a remainder of 3389 reaches the handler; other ids return null.
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 3389:
            return handleDialogClick(__args);
        }

        return null;
    }


}
