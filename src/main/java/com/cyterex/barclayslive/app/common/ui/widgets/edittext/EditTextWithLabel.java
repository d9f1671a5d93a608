/*
 * Builds a compound input widget from a label TextView and an EditText, both inflated from one
 * layout into this LinearLayout and styled from XML attributes. The constructor fills
 * gravityByName with names decoded at run time, inflates the layout and looks up both child views.
 * It then reads the styled attributes by index and applies label text, colour, size and gravity,
 * followed by the edit text's focus, colour, hint, size, gravity and hint colour. It recycles the
 * attributes last. The size and gravity names are decoded once and shared by the label and
 * edit-text steps. Each public accessor hands a numeric call code to dispatch, which picks its
 * action by a remainder.
 */
package com.cyterex.barclayslive.app.common.ui.widgets.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.barclayslive.app.common.framework.enums.TextSize;
import com.cyterex.live.R;

import app.live.support.ResourceIds;
import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.AnalystResultListener;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.FilterListViewHolder;
import app.live.support.ShortLookup;
import app.live.support.DeleteClippingsListener;
import app.live.support.SelectionClickListener;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.TermsDialogClickListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.SeedStore;
import app.live.support.TextCodec;

import java.util.HashMap;

public class EditTextWithLabel extends LinearLayout {

    /**
     * Set from the inflated layout in the constructor; null only before inflation.
     */
    public EditText editText;

    public TextView label;

    /**
     * Holds the styled attributes while the constructor reads them; it is recycled at the end of
     * the constructor.
     */
    public TypedArray attributes;

    /**
     * Maps gravity names taken from XML attributes to Gravity flags. The constructor makes seven
     * put calls before any gravity attribute is looked up, and both the label and the edit text
     * read from it.
     */
    public HashMap<String, Integer> gravityByName = new HashMap<String, Integer>(7);


