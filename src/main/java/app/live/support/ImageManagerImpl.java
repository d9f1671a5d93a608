/*
 * Provides image loading with two Volley ImageLoaders that share one LruBitmapCache. One loader
 * runs on the shared BarclaysRequestQueue and the other on a RequestQueue backed by
 * OfflineImageDiskCache; OfflineManager's state picks between them. loadImage,
 * bindNetworkImageView and releaseImageViews all route through dispatchImage, which reduces the
 * code by a MersenneTwister-based divisor and branches on the remainder. Loading checks whether a
 * URL is absolute and resolves relative ones through the current Environment. It then binds the
 * URL to a NetworkImageView with the loader chosen at that moment.
 */
package app.live.support;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.view.View;

import com.cyterex.barclayslive.app.live.manager.NewImageManager;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.offline.OfflineImageDiskCache;
import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.util.LruBitmapCache;
import com.cyterex.barclayslive.volley.BarclaysRequestQueue;
import com.cyterex.barclayslive.volley.Cache;
import com.cyterex.barclayslive.volley.RequestQueue;
import com.cyterex.barclayslive.volley.toolbox.HttpHeaderParser;
import com.cyterex.barclayslive.volley.toolbox.ImageLoader;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;
import com.cyterex.barclayslive.volley.toolbox.Volley;

