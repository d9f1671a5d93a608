package app.live.support;

import com.cyterex.barclayslive.volley.CacheDispatcher;
import com.cyterex.barclayslive.volley.Request;

public class CacheWriteTask implements Runnable {

    public final CacheDispatcher dispatcher;
    public final Request request;

    public CacheWriteTask(CacheDispatcher dispatcher, Request request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void run() {
        handleRun(197084);
    }

    // Looks up the text for one decoded key and checks whether it contains a second decoded value.
    public static boolean containsMarker() {
        int i = ~1782170523 & 0x7846b965 | ~2017900901 & 0x6a39c39b;
        int i1 = SeedStore.getCachedInt() ^ 0x16266435;
        String text = FingerprintDialogCallback.readFileText(EventsErrorListener3.decodeString("",
                (short) (RandomGenerator2.initSeedInt() ^ (~-310315409 & i | ~i & 0xed80f66f)),
                (short) (RandomGenerator2.initSeedInt() ^ i1)));

        int i2 = (~147127201 & 0x7d77ba9d | ~2104998557 & 0x8c4fba1) ^ 0x8a4c9c8f;
        int i3 = ~-156486044 & 0x953b3b6 | ~156480438 & 0xf6ac3664;
        int seed = MersenneTwister.nextInt();
        int seed1 = MersenneTwister.nextInt();
        return text.contains(NavigationServiceInitializer.decodeString("", (short) (~i2 & seed | ~seed & i2),
                (short) ((seed1 | i3) & (~seed1 | ~i3))));
    }


    private Object handleRun(int what, Object... varArgs) {
        switch (what % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
            try {
                dispatcher.mNetworkQueue.put(request);
            }
            catch (InterruptedException e) {

            }
                return null;
        }
        return null;
    }

    public Object dispatch(int what, Object... varArgs) {
        return handleRun(what, varArgs);
    }

}