    public EditTextWithLabel(Context context, AttributeSet attrs) {

        super(context, attrs);
        // Every key is decoded at run time from seeds XOR-ed with constants, so the map contents
        // depend on those helpers.
        gravityByName.put(TextCodec.decode("", (short) (RandomLong.nextInt()^0xFFFFD12F),
                        (short) (RandomLong.nextInt()^0xFFFFCA11)), Gravity.CENTER_HORIZONTAL);
        gravityByName.put(ClippingsLoader.decodeString("", (short) (RandomLong.nextInt()^0xFFFFB579)), Gravity.CENTER_VERTICAL);
        gravityByName.put(FavPickErrorListener5.decodeString("",(short) (RandomGenerator.nextInt2()^0x5634)), Gravity.CENTER);

        // Each gravity key is decoded character by character.
        short seed48 = (short) (SeedStore.getCachedInt()^0xFFFFF190);
        // The array is sized by the source string because each character yields one code; length48
        // counts the codes written.
        int[] codes48 = new int["".length()];
        CharCursor cursor48 = new CharCursor("");
        int length48 = 0;
        while (cursor48.hasNext()) {
            int ch = cursor48.next();
            CodeTransform transform = CodeTransform.of(ch);
            // The offset is three times seed48 plus the position. For example, at position 2 with
            // seed48 = 5, the code gains 17.
            codes48[length48] = transform.fromCode(seed48 + seed48 + seed48 + length48 + transform.toCode(ch));
            length48++;
        }
        gravityByName.put(new String(codes48, 0, length48), Gravity.TOP);

        short seed80a = (short) (RandomSeeds.nextSeed()^0xFFFFF6C0);
        short seed80b = (short) (RandomSeeds.nextSeed()^0xFFFFEEDD);
        int[] codes80 = new int["".length()];
        CharCursor cursor80 = new CharCursor("");
        int length80 = 0;
        while (cursor80.hasNext()) {
            int ch = cursor80.next();
            CodeTransform transform = CodeTransform.of(ch);
            // This uses the same scheme with two seeds, so the offset is seed80a + seed80b +
            // position.
            codes80[length80] = transform.fromCode(seed80a + length80 + transform.toCode(ch) + seed80b);
            length80++;
        }
        gravityByName.put(new String(codes80, 0, length80), Gravity.BOTTOM);
        gravityByName.put(TrackingRunnable.decrypt("",(short) (MersenneTwister.nextInt()^0xFFFFF8D0), (short) (MersenneTwister.nextInt()^0xFFFFF5FA)), Gravity.LEFT);
      
        gravityByName.put(HelpSectionsLoadListener.decryptString("",(short) (MersenneTwister.nextInt()^0xFFFFC61C), (short) (MersenneTwister.nextInt()^0xFFFF8D23)), Gravity.RIGHT);

        // The system service name is decoded against a key table.
        short serviceSeed = (short) (RandomLong.nextInt()^0xFFFFBA73);
        int[] serviceCodes = new int["".length()];
        CharCursor serviceCursor = new CharCursor("");
        int serviceLength = 0;
        while (serviceCursor.hasNext()) {
            int ch = serviceCursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            int code = transform.toCode(ch);
            short[] table = ShortLookup.table;
            // Because + binds tighter than ^, the table entry is XOR-ed with 2*serviceSeed +
            // position before the code is added. The position also wraps through the table, so
            // position 5 with a 4-entry table reuses entry 1.
            serviceCodes[serviceLength] = transform.fromCode((table[serviceLength % table.length] ^ serviceSeed + serviceSeed + serviceLength) + code);
            serviceLength++;
        }
        // The cast and the inflate call below need this service lookup to return a LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(new String(serviceCodes, 0, serviceLength));
        // Passing this as root attaches the inflated children, which must happen before the
        // findViewById calls.
        inflater.inflate(R.layout.barclays_common_edittext_with_label, this);

        label = (TextView) findViewById(R.id.edt_with_label_label);
        editText = (EditText) findViewById(R.id.edt_with_label_edittext);

        // The indices read below are positions in ResourceIds.editTextWithLabelAttrs, and every
        // read must come before the recycle at the end.
        attributes = context.obtainStyledAttributes(attrs, ResourceIds.editTextWithLabelAttrs);

        // Giving the layout a weight sum of 2 and each child weight 1 makes the label and edit
        // text each take half the space.
        boolean isSeparateLabelNeeded = attributes.getBoolean(12, false);
        if (isSeparateLabelNeeded) {
            setWeightSum(2);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.weight = 1f;
            editText.setLayoutParams(lp);
            label.setLayoutParams(lp);
        }
        String labelText = attributes.getString(9);
        // A blank label hides the label with GONE so it takes no layout space; otherwise the text
        // is shown.
        if (!(Boolean) SelectionClickListener.isBlankOrTrue(522959, labelText)) {
            label.setText(labelText);
        } else {
            label.setVisibility(View.GONE);
        }
        // Colours are read as plain ints, and black is the fallback when the attribute is absent.
        int labelColor = attributes.getInt(10, getResources().getColor(R.color.black));
        label.setTextColor(labelColor);

        String labelSize = attributes.getString(11);
        boolean isLabelSizeUndefined = (Boolean) SelectionClickListener.isBlankOrTrue(522959, labelSize);
        short sizeSeed = (short) (RandomSeeds.nextSeed()^0xFFFFE454);
        int[] sizeCodes = new int["".length()];
        CharCursor sizeCursor = new CharCursor("");
        int sizeLength = 0;
        while (sizeCursor.hasNext()) {
            int ch = sizeCursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            // This loop subtracts seed plus position instead of adding it.
            sizeCodes[sizeLength] = transform.fromCode(transform.toCode(ch) - (sizeSeed + sizeLength));
            sizeLength++;
        }
        String sizeC = new String(sizeCodes, 0, sizeLength);
        String sizeB = DeleteClippingsListener.decodeString("", (short) (RandomLong.nextInt()^0xFFFFA008), (short) (RandomLong.nextInt()^0xFFFFF966));
        String sizeA = TermsDialogClickListener.decodeString("", (short) (MersenneTwister.nextInt()^0xFFFFCDA2), (short) (MersenneTwister.nextInt()^0xFFFFE85B));

                // Size names match case-insensitively: sizeA gives PRIMARY, sizeB gives SECONDARY
                // and sizeC gives TERTIARY. A defined but unmatched value leaves the current size,
                // and an undefined one falls back to PRIMARY.
                if (!isLabelSizeUndefined) {
                    if (labelSize.equalsIgnoreCase(sizeA)) {
                        label.setTextSize(TextSize.PRIMARY.value);
                    } else if (labelSize.equalsIgnoreCase(sizeB)) {
                        label.setTextSize(TextSize.SECONDARY.value);
                    } else if (labelSize.equalsIgnoreCase(sizeC)) {
                        label.setTextSize(TextSize.TERTIARY.value);
                    }
                } else {
                    label.setTextSize(TextSize.PRIMARY.value);
                }

                String labelGravity = attributes.getString(8);
                boolean isLabelGravityUndefined = (Boolean)SelectionClickListener.isBlankOrTrue(522959, labelGravity);
                short gravitySeed = (short) (MersenneTwister.nextInt()^0xFFFFC2A1);
                int[] gravityCodes = new int["".length()];
                CharCursor gravityCursor = new CharCursor("");
                int gravityLength = 0;
                while (gravityCursor.hasNext()) {
                    int ch = gravityCursor.next();
                    CodeTransform transform = CodeTransform.of(ch);
                    gravityCodes[gravityLength] = transform.fromCode(gravitySeed + gravityLength + transform.toCode(ch));
                    gravityLength++;
                }
                String gravityDefaultLabel = new String(gravityCodes, 0, gravityLength);
                // The separator splits a two-part gravity value such as a vertical and a
                // horizontal name.
                String gravitySeparator = AnalystResultListener.decodeText("", (short) (RandomLong.nextInt()^0xFFFF9A3C));

                if (!isLabelGravityUndefined) {
                    // Every name used here must be a key of gravityByName, because a missing key
                    // returns null and unboxing it throws NullPointerException.
                    if (labelGravity.contains(gravitySeparator)) {
                        String[] gravities = FilterListViewHolder.split(labelGravity, gravitySeparator);
                        // The two flags are OR-ed; for example, if the parts map to TOP (0x30) and
                        // LEFT (0x03), the gravity becomes 0x33.
                        label.setGravity(gravityByName.get(gravities[0]) | gravityByName.get(gravities[1]));
                    } else {
                        label.setGravity(gravityByName.get(labelGravity));
                    }
                } else {
                    editText.setGravity(gravityByName.get(gravityDefaultLabel));
                }

                // Both focus flags default to true, so the field stays editable unless an
                // attribute turns it off.
                editText.setFocusable(attributes.getBoolean(1, true));
                editText.setFocusableInTouchMode(attributes.getBoolean(2, true));

                int editTextColor = attributes.getInt(6, getResources().getColor(R.color.black));
                editText.setTextColor(editTextColor);

                String hint = attributes.getString(4);
                if (!(Boolean) SelectionClickListener.isBlankOrTrue(522959, hint)) {
                    editText.setHint(hint);
                } else {
                    // A blank hint attribute explicitly clears any hint to the empty string.
                    editText.setHint("");
                }

                // The edit text reuses the label's size names and the same PRIMARY fallback.
                String editTextSize = attributes.getString(7);
                if (!(Boolean) SelectionClickListener.isBlankOrTrue(522959, editTextSize)) {
                    if (editTextSize.equalsIgnoreCase(sizeA)) {
                        editText.setTextSize(TextSize.PRIMARY.value);
                    } else if (editTextSize.equalsIgnoreCase(sizeB)) {

                        editText.setTextSize(TextSize.SECONDARY.value);
                    } else if (editTextSize.equalsIgnoreCase(sizeC)) {

                        editText.setTextSize(TextSize.TERTIARY.value);
                    }
                } else {
                    editText.setTextSize(TextSize.PRIMARY.value);
                }
                String editTextGravity = attributes.getString(3);
                if (!(Boolean) SelectionClickListener.isBlankOrTrue(522959, editTextGravity)) {

                    // Edit-text gravity follows the same split-and-OR rule as the label gravity.
                    if (editTextGravity.contains(gravitySeparator)) {
                        String[] gravities = FilterListViewHolder.split(editTextGravity, gravitySeparator);
                        editText.setGravity(gravityByName.get(gravities[0]) | gravityByName.get(gravities[1]));
                    } else {
                        editText.setGravity(gravityByName.get(editTextGravity));
                    }
                } else {
                    editText.setGravity(gravityByName.get(gravityDefaultLabel));
                }

                int editTextHintColor = attributes.getInt(5, getResources().getColor(R.color.black));
                editText.setHintTextColor(editTextHintColor);
                // Recycling returns the array to the system, so no attribute may be read after
                // this call.
                attributes.recycle();
    }

