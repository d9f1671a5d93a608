/*
 * Holds two string resource ids, a title and a message, as mutable static fields.
 */
package app.live.support;

import com.cyterex.live.R;

public class ResourceIds2 {
    public static int titleResId = R.string.rce_ce_no_data;
    public static int messageResId = R.string.rce_ce_research_select_menu;
}
