package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.generic.CustomNumberPicker;

/** The minus button of a {@link CustomNumberPicker}: lowers the value by one step, not below the minimum. */
public class NumberPickerDecrementListener implements View.OnClickListener {
    public final CustomNumberPicker picker;

    public NumberPickerDecrementListener(CustomNumberPicker customNumberPicker) {
        this.picker = customNumberPicker;
    }

    @Override
    public void onClick(View view) {
        if (this.picker.value - this.picker.step >= this.picker.minValue) {
            this.picker.value -= this.picker.step;
        }
        CustomNumberPicker.refreshDisplay(408754, this.picker);
    }
}
