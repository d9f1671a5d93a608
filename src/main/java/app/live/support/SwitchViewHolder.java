/*
 * Holds references to one row's switch, label, image and action button views. All four fields are
 * assigned by callers.
 */
package app.live.support;

import android.widget.Button;
import android.widget.ImageView;

import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.CustomSwitch;

public class SwitchViewHolder {
    public CustomSwitch toggleSwitch;
    public CustomFontTextView labelView;
    public ImageView imageView;
    public Button actionButton;
}
