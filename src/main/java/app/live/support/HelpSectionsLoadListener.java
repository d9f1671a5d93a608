/*
 * Rebuilds a CeHelpManager's help section list when the FAQ groups load, then notifies the
 * manager's change listeners. Phones get brochure, about, contact, an optional debug tools entry
 * and help topics; other devices get only contact and help topics. The help topics section holds
 * an all-topics group built from the loaded groups, followed by those groups themselves. Static
 * helpers turn encoded strings back into text one character at a time.
 */
package app.live.support;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.manager.ce.CeHelpManager;
import com.cyterex.barclayslive.app.live.util.EnvironmentUtil;
import com.cyterex.barclayslive.sdk.ExpandableNamedGroup;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.help.FAQGroup;
import com.cyterex.barclayslive.sdk.help.HelpSection;
import com.cyterex.live.R;

import java.util.List;

import org.json.JSONObject;

public class HelpSectionsLoadListener implements SuccessListener<List<FAQGroup>> {
    public final CeHelpManager helpManager;

    public HelpSectionsLoadListener(CeHelpManager helpManager) {
        this.helpManager = helpManager;
    }

    // Routes an encoded operation code to the matching handler.
    @Override
    @SuppressWarnings("unchecked")
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                onSuccess((List<FAQGroup>) args[0], (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(List<FAQGroup> tutorialGroups, JSONObject headers) {
        // The result of this call is not kept; the sections are built from the tutorialGroups
        // argument.
        helpManager.getTutorialGroups();
        if (CommonApplicationController.isPhone()) {
            // Clearing first makes each successful load replace the sections rather than append to
            // them, so repeated callbacks do not duplicate entries.
            helpManager.sections.clear();
            helpManager.sections.add(new HelpSection(helpManager.appContext.getString(R.string.help_section_research_brochure), HelpSection.Type.BROCHURE, false));
            helpManager.sections.add(new HelpSection(helpManager.appContext.getString(R.string.help_section_about), HelpSection.Type.ABOUT, true));
            helpManager.sections.add((HelpSection) HelpSectionBuilder.build(2, helpManager.appContext.getString(R.string.help_section_contactus)));
            Boolean internalUser = (Boolean) EnvironmentUtil.dispatchStatic(342633, helpManager.appContext);
            if (internalUser.booleanValue()) {
                helpManager.sections.add(new HelpSection(helpManager.appContext.getString(R.string.help_section_debug_tools), HelpSection.Type.DEBUG_TOOLS, true));
            }
            HelpSection helpTopicsGroup = (HelpSection) TopicGroupBuilder.build(306563, helpManager.appContext.getString(R.string.help_section_help_topics));
            ExpandableNamedGroup allTopics = CeHelpManager.buildAllTopicsGroup(helpManager, tutorialGroups);
            // The all-topics group is added before the loaded groups, which are appended directly
            // to items.
            helpTopicsGroup.addItem(allTopics);
            helpTopicsGroup.items.addAll(tutorialGroups);
            helpManager.sections.add(helpTopicsGroup);
        } else {
            helpManager.sections.clear();
            helpManager.sections.add((HelpSection) HelpSectionBuilder.build(2, helpManager.appContext.getString(R.string.help_section_contactus)));
            HelpSection helpTopicsGroup = (HelpSection) TopicGroupBuilder.build(306563, helpManager.appContext.getString(R.string.help_section_help_topics));
            ExpandableNamedGroup allTopics = CeHelpManager.buildAllTopicsGroup(helpManager, tutorialGroups);
            helpTopicsGroup.addItem(allTopics);
            helpTopicsGroup.items.addAll(tutorialGroups);
            helpManager.sections.add(helpTopicsGroup);
        }
        // Resetting requested before the listeners run means every listener sees the load as
        // finished.
        helpManager.requested = false;
        for (CeHelpManager.HelpSectionsChangeListener listener : helpManager.sectionsChangeListeners) {
            listener.onSectionsChanged();
        }
    }

    /**
     * For each character, a CodeTransform is chosen from the character's code, and that transform
     * maps its key offset minus (index*pad) XOR seed to the output character. Because the index
     * enters the key, identical input characters at positions 0 and 1 can decode differently. With
     * pad 0, index*pad is 0, so the subtracted value is simply seed at every position.
     */
    public static String decryptString(String s, short seed, short pad) {
        int[] chars = new int[s.length()];
        CharCursor cursor = new CharCursor(s);
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int keyOffset = transform.keyOffset(ch);
            chars[index] = transform.mapChar(keyOffset - (index * pad ^ seed));
            index++;
        }
        return new String(chars, 0, index);
    }

    public static String decode(String s, short seed, short pad) {
        return decryptString(s, seed, pad);
    }

    public static String decodeString(String s, short seed, short pad) {
        return decryptString(s, seed, pad);
    }

    /**
     * This overload returns the input unchanged and ignores seed, whereas the two-argument
     * decryptString decodes with pad 0.
     */
    public static String decodeString(String s, short seed) {
        return s;
    }

    public static String decryptString(String s, short seed) { return decryptString(s, seed, (short) 0); }
}
