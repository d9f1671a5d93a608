package app.live.support;

import android.graphics.drawable.TransitionDrawable;
import android.widget.RadioGroup;

import com.cyterex.barclayslive.app.live.ui.generic.SegmentedGroup;

/**
 * This listener handles a change in the check state on a SegmentedGroup instance by reversing
 * the transition of the newly checked item and of the previously checked item, then passing the
 * change on to the group's own listener.
 */

public class SegmentedGroupCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final SegmentedGroup segmentedGroup;

    public SegmentedGroupCheckListener(SegmentedGroup segmentedGroup) {
        this.segmentedGroup = segmentedGroup;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        invoke(586433, radioGroup, checkedId);
    }

    public Object invoke(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3366:
                RadioGroup radioGroup = (RadioGroup) args[0];
                int newId = ((Integer) args[1]).intValue();
                // Reverse the transition for the newly checked item
                TransitionDrawable newTransition = segmentedGroup.transitions.get(newId);
                newTransition.reverseTransition(200);

                if (segmentedGroup.selectedId != 0) {
                    // Reverse the transition on the previously checked item
                    TransitionDrawable oldTransition = segmentedGroup.transitions.get(segmentedGroup.selectedId);
                    if (oldTransition != null) {
                        oldTransition.reverseTransition(200);
                    }
                }
                segmentedGroup.selectedId = newId; // update the tracked currently selected id
                // Call the externally set listener
                if (segmentedGroup.checkedChangeListener != null) {
                    segmentedGroup.checkedChangeListener.onCheckedChanged(radioGroup, newId);
                }
                break;
        }
        return null;
    }

    public static void wrapPhase(float f) {
        // A negative delta is added to the stored value, which is then wrapped by a fixed modulus.
        if (f < 0.0f) {
            float shifted = DisplayDefaults.scale + f;
            int mask = ~113631979 & 0x3fc407e5 | ~1069811685 & 0x6c5e2eb;
            DisplayDefaults.scale = shifted % Float.intBitsToFloat((mask | 0x7a01e50e) & (~mask | ~2046944526));
        }
    }
}
