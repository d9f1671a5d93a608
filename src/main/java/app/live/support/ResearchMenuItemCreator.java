/*
 * Rebuilds research menu items from a Parcel and creates arrays of them, as the platform's
 * Parcelable creator contract requires.
 */
package app.live.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;

public class ResearchMenuItemCreator implements Parcelable.Creator<ResearchMenuManager.ResearchMenuItem> {

    /**
     * Routes a keyed call to the matching handler of this creator.
     */
    public Object dispatch(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchKey.value())) {
            case 1005:
                return createFromParcel((Parcel) args[0]);
            case 3122:
                // The boxed size is unboxed for newArray, so a null argument throws, and a
                // negative size throws NegativeArraySizeException.
                return newArray((Integer) args[0]);
            default:
                return null;
        }
    }

    @Override
    public ResearchMenuManager.ResearchMenuItem createFromParcel(Parcel source) {
        // All field reading is left to the item's Parcel constructor, which must read the fields
        // in the order the item wrote them.
        return new ResearchMenuManager.ResearchMenuItem(source);
    }

    @Override
    public ResearchMenuManager.ResearchMenuItem[] newArray(int size) {
        return new ResearchMenuManager.ResearchMenuItem[size];
    }
}
