/*
 * Holds two separate jobs. A static helper maps publication download specs to files already
 * present in the cache folder. A click handler raises a CustomNumberPicker's value by one step.
 * getDownloadMap and onClick each go through a dispatcher that reduces the code by a
 * MersenneTwister-based divisor, acts on one remainder and returns null for any other.
 */
package app.live.support;

import android.content.Context;
import android.view.View;

import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.offline.PublicationDownloadSpec;
import com.cyterex.barclayslive.app.live.ui.generic.CustomNumberPicker;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class NumberPickerClickListener implements View.OnClickListener {
    public static Object buildDownloadMap(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                Context context = (Context) objArr[0];
                Collection collection = (Collection) objArr[1];
                HashMap filesByName = new HashMap();
                // listFiles returns null when the folder is missing or cannot be listed, and the
                // null check turns that case into an empty index.
                File[] listFiles = ((File) ContextDirectoryLocator.resolveCacheFolder(462849, context)).listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        // Only files that exist and can be read are indexed by name. Names within
                        // one directory listing are unique, so no entry is overwritten.
                        if (file.exists() && file.canRead()) {
                            filesByName.put(file.getName(), file);
                        }
                    }
                }
                HashMap pathsBySpec = new HashMap();
                for (PublicationDownloadSpec publicationDownloadSpec : (Collection<PublicationDownloadSpec>) collection) {
                    // Each spec's expected file name comes from FileStorageManager.dispatchFileOps
                    // with the spec's key and type. Specs whose file is absent are left out, so
                    // the map can be smaller than the collection or empty.
                    String fileName = (String) FileStorageManager.dispatchFileOps(390732, publicationDownloadSpec.key, publicationDownloadSpec.type);
                    if (filesByName.containsKey(fileName)) {
                        pathsBySpec.put(publicationDownloadSpec, ((File) filesByName.get(fileName)).getAbsolutePath());
                    }
                }
                return pathsBySpec;
            default:
                return null;
        }
    }

    /**
     * The map's keys are the given specs, and its values are the absolute paths of their cached
     * files.
     */
    public static Map getDownloadMap(Context context, Collection collection) {
        return (Map) buildDownloadMap(432794, context, collection);
    }

    @Override
    public void onClick(View view) {
        dispatchClick(9401, view);
    }

    public Object dispatch(int i, Object... objArr) {
        return dispatchClick(i, objArr);
    }

    public final CustomNumberPicker picker;

    private Object dispatchClick(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390:
                View view = (View) objArr[0];
                // The value moves up only if it stays within maxValue. With value 8, step 2 and
                // max 10, the value becomes 10. At 10 the sum 12 exceeds the max, so the value
                // stays 10. The display is refreshed either way.
                if (this.picker.value + this.picker.step <= this.picker.maxValue) {
                    this.picker.value += this.picker.step;
                }
                CustomNumberPicker.refreshDisplay(408754, this.picker);
                return null;
            default:
                return null;
        }
    }

    public NumberPickerClickListener(CustomNumberPicker customNumberPicker) {
        this.picker = customNumberPicker;
    }
}
