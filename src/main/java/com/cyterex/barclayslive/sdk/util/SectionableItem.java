/*
 * Describes a serializable list entry with a label, an enabled flag and a generic dispatch call.
 */
package com.cyterex.barclayslive.sdk.util;

import java.io.Serializable;

public interface SectionableItem extends Serializable
{

    String getLabel();

    boolean isEnabled();

    Object dispatch(int n, Object ... objectArray);
}
