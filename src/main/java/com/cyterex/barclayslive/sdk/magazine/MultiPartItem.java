package com.cyterex.barclayslive.sdk.magazine;

import com.cyterex.barclayslive.sdk.util.SectionableItem;

/**
 * Marker interface for the items of a multi part section. It adds no methods to SectionableItem.
 * 
 * @see SectionableItem
 * 
 */
public interface MultiPartItem extends SectionableItem {

}
