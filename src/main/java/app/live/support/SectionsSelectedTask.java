/*
 * Delivers a set of selected browse sections to a listener from a Runnable. The listener is the
 * key of the stored map entry, and dispatch code 4732 runs the task.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;

import java.util.Map;
import java.util.Set;

public class SectionsSelectedTask implements Runnable {
    public final NativeDeviceBridge bridge;
    public final Map.Entry entry;
    public final Set sections;

    public SectionsSelectedTask(NativeDeviceBridge bridge, Map.Entry entry, Set sections) {
        this.bridge = bridge;
        this.entry = entry;
        this.sections = sections;
    }

    // routes a call code to the matching handler
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 4732:
                run();
                return null;
            default:
                return null;
        }
    }

    /**
     * The entry key must be an OnBrowseSectionsSelectedListener, or the cast throws
     * ClassCastException when the task runs.
     */
    public void run() {
        ((NativeDeviceBridge.OnBrowseSectionsSelectedListener) this.entry.getKey()).onBrowseSectionSelected(this.sections);
    }
}
