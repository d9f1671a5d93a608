/*
 * Describes one navigation drawer entry, identified either by resource ids or by string keys. It
 * also carries an action id, an enabled flag and a mutable description and selection state. The
 * shorter constructors each pass into one of two full constructors. The resource-based one leaves
 * keyName and altKey null and keyed false. The key-based one sets resId and iconResId to -1 and
 * keyed to true. The action checks compare actionId with fixed R.id values, and toString joins
 * several fields with text fragments built at runtime.
 */
package com.cyterex.barclayslive.app.live.ui.navigation;

import com.cyterex.live.R;

import app.live.support.MersenneTwister;
import app.live.support.AnalystResultListener;
import app.live.support.RandomSeeds;
import app.live.support.ShortLookup;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.NavigationServiceInitializer;
import app.live.support.SeedStore;

public class NavigationDrawerItem {

    public final int resId;
    public final String labelKey;
    public final int subtitleResId;
    public final String subtitleKey;
    public final int actionId;
    public final boolean enabled;
    public final boolean hasLabelKey;
    public final int iconResId;
    public final int secondaryResId;
    public final boolean keyed;
    public String description;
    public boolean selected;
    public final String keyName;
    public final String altKey;

    /**
     * Parameter names do not match the fields: headerResId goes to resId, tabResId to
     * secondaryResId, detailResId to iconResId, IgResId to subtitleResId, the resId parameter to
     * actionId and labelKey1 to description.
     */
    public NavigationDrawerItem(int headerResId, int tabResId, final String labelKey, final int detailResId, final int IgResId, final String subtitleKey,
                                int resId, final boolean enabled, final String labelKey1, final boolean selected) {
        this.resId = headerResId;
        this.secondaryResId = tabResId;
        this.labelKey = labelKey;
        this.iconResId = detailResId;
        this.subtitleResId = IgResId;
        this.subtitleKey = subtitleKey;
        this.actionId = resId;
        this.enabled = enabled;
        // Derived from the label rather than passed in, so it is false exactly when labelKey is
        // null.
        this.hasLabelKey = (labelKey != null);
        this.description = labelKey1;
        this.selected = selected;
        this.keyName = null;
        this.altKey = null;
        this.keyed = false;
    }

    public NavigationDrawerItem(final int headerResId, final int detailResId, final int tabResId, final boolean qualifyModelType, final String keyName, final boolean selected) {
        // Uses headerResId for both resId and iconResId, detailResId for both secondaryResId and
        // subtitleResId, and tabResId as actionId; both label keys are null, so hasLabelKey is
        // false.
        this(headerResId, detailResId, null, headerResId, detailResId, null, tabResId, qualifyModelType, keyName, selected);
    }

    public NavigationDrawerItem(final int headerResId, final String labelKey, final int detailResId, final boolean qualifyModelType, final String keyName, final boolean selected) {
        // Uses -1 for both secondary ids and labelKey for both labelKey and subtitleKey;
        // headerResId doubles as the icon id.
        this(headerResId, -1, labelKey, headerResId, -1, labelKey, detailResId, qualifyModelType, keyName, selected);

    }

    public NavigationDrawerItem(final String headerKey, final int IgResId, final int tabResId, final boolean qualifyModelType, final String keyName, final boolean selected) {
        // Key-based, with no labels: headerKey fills both keyName and altKey, and IgResId fills
        // both secondary ids.
        this(headerKey, IgResId, null, headerKey, IgResId, null, tabResId, qualifyModelType, keyName, selected);
    }

    public NavigationDrawerItem(final String headerKey, final String labelKey, final int detailResId, final boolean qualifyModelType, final String keyName, final boolean selected) {
        // Key-based with a label: the secondary ids are -1 and labelKey fills both label fields.
        this(headerKey, -1, labelKey, headerKey, -1, labelKey, detailResId, qualifyModelType, keyName, selected);
    }
    public NavigationDrawerItem(final String headerKey, final int tabResId, final String labelKey, final String detailKey, final int IgResId, final String subtitleKey, final int detailResId, final boolean qualifyModelType, final String keyName, final boolean selected) {
        // -1 marks that no resource id exists, since keyName and altKey identify this entry
        // instead.
        this.resId = -1;
        this.iconResId = -1;
        this.keyName = headerKey;
        this.altKey = detailKey;
        this.secondaryResId = tabResId;
        this.labelKey = labelKey;
        this.subtitleResId = IgResId;
        this.subtitleKey = subtitleKey;
        this.actionId = detailResId;
        this.enabled = qualifyModelType;
        this.hasLabelKey = (labelKey != null);
        this.keyed = true;
        // The description comes from the keyName parameter, not the headerKey, which is stored in
        // the keyName field.
        this.description = keyName;
        this.selected = selected;
    }

    // Action ids are reduced modulo a key computed at runtime.
    private Object performAction(int method, Object... args) {
        switch (method % (0x83c49a4c ^ MersenneTwister.nextInt())) {

            // Each check returns a boxed Boolean that compares actionId with a single R.id
            // constant.
            case 1: {
                return (actionId == R.id.action_help);
            }
            case 2: {
                return (actionId == R.id.action_legal);
            }
            case 3: {
                return (actionId == R.id.navigation_workbook);
            }

            case 5739: {
                // Appends resId, secondaryResId, actionId and enabled in that order, between text
                // fragments produced at runtime, and closes with '}'.
                StringBuilder builder = new StringBuilder(AnalystResultListener.decodeText("", (short) (RandomSeeds.nextSeed() ^ 0xffff9beb))).append(resId);
                short key = (short) (SeedStore.getCachedInt() ^ 0xffff9e45);
                short offset = (short) (SeedStore.getCachedInt() ^ 0xffffe7d1);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    // Each code point is mapped through CodeTransform, shifted back by key plus
                    // its index and forward by offset, then mapped back; count tracks how many
                    // entries of codes are filled.
                    codes[count] = transform.fromCode(transform.toCode(codePoint) - (key + count) + offset);
                    count++;
                }
                StringBuilder builder1 = builder.append(new String(codes, 0, count)).append(secondaryResId)
                        .append(NavigationServiceInitializer.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffffd406),
                        (short) (SeedStore.getCachedInt() ^ 0xffff9378))).append(actionId);
                short key2 = (short) (RandomSeeds.nextSeed() ^ 0xffff99ed);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int codePoint = cursor2.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    int code = transform.toCode(codePoint);
                    short[] table = ShortLookup.values;
                    // Because + binds tighter than ^, the shift is the ShortLookup entry at index
                    // count2 modulo the table length, XORed with key2 + count2.
                    codes2[count2] = transform.fromCode(code - (table[count2 % table.length] ^ key2 + count2));
                    count2++;
                }
                return builder1.append(new String(codes2, 0, count2)).append(enabled).append('}').toString();
            }
        }
        return null;
    }

    public Object dispatch(int method, Object... params) {
        return performAction(method, params);
    }

    public boolean isHelpAction() {
        // The cast unboxes the result, so it throws if performAction returns null.
        return (boolean) performAction(162298);
    }

    public boolean isLegalAction() {
        return (boolean) performAction(324596);
    }

    @Override
    public String toString() {
        return (String) performAction(366399);
    }

    public boolean isWorkbookAction() {
        return (boolean) performAction(252465);
    }

    /**
     * Only the workbook entry counts as expandable.
     */
    public boolean isExpandableAction() {
        return isWorkbookAction();
    }

}
