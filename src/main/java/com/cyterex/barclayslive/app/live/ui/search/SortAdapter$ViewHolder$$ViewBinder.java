/*
 * Binds the two views of a SortAdapter.ViewHolder: bind finds the selected-state icon and the
 * option-name text by id and stores them in the holder, and unbind clears both fields. Each lookup
 * passes a description string that ButterKnife uses when the view is missing or of the wrong type.
 * dispatch maps codes to bind or unbind and returns null in every case.
 */
package com.cyterex.barclayslive.app.live.ui.search;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import support.MarginalRecords;
import app.live.support.SeedSource;

public class SortAdapter$ViewHolder$$ViewBinder<T extends SortAdapter.ViewHolder> implements ButterKnife.ViewBinder {
    public SortAdapter$ViewHolder$$ViewBinder() {
    }

    // Dispatches a numbered call to the matching member.
    public Object dispatch(int code, Object... args) {
        // Remainder 734 runs bind and 5801 runs unbind; every path, handled or not, returns null.
        switch (code % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 734:
                bind((ButterKnife.Finder) args[0], args[1], args[2]);
                break;
            case 5801:
                unbind(args[0]);
                break;
            default:
                return null;
        }
        return null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, Object target, Object source) {
        SortAdapter.ViewHolder holder = (SortAdapter.ViewHolder) target;
        String iconDescription = MarginalRecords.transform("", (short) (HashMixer.seed() ^ 0x69b));
        // findRequiredView fails when the id is absent, and castView checks the type, so a layout
        // lacking selectedImage stops binding here.
        holder.selectedIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.selectedImage, iconDescription),
                R.id.selectedImage, iconDescription);
        short key = (short) (HashMixer.seed() ^ 0x7cb5);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            // Each character is lowered by key plus its index.
            codes[index] = transform.write(transform.read(ch) - (key + index));
            index++;
        }
        String nameDescription = new String(codes, 0, index);
        holder.optionName = (CustomFontTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.sortOptionName, nameDescription), R.id.sortOptionName, nameDescription);
    }

    @Override
    public void unbind(Object target) {
        SortAdapter.ViewHolder holder = (SortAdapter.ViewHolder) target;
        // Clearing both fields drops the holder's references to the views once it is unbound.
        holder.selectedIcon = null;
        holder.optionName = null;
    }
}
