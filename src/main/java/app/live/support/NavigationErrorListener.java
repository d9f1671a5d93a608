package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

public class NavigationErrorListener implements ErrorListener {
    public final NavigationActivity activity;


    public NavigationErrorListener(NavigationActivity activity) {
        this.activity = activity;
    }

    private Object onNavigationError(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 766:
                BarclaysLiveRequestError be = (BarclaysLiveRequestError) args[0];
                String tag = NavigationActivity._$$Nest$sfgetTAG();
                short key = (short) (RandomLong.nextInt() ^ 0xffffef2f);
                int[] messageChars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    messageChars[length] = codec.fromValue((key ^ length) + codec.toValue(codePoint));
                    length++;
                }
                BLog.logDebug(tag, new String(messageChars, 0, length), be);
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return onNavigationError(id, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        onNavigationError(487657, error);
    }
}
