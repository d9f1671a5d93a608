/*
 * Fills a LegalModal once its legal sections load. onSuccess stores the sections, picks a group
 * and item matching the modal's query and opens that entry. It then builds a title and a content
 * page for each section; sections with items also get a row of item titles and a ViewFlipper of
 * item pages, and every title is registered through attachSection. Finally it clicks the selected
 * group's title and then the selected item's title, so the modal opens on the query's match.
 * formatPhoneNumber is a separate static helper.
 */
package app.live.support;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyterex.barclayslive.app.common.framework.enums.LibConstants;
import com.cyterex.barclayslive.app.common.framework.enums.ValidationConstants;
import com.cyterex.barclayslive.app.common.framework.utils.validators.PhoneNumberValidations;
import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.legal.LegalModal;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.legal.LegalSection;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.List;

import org.json.JSONObject;

public class LegalSuccessListener implements SuccessListener {
    public final LegalModal modal;

    public LegalSuccessListener(LegalModal modal) {
        this.modal = modal;
    }

    @Override
    public void onSuccess(Object sections, JSONObject rawObject) {
        // Unchecked cast: the success payload is taken to be a List of LegalSection.
        modal.sections = (List<LegalSection>) sections;

        // Both indices are reset to the first group and item each time sections arrive.
        modal.groupIndex = 0;
        modal.itemIndex = 0;

        // With no query or no sections, the selection step is skipped and selectedGroup and
        // selectedItem keep their earlier values.
        if (modal.query != null && !modal.sections.isEmpty()) {
            // coordinates of selected group and item
            int[] gAndItIdx = new int[2];
            int groupCount = modal.sections.size();
            String queryString = modal.query.toLowerCase();
            // Every group is scanned without stopping, so the last match wins. For example, a
            // query matching groups 1 and 3 selects group 3. If nothing matches, both indices stay
            // 0.
            for (int i = 0; i < groupCount; i++) {
                // Group names are lower-cased and stripped by NAME_CLEANUP_REGEX before comparing,
                // while item names are only lower-cased. A group's items are checked only when the
                // group name itself does not match, so a group match takes precedence over its
                // items.
                if (queryString.startsWith(modal.sections.get(i).name.toLowerCase().replaceAll(LibConstants.NAME_CLEANUP_REGEX.value, LibConstants.EMPTY_STRING.value))) {
                    gAndItIdx[0] = i;
                    gAndItIdx[1] = 0;
                } else {
                    List<LegalSection> sectionItems = modal.sections.get(i).items;
                    int itemCount = sectionItems.size();
                    if (itemCount > 0) {
                        for (int r = 0; r < itemCount; r++) {
                            if (queryString.startsWith(sectionItems.get(r).name.toLowerCase())) {
                                gAndItIdx[0] = i;
                                gAndItIdx[1] = r;
                            }
                        }
                    }
                }
            }
            modal.selectedGroup = gAndItIdx[0];
            modal.selectedItem = gAndItIdx[1];
            // selectedItem indexes into selectedSection.items. When the match came from a group
            // name, it is 0, the group's first item.
            LegalSection selectedSection = modal.sections.get(modal.selectedGroup);
            // A group with items opens its matching item; a group without items opens itself.
            if (!selectedSection.items.isEmpty()) {
                modal.onListItemClicked(selectedSection.items.get(modal.selectedItem), modal.query);
            } else {
                modal.onListItemClicked(selectedSection, modal.query);
            }
        }

        // Set only by the group-title scan that runs after the build loop.
        View selectedGroupView = null;

        // itemContainer is reassigned for each section that has items. The one belonging to
        // selectedGroup is kept in selectedItemContainer for the final item click.
        LinearLayout itemContainer = null;
        LinearLayout selectedItemContainer = null;
        for (int s = 0; s < modal.sections.size(); s++) {
            LegalSection section = modal.sections.get(s);
            boolean hasItems = !section.items.isEmpty();
            if (hasItems) {
                // Vertical wrapper that holds the item title row above the flipper of item pages;
                // it becomes this section's page in contentFlipper.
                LinearLayout sectionItemContainer = new LinearLayout(modal.context);
                sectionItemContainer.setOrientation(LinearLayout.VERTICAL);
                sectionItemContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                itemContainer = new LinearLayout(modal.context);
                if (s == modal.selectedGroup) {
                    selectedItemContainer = itemContainer;
                }
                itemContainer.setOrientation(LinearLayout.HORIZONTAL);
                itemContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // Item titles are aligned to the right of the row.
                itemContainer.setGravity(Gravity.RIGHT);

                ViewFlipper sectionFlipper = new ViewFlipper(modal.context);
                sectionFlipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                sectionItemContainer.addView(itemContainer);
                sectionItemContainer.addView(sectionFlipper);

                // Each item adds a title to the row, a divider after every title except the last,
                // and a page to sectionFlipper. As a result, item i's title is child 2*i of the
                // row.
                for (int i = 0; i < section.items.size(); i++) {
                    LegalSection item = section.items.get(i);
                    // decode the log message format
                    short key = (short) (SectionCipherKey.key() ^ 0xfffffdfc);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forChar(codePoint);
                        short[] keyTable = KeyTable.values;
                        // Each code subtracts the key table entry at the position modulo the table
                        // length, XORed with key plus position. Addition binds tighter than XOR,
                        // so the term is keyTable[...] ^ (key + count).
                        codes[count] = codec.fromValue(codec.toValue(codePoint) - (keyTable[count % keyTable.length] ^ key + count));
                        count++;
                    }
                    BLog.logVerbose(LegalModal.logTag, new String(codes, 0, count), new Object[]{item.text});

                    CustomFontTextView itemView = (CustomFontTextView) modal.createTitleView(item.name, true);
                    WebView itemContentView = (WebView) modal.createContentView();

                    itemContainer.addView(itemView);

                    if (i < section.items.size() - 1) {
                        View divider = new View(modal.context);
                        // The divider is dividerWidth wide and zero high, so it only spaces the
                        // titles horizontally.
                        divider.setLayoutParams(new LinearLayout.LayoutParams(modal.dividerWidth, 0));
                        itemContainer.addView(divider);
                    }

                    sectionFlipper.addView(itemContentView);
                    // attachSection receives the item's index within the section and this
                    // section's own flipper, not contentFlipper.
                    modal.attachSection(i, itemView, sectionFlipper, itemContainer, item.text, itemContentView);
                }
                CustomFontTextView view = (CustomFontTextView) modal.createTitleView(section.name, false);
                modal.styleSectionTitle(view);
                ViewGroup sectionContainer = (ViewGroup) modal.createSectionContainer(view);
                // The section title is attached with a null content view; the page added to
                // contentFlipper for this section is sectionItemContainer.
                modal.attachSection(s, view, modal.contentFlipper, sectionContainer, section.text, null);

                // Each branch adds exactly one page to contentFlipper, so pages follow section
                // order, one per section.
                modal.contentFlipper.addView(sectionItemContainer);
            } else {
                CustomFontTextView sectionView = (CustomFontTextView) modal.createTitleView(section.name, false);

                WebView sectionContentView = (WebView) modal.createContentView();

                modal.styleSectionTitle(sectionView);
                ViewGroup sectionContainer = (ViewGroup) modal.createSectionContainer(sectionView);
                modal.attachSection(s, sectionView, modal.contentFlipper, sectionContainer, section.text, sectionContentView);

                modal.contentFlipper.addView(sectionContentView);
            }
        }
        // Looks for the group title whose text equals the selected group's name and clicks it.
        if (!modal.groupContainers.isEmpty() && !modal.sections.isEmpty()) {
            for (ViewGroup container : modal.groupContainers) {
                for (int i1 = 0; i1 < container.getChildCount(); i1++) {
                    View v = container.getChildAt(i1);
                    if (v instanceof TextView) {
                        // The first TextView seen is kept as a fallback, so a title is still
                        // clicked when no name matches.
                        if (selectedGroupView == null) {
                            selectedGroupView = v;
                        }
                        if (((TextView) v).getText().toString().equals(modal.sections.get(modal.selectedGroup).name)) {
                            selectedGroupView = v;
                            // break ends only the current container's scan. A later container
                            // holding an equal title would replace this match.
                            break;
                        }
                    }
                }
            }
            if (selectedGroupView != null) {
                selectedGroupView.performClick();
            }
        }
        if (selectedItemContainer != null) {
            // Item titles sit at even child indices because a divider follows each title except
            // the last. For example, selectedItem 2 is child 4, so the row needs more than 4
            // children.
            if (selectedItemContainer.getChildCount() > modal.selectedItem * 2) {
                View v = selectedItemContainer.getChildAt(modal.selectedItem * 2);
                v.performClick();
            }
        }
    }

    /**
     * A null number yields LibConstants.EMPTY_STRING's value. A number with an international
     * prefix keeps its characters 3 to 12, and one matching PHONE_PATTERN keeps characters 2 to
     * 11; each is placed behind a decoded prefix. Any other number is returned unchanged.
     */
    public static String formatPhoneNumber(String phoneNumber) {
        String phoneNumberStr = new String(LibConstants.EMPTY_STRING.value);
        if (phoneNumber != null) {
            boolean hasPrefix = PhoneNumberValidations.hasInternationalPrefix(phoneNumber);
            String prefix = StringDecoder.decode("", (short) (TextCipherKey.key() ^ 0x72c5), (short) (TextCipherKey.key() ^ 0x42f3));
            if (hasPrefix) {
                // subSequence(3, 13) needs at least 13 characters and keeps ten of them.
                phoneNumber = prefix + phoneNumber.subSequence(3, 13);
            } else if (phoneNumber != null && phoneNumber.matches(ValidationConstants.PHONE_PATTERN.value)) {
                phoneNumber = prefix + phoneNumber.subSequence(2, 12);
            }
        } else {
            phoneNumber = phoneNumberStr;
        }
        return phoneNumber;
    }
}
