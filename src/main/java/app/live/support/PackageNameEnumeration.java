/*
 * Enumerates the package names of installed packages, fetching the list from PackageInfoCache once
 * in the constructor and walking it one PackageInfo at a time.
 */
package app.live.support;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Enumeration;
import java.util.Iterator;

public class PackageNameEnumeration implements Enumeration {
    public final Iterator<PackageInfo> packageIterator;
    /**
     * Any Throwable from the cache lookup propagates out of the constructor.
     */
    public PackageNameEnumeration(Context context) throws Throwable {
        packageIterator = PackageInfoCache.getInstalledPackages(context).iterator();
    }

    @Override
    public boolean hasMoreElements() {
        return this.packageIterator.hasNext();
    }

    @Override
    public String nextElement() {
        return this.packageIterator.next().packageName;
    }
}
