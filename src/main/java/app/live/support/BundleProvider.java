/*
 * Declares a serializable type that can express itself as an Android Bundle.
 */
package app.live.support;

import android.os.Bundle;

import java.io.Serializable;

public interface BundleProvider extends Serializable {
    Bundle toBundle();
}