public class ImageManagerImpl implements NewImageManager {
    /**
     * Case 1 returns the loader to use, and case 4 tests whether a string is an absolute URI. Case
     * 501 rebinds or hides image views, case 506 passes a null URL to loadImage, and case 1045
     * loads a URL into a view. Any other remainder returns null.
     */
    private Object dispatchImage(int i, Object... objArr) {
        boolean z = false;
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                // Offline mode serves images from the disk-backed loader
                if (((Boolean) OfflineManager.dispatchState(498918)).booleanValue()) {
                    short key = (short) (RandomGenerator.nextInt2() ^ 0x7784);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toValue(codePoint);
                        short[] keys = KeyTable.keys;
                        codes[index] = mapper.fromValue(value - (keys[index % keys.length] ^ key + index));
                        index++;
                    }
                    BLog.dispatchLog(492906, TAG, new String(codes, 0, index), new Object[0]);
                    // The loader is returned after logging which one was chosen; callers cast the
                    // result to ImageLoader.
                    return this.offlineImageLoader;
                }
                BLog.dispatchLog(492906, TAG, ByteKey.decodeText("", (short) (HashMixer.seed() ^ 11855)), new Object[0]);
                // The online loader is the fallback whenever OfflineManager does not report
                // offline. Each call reads that state again, so a change takes effect on the next
                // load.
                return this.onlineImageLoader;
            case 4:
                String str = (String) objArr[0];
                // A null string gives false without calling Uri.parse.
                if (str != null) {
                    try {
                        Uri parse = Uri.parse(str);
                        if (parse.isAbsolute() && !TextUtils.isEmpty(parse.getScheme())) {
                            z = true;
                        } else {
                            return Boolean.valueOf(z);
                        }
                    } catch (Exception e) {
                        short offset = (short) (SeedGenerator.getSeedInt() ^ 0x6e9b);
                        short shift = (short) (SeedGenerator.getSeedInt() ^ 0x4d37);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            codes[index] = mapper.fromValue(mapper.toValue(codePoint) - (offset + index) + shift);
                            index++;
                        }
                        BLog.dispatchLog(222412, TAG, new StringBuilder(new String(codes, 0, index)).append(str).toString(), e, new Object[0]);
                    }
                }
                return Boolean.valueOf(z);
            case 501:
                ImageView[] imageViewArr = (ImageView[]) objArr[0];
                // The timer starts before the loop, so the duration logged afterwards covers all
                // views.
                long currentTimeMillis = System.currentTimeMillis();
                // Each NetworkImageView is rebound through bindNetworkImageView, which re-enters
                // dispatch. Any other ImageView is hidden with GONE.
                for (ImageView imageView : imageViewArr) {
                    BLog.dispatchLog(492906, TAG, SearchResultsListener.decodeString("", (short) (RandomLong.nextInt() ^ 38707)), imageView);
                    if (imageView instanceof NetworkImageView) {
                        bindNetworkImageView((NetworkImageView) imageView);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }
                BLog.dispatchLog(492906, TAG, TextCodec.decode("", (short) (RandomGenerator2.initSeedInt() ^ 45061), (short) (RandomGenerator2.initSeedInt() ^ 35172)), Long.valueOf(System.currentTimeMillis() - currentTimeMillis));
                return null;
            case 506:
                loadImage(null, (NetworkImageView) objArr[0]);
                return null;
            case 1045:
                String str2 = (String) objArr[0];
                NetworkImageView networkImageView = (NetworkImageView) objArr[1];
                // TextUtils.isEmpty treats null and "" alike. Both hide the view and bind a null
                // URL with the online loader, and the method returns false.
                if (TextUtils.isEmpty(str2)) {
                    networkImageView.setVisibility(View.GONE);
                    networkImageView.setImageUrl(null, this.onlineImageLoader);
                } else {
                    networkImageView.setVisibility(View.VISIBLE);
                    // Relative paths are resolved against the current environment
                    if (((Boolean) dispatchImage(282521, str2)).booleanValue()) {
                        short key = (short) (RandomGenerator.nextInt2() ^ 0x1368);
                        short step = (short) (RandomGenerator.nextInt2() ^ 0x6588);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            codes[index] = mapper.fromValue((index * step ^ key) + mapper.toValue(codePoint));
                            index++;
                        }
                        BLog.dispatchLog(492906, TAG, new StringBuilder(new String(codes, 0, index)).append(str2).toString(), new Object[0]);
                    } else {
                        str2 = ((Environment) EnvUtil.handleEnvironment(396729, this.context)).resolveUrl(str2);
                    }
                    // The loader is fetched again through dispatch on every call, so a switch
                    // between online and offline applies to the next image. The method then
                    // reports true.
                    networkImageView.setImageUrl(str2, (ImageLoader) dispatch(360661));
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                return null;
        }
    }

    /**
     * This is one day in seconds, the same value as the 86400L passed to HttpHeaderParser in the
     * constructor.
     */
    public static final int CACHE_MAX_AGE_SECONDS = 86400;
    /**
     * TAG is set once by the static initializer below and is the log tag for every log call in
     * dispatchImage.
     */
    public static String TAG = "";
    public Context context;
    public final ImageLoader onlineImageLoader;
    public final ImageLoader offlineImageLoader;

    static {
        // This builds TAG when the class loads, before any instance can log with it.
        short key = (short) (SeedSource.nextSeed() ^ 0xfffffd0b);
        short step = (short) (SeedSource.nextSeed() ^ 0xffffffc3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            short[] keys = KeyTable.keys;
            codes[index] = mapper.fromValue((keys[index % keys.length] ^ key + key + index * step) + value);
            index++;
        }
        TAG = new String(codes, 0, index);
    }

    public ImageManagerImpl(Context context) {
        // The application context is kept instead of the caller's, so holding it for the manager's
        // lifetime does not keep an Activity alive.
        this.context = context.getApplicationContext();
        short key = (short) (RandomGenerator2.initSeedInt() ^ 0xfffff9c3);
        short step = (short) (RandomGenerator2.initSeedInt() ^ 0xffffa2e3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            short[] keys = KeyTable.keys;
            codes[index] = mapper.fromValue(value - (keys[index % keys.length] ^ index * step + key));
            index++;
        }
        // Each of the three HttpHeaderParser.dispatch calls with code 240447 passes a string and
        // 86400 seconds.
        HttpHeaderParser.dispatch(240447, new String(codes, 0, index), 86400L);
        short secondKey = (short) (RandomLong.nextInt() ^ 0xffffdd8b);
        int[] secondCodes = new int["".length()];
        CodePointReader secondReader = new CodePointReader("");
        int secondIndex = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            secondCodes[secondIndex] = mapper.fromValue(secondKey + secondIndex + mapper.toValue(codePoint));
            secondIndex++;
        }
        HttpHeaderParser.dispatch(240447, new String(secondCodes, 0, secondIndex), 86400L);
        HttpHeaderParser.dispatch(240447, AnalystResultListener.decodeText("", (short) (RandomLong.nextInt() ^ 47998)), 86400L);
        // Both loaders share one memory cache, so a bitmap already decoded by either loader can be
        // served from memory by the other.
        LruBitmapCache lruBitmapCache = new LruBitmapCache();
        this.onlineImageLoader = new ImageLoader((BarclaysRequestQueue) WorkbookLayoutListener.dispatch(252464), lruBitmapCache);
        Cache cache = ((RequestQueue) Volley.dispatch(246454, this.context)).getCache();
        // The offline disk cache is given the cache of the queue that Volley.dispatch returns for
        // this context.
        OfflineImageDiskCache offlineImageDiskCache = new OfflineImageDiskCache(this.context, cache);
        // This queue has OfflineImageDiskCache as its cache and no network. It must be started
        // before its loader can deliver anything, because Volley processes no request on a queue
        // that was never started.
        RequestQueue requestQueue = new RequestQueue(offlineImageDiskCache, null);
        requestQueue.start();
        this.offlineImageLoader = new ImageLoader(requestQueue, lruBitmapCache);
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return dispatchImage(i, objArr);
    }

    @Override
    public boolean loadImage(String str, NetworkImageView networkImageView) {
        // This returns true when a URL was bound and false when the view was hidden because the
        // URL was empty.
        return ((Boolean) dispatchImage(385749, str, networkImageView)).booleanValue();
    }

    @Override
    public void bindNetworkImageView(NetworkImageView networkImageView) {
        dispatchImage(595595, networkImageView);
    }

    @Override
    public void releaseImageViews(ImageView... imageViewArr) {
        // The array is cast to Object so it travels as a single vararg element, which case 501
        // reads back as objArr[0].
        dispatchImage(385205, (Object) imageViewArr);
    }
}