    // Every public accessor is routed through this switch by its call code.
    private Object dispatch(int method, Object... args) {
        Object result = null;
        // The switch runs on the call code's remainder against a value mixed from a constant and
        // MersenneTwister.nextInt(), so which case each public method reaches depends on that
        // value.
        int modulus = 0x83C49A4C ^ MersenneTwister.nextInt();
        // A remainder matching no case does nothing and returns null.
        switch(method % modulus) {
        case 1:

            // This returns a fresh String copy of the Editable content.
            result = editText.getText().toString();
            break;
        case 2:

            result = editText;
            break;
        case 3:

            result = label;
            break;
        case 4:

            // args[0] must be a Boolean. Disabling also clears both focus flags, so the field
            // cannot take focus by touch.
            boolean setEnabled = ((Boolean) args[0]).booleanValue();
            editText.setFocusable(setEnabled);
            editText.setFocusableInTouchMode(setEnabled);
            editText.setEnabled(setEnabled);
            break;
        case 5:

            InputFilter[] filters = (InputFilter[]) args[0];
            editText.setFilters(filters);
            break;
        case 6:

            int inputType = ((Integer) args[0]).intValue();
            editText.setInputType(inputType);
            break;
        case 7:

            int setResId = ((Integer) args[0]).intValue();
            // The resource id is resolved through getResources, and an unknown id makes getString
            // throw Resources.NotFoundException.
            editText.setText(getResources().getString(setResId));
            break;
        case 8:

            String strSetText = (String) args[0];
            editText.setText(strSetText);
            break;
        }

        return result;
    }

    public String getText() {
        // The cast assumes the reached case yields a String; a null result passes through
        // unchanged.
        return (String) dispatch(312573);
    }

    /**
     * Exposes dispatch directly, so callers can pass any call code and argument list.
     */
    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }

    public void setEditable(boolean setEnabled) {
        dispatch(282521, new Object[] {new Boolean(setEnabled)});
    }

    public void setFilters(InputFilter[] filters) {
        dispatch(534984, new Object[] {filters});
    }

    public void setInputType(int inputType) {
        dispatch(589084, new Object[] {new Integer(inputType)});
    }

    public EditText getEditText() {
        return (EditText) dispatch(547003);
    }

    public TextView getLabel() {
        return (TextView) dispatch(540993);
    }


    public void setTextResource(int setResId) {
        dispatch(456843, new Object[] {new Integer(setResId)});
    }

    public void setText(String strSetText) {
        dispatch(36074, new Object[] {strSetText});
    }

}
