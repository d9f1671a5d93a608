package app.live.support;

import android.webkit.CookieManager;

import com.cyterex.barclayslive.sdk.workbook.Clipping;

import java.util.Comparator;

public class ClippingComparator2 implements Comparator {

    public Object invoke(int operation, Object... args){
        return handle(operation, args);
    }

    private Object handle(int operation, Object... args){
        switch(operation % (0x83c49a4c ^ SwitchKey.value())){
            case 1:
                Clipping first = (Clipping) args[0];
                Clipping second = (Clipping) args[1];
                // newest first; clippings without a key compare as equal
                if (!(second.getSortKey() == null || first.sortKey == null)) {
                    return Integer.valueOf(second.sortKey.compareTo(first.sortKey));
                }
                return Integer.valueOf(0);
            case 909:
                return ((Integer) invoke(324595, (Clipping) args[0], (Clipping) args[1])).intValue();
        }
        return null;
    }

    public static Object storeCookie(int operation, Object... args){
        switch(operation % (0x83c49a4c ^ SwitchKey.value())){
            case 3:
                String url = (String) args[0];
                String value = (String) args[1];
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie(url, value);
                cookieManager.flush();
                return null;
        }
        return null;
    }

    @Override
    public int compare(Object first, Object second) {
        return ((Integer) handle(301459, first, second)).intValue();
    }

    public static Object setCookie(int operation, Object... args) {
        return storeCookie(operation, args);
    }
}
