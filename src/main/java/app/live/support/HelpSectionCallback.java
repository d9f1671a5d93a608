/*
 * Opens the page for a chosen help section inside a HelpModal. onResult routes the selected
 * HelpSection into a keyed switch, which picks a page by the section's type. FAQ sections get an
 * FAQ fragment and tutorial sections get a tutorial fragment. Contact sections get a placeholder
 * built from the contact-us layout and title string. Any other type shows nothing.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.HelpFAQFragment;
import com.cyterex.barclayslive.app.live.fragment.HelpTutorialFragment;
import com.cyterex.barclayslive.app.live.fragment.PlaceHolderFragment;
import com.cyterex.barclayslive.app.live.model.generic.TutorialGroup;
import com.cyterex.barclayslive.app.live.ui.help.HelpModal;
import com.cyterex.barclayslive.sdk.help.FAQGroup;
import com.cyterex.barclayslive.sdk.help.HelpSection;
import com.cyterex.live.R;

public class HelpSectionCallback implements Callback {
    public final HelpModal modal;

    public HelpSectionCallback(HelpModal modal) {
        this.modal = modal;
    }

    private Object handleSection(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ DispatchKey.key())) {
            case 3183:
                HelpSection helpSection = (HelpSection) objArr[0];
                // The casts below assume that FAQ sections are FAQGroup instances and tutorial
                // sections are TutorialGroup instances; a mismatch throws ClassCastException. A
                // null type throws when the enum is switched on.
                switch (helpSection.type) {
                    case FAQ:
                        HelpModal.showPage(this.modal, (HelpFAQFragment) HelpFAQFragment.dispatchStatic(432795, (FAQGroup) helpSection));
                        return null;
                    case TUTORIAL:
                        HelpModal.showPage(this.modal, (HelpTutorialFragment) HelpTutorialFragment.dispatchStatic(492905, (TutorialGroup) helpSection));
                        return null;
                    case CONTACT:
                        // The contact page takes its title from help_section_contactus and its
                        // content from fragment_help_contactus.
                        String string = this.modal.getString(R.string.help_section_contactus);
                        HelpModal.showPage(this.modal, (PlaceHolderFragment) PlaceHolderFragment.newInstance(504927, R.layout.fragment_help_contactus, string));
                        return null;
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handleSection(i, objArr);
    }

    @Override
    public void onResult(Object obj) {
        handleSection(363843, obj);
    }
}
