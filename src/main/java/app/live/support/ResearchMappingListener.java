/*
 * Reacts to a successful research-mapping request. It refreshes the cached mapping entry, then
 * either falls back to building the menu items from what the fragment already has or loads the
 * research menu file through the fragment's JSON cache. Menu success and error are handled by
 * listeners that keep a reference to this object. A static helper reports whether Wi-Fi is
 * connected.
 */
package app.live.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.fragment.ce.EventsFragment;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.research.RceMappingResponse;

import org.json.JSONObject;

public class ResearchMappingListener implements SuccessListener {
    public final EventsFragment fragment;

    public ResearchMappingListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The first element of a is the response, which may be null, and the second is the response
     * headers.
     */
    private Object handleMappingResponse(int n, Object... a) {

        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {

            case 5879: {
                Object responseObj = a[0];
                JSONObject headers = (JSONObject) a[1];
                RceMappingResponse response = (RceMappingResponse) responseObj;
                // The mapping refresh runs before the null check, so it happens on both paths.
                DataFileProvider.ResearchMenu.MAPPING.refresh();
                // A null response skips the file load and builds the menu items at once.
                if (response == null) {
                    EventsFragment.loadMenuItems(132245, fragment);
                    return null;
                }
                // The headers are passed to the menu success listener so that the later menu
                // result can use them.
                fragment.jsonCache.load(DataFileProvider.ResearchMenu.FILE,
                        fragment.researchMenuManager.getParams(), new MenuSuccessListener(this, headers), new EventsErrorListener2(this));
                return null;
            }
            // This case does the same work as 5879 but casts the response at once; a wrong type
            // throws ClassCastException before the refresh.
            case 1: {
                RceMappingResponse response = (RceMappingResponse) a[0];
                JSONObject headers = (JSONObject) a[1];


                DataFileProvider.ResearchMenu.MAPPING.refresh();
                if (response == null) {
                    EventsFragment.loadMenuItems(132245, fragment);
                    return null;
                }
                fragment.jsonCache.load(DataFileProvider.ResearchMenu.FILE,
                        fragment.researchMenuManager.getParams(), new MenuSuccessListener(this, headers), new EventsErrorListener2(this));
                return null;
            }
        }
        return null;
    }


    @Override
    public void onSuccess(Object response, JSONObject headers) {
        handleMappingResponse(162165, response, headers);
    }

    @Override
    public Object dispatch(int n, Object... a) {
        return handleMappingResponse(n, a);
    }

    /**
     * For a reduced selector of 3, returns a Boolean for Wi-Fi connectivity; any other selector
     * returns null.
     */
    public static Object isNetworkAvailable(int n, Object... a) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3: {
                Context ctx = (Context) a[0];
                // The system service name comes from shifting each code point up by three times
                // key plus its index.
                short key = (short) (HashMixer.seed() ^ 0x2141);
                int[] serviceChars = new int["".length()];
                CodePointCursor cursor = new CodePointCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    serviceChars[length] = codec.fromValue(key + key + key + length + codec.toValue(codePoint));
                    length++;
                }
                ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(new String(serviceChars, 0, length));
                NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Only the Wi-Fi network is checked, so a device on mobile data alone gives false.
                return netInfo != null && netInfo.isConnected();
            }
        }
        return null;
    }
}
