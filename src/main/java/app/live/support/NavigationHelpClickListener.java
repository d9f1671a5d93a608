/*
 * Click listener for a help entry in the navigation list that reports its HelpSection to the
 * adapter's help listener. onClick forwards through handle under a fixed code, and codes that
 * match no case return null.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.navigation.NavigationListAdapter;
import com.cyterex.barclayslive.sdk.help.HelpSection;

public class NavigationHelpClickListener implements View.OnClickListener {

    public final NavigationListAdapter navigationAdapter;
    public final HelpSection helpSection;

    public NavigationHelpClickListener(final NavigationListAdapter adapter, final HelpSection section) {
        this.navigationAdapter = adapter;
        this.helpSection = section;
    }

    // Runs the action selected by the operation code.
    private Object handle(int opcode, Object... args) {
        switch (opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390:
                {
                    View view = (View) args[0];
                    // The listener is read from the adapter at click time, so one set after this
                    // object was built is still used. While it is null, the click does nothing.
                    if (this.navigationAdapter.helpSectionListener != null) {
                        this.navigationAdapter.helpSectionListener.onHelpSectionSelected(helpSection);
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int opcode, Object... args) {
        return handle(opcode, args);
    }

	@Override
    public void onClick(View v) {
        handle(466237, v);
    }
}
