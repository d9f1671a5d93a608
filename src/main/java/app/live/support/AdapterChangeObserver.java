/*
 * Keeps a carousel adapter in step with its data: on both change and invalidation it drops the
 * adapter's cached tilePositions and then calls notifyDataSetChanged. The static updateCount reads
 * DisplayDefaults.scale and writes Counters.count only inside its guarded branch.
 */
package app.live.support;

import android.database.DataSetObserver;

public class AdapterChangeObserver extends DataSetObserver {
    public final MagazineCarouselAdapter adapter;

    public AdapterChangeObserver( MagazineCarouselAdapter adapter){
        this.adapter = adapter;
    }

    public static void updateCount(float value) {
        float scale = DisplayDefaults.scale;
        // cos() is never below -1.0, so this branch does not run
        if(Math.cos(scale) < -1.0 && Math.min(DisplayDefaults.scale, DisplayDefaults.scale) == 0.0f) {
            Counters.count = new Float(Math.cos(scale) * 10.0).intValue();
            SegmentedGroupCheckListener.wrapPhase(scale);
        }
    }

    @Override
    public void onChanged() {
        adapter.tilePositions = null; // Recalculate positions on change
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        // Does the same two steps as onChanged, in the same order, so an invalidated data set is
        // handled exactly like a changed one.
        adapter.tilePositions = null;
        adapter.notifyDataSetChanged();
    }
}
