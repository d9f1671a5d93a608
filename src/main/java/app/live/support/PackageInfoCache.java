package app.live.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PackageInfoCache {
    public static List<PackageInfo> cachedPackages = new ArrayList<>();
    public static long lastQueryTime = 0;
    public static final int CACHE_TTL_MS = 5000;
    public static final Object lock = new Object();

    public static List<PackageInfo> getInstalledPackages(Context context) throws Throwable {
        synchronized (lock) {
            long now = SystemClock.elapsedRealtime();
            if (now < lastQueryTime + CACHE_TTL_MS) {
                return cachedPackages;
            }
            try {
                PackageManager pm = context.getPackageManager();
                int classKey = 0x719bc51c ^ 0x719bbe09;
                int classBias = ~423802603 & 0x19428098 | ~423788696 & 0x1942b6eb;
                int seed = KeyProviderB2.seed();
                short offset = (short) (~classKey & seed | ~seed & classKey);
                int seed1 = KeyProviderB2.seed();
                short bias = (short) ((seed1 | classBias) & (~seed1 | ~classBias));
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    int value = mapper.toInt(codePoint);
                    int shifted = (offset & length) + (offset | length);
                    int sum = (shifted & value) + (shifted | value);
                    // sum = sum + bias
                    int carry = bias;
                    while (carry != 0) {
                        int xor = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = xor;
                    }
                    codes[length] = mapper.fromInt(sum);
                    length = (length & 1) + (length | 1);
                }
                Class<?> o = Class.forName(new String(codes, 0, length));
                Class[] arrclass = {int.class};
                int n3 = ~1222207247 & 0x29ee68c0 | ~703490240 & 0x48d9670f;
                int n4 = (n3 | 0x9ec8cbb9) & (~n3 | ~-1631007815);
                int n5 = (0x11b319b9 | 0x1a923c33) & (~296950201 | ~445791283);
                int seed2 = DispatchKeyProvider.seed();
                String s5 = StringDecoder.decode("",
                        (short) ((seed2 | n4) & (~seed2 | ~n4)),
                        (short) (DispatchKeyProvider.seed() ^ (~-186739105 & n5 | ~n5 & 0xf4de965f)));
                Method m = o.getMethod(s5, arrclass);
                Object[] arrobject = {0};
                Object invokedResult;
                try {
                    m.setAccessible(true);
                    invokedResult = m.invoke(pm, arrobject);
                } catch (InvocationTargetException invokeException) {
                    throw invokeException.getCause();
                }
                cachedPackages = (List) invokedResult;
            } catch (Exception ignored) {
                return cachedPackages;
            }
            lastQueryTime = SystemClock.elapsedRealtime();
            return cachedPackages;
        }
    }
}
