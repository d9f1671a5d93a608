/*
 * Single-method callback that receives a Bundle from whoever invokes onBundle.
 */
package app.live.support;

import android.os.Bundle;

public interface BundleCallback {
    void onBundle(Bundle bundle);
}
