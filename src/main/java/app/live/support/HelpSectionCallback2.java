/*
 * Turns a chosen help section into navigation on the owning menu fragment's navigator. onResult
 * passes the section through handle, where the section's type picks a single navigator call. FAQ
 * and tutorial sections are cast to their group types before they are passed on. The case reached
 * depends on the selector's remainder against a divisor taken from DispatchSeed.nextInt().
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.NavigationMenuFragment;
import com.cyterex.barclayslive.app.live.model.generic.TutorialGroup;
import com.cyterex.barclayslive.sdk.help.FAQGroup;
import com.cyterex.barclayslive.sdk.help.HelpSection;

public class HelpSectionCallback2 implements Callback {
    public final NavigationMenuFragment fragment;

    public HelpSectionCallback2(NavigationMenuFragment navigationMenuFragment) {
        this.fragment = navigationMenuFragment;
    }

    private Object handle(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 3183: {
                HelpSection section = (HelpSection) args[0];
                // A null section throws NullPointerException here. A type not listed among the
                // cases reaches the default and does nothing.
                switch (section.type) {
                    case BROCHURE:
                        this.fragment.navigator.displayBrochure();
                        break;
                    case ABOUT:
                        this.fragment.navigator.displayAbout();
                        break;
                    case FAQ:
                        // These casts require that a section typed FAQ is a FAQGroup and one typed
                        // TUTORIAL is a TutorialGroup; otherwise a ClassCastException is thrown.
                        this.fragment.navigator.navigateToFAQGroup((FAQGroup) section);
                        break;
                    case TUTORIAL:
                        this.fragment.navigator.navigateToTutorial((TutorialGroup) section);
                        break;
                    case CONTACT_US:
                        this.fragment.navigator.navigateToContactUs();
                        break;
                    case DEBUG_TOOLS:
                        this.fragment.navigator.displayDebugTools();
                        break;
                    default:
                        break;
                }

                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return this.handle(selector, args);
    }

    @Override
    public void onResult(Object helpSection) {
        this.handle(3183, helpSection);
    }
}
