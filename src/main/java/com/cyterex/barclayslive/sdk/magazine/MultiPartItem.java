package com.cyterex.barclayslive.sdk.magazine;

import com.cyterex.barclayslive.sdk.util.SectionableItem;

/**
 * Interface for the items of a multi part section. It adds the heading text to SectionableItem.
 * 
 * @see SectionableItem
 * 
 */
public interface MultiPartItem extends SectionableItem {

    String getHeadingText();

    // The label of a section item is its heading text (both are the call id 6010).
    default String getLabel() {
        return getHeadingText();
    }

    default Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }
}
