package app.live.support;

import androidx.fragment.app.FragmentManager;

import com.cyterex.barclayslive.app.live.util.AttachAware;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import java.util.List;

public class DocumentPermissionResolver implements AttachAware {

    public static Object downloadPermission(int n, Object... objects) {

        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                List<CeSubscriptionData.Data.CePublication.Document> documents = (List) objects[0];
                for (CeSubscriptionData.Data.CePublication.Document document : documents) {
                    if (DefaultConstants.ZIP.value.equalsIgnoreCase(document.fileType)
                            && ContentFormat.Json.value.equalsIgnoreCase(document.format)) {
                        if ((Boolean) DateFormatTable.DOCUMENTS.FULL.matcher.dispatch(300552, document.permissions)) {
                            return DateFormatTable.DOCUMENTS.FULL;
                        } else if ((Boolean) DateFormatTable.DOCUMENTS.LIMITED.matcher.dispatch(6013, document.permissions)) {
                            return DateFormatTable.DOCUMENTS.LIMITED;
                        } else {
                            return DateFormatTable.DOCUMENTS.NONE;
                        }
                    }
                }
                return DateFormatTable.DOCUMENTS.NONE;
        }
        return null;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return (FragmentManager) handle(140602);
    }

    @Override
    public boolean isAttached() {
        return (boolean) handle(20814);
    }

    private Object handle(int n, Object... objects) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2349:
                return null;
            case 2781:
                return false;
        }
        return null;
    }

    public Object dispatch(int n, Object... objects) {
        return handle(n, objects);
    }
}
