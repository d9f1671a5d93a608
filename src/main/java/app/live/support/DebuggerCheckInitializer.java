/*
 * Service initializer that gives the registry an offline service manager built from the stored
 * context. createService and initialize each pass a fixed opcode to one private dispatcher: one
 * case returns a manager, and the other fetches a manager and binds it while returning null. A
 * static helper also reports whether the app is flagged debuggable or has a debugger attached. It
 * builds a class name and a field name at run time, then reads that field reflectively from the
 * context's ApplicationInfo.
 */
package app.live.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.cyterex.barclayslive.app.live.feature.ServiceRegistry;
import com.cyterex.barclayslive.app.live.offline.OfflineServiceManager;

import java.lang.reflect.Field;

public class DebuggerCheckInitializer implements ServiceRegistry.ServiceInitializer {
    public final Context context;
    public final ServiceRegistry registry;

    // True when the app info flag word has bit 2 set or a debugger is attached
    public static Object isAppDebuggable(int op, Object... args) {
        switch (op % (0x83c49a4c ^ SeedStore.getCachedInt())) {
            case 2:
                {
                    ApplicationInfo applicationInfo = ((Context) args[0]).getApplicationInfo();
                    // Key for the shift below, where each code point is lowered by three times the
                    // key plus its position. With key 5, index 0 shifts by 15 and index 1 by 16.
                    short key = (short) (SeedGenerator.getSeedInt() ^ 0x3014);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        codes[index] = codec.fromCode(codec.toCode(ch) - (key + key + key + index));
                        index++;
                    }
                    String className = new String(codes, 0, index);
                    String fieldName = RandomGenerator2.transformText("", (short) (SeedStore.getCachedInt() ^ 0xffff8e54));
                    Object value = null;
                    try {
                        Class<?> infoClass = Class.forName(className);
                        Field field;
                        // The constant condition always takes getField, so only public fields are
                        // looked up.
                        if (1 != 0) {
                            field = infoClass.getField(fieldName);
                        } else {
                            field = infoClass.getDeclaredField(fieldName);
                        }
                        field.setAccessible(true);
                        // Any failure in the class lookup, field lookup or read is swallowed, and
                        // value stays null.
                        value = field.get(applicationInfo);
                    } catch (Throwable e) {}
                    // If the reflective read failed, value is null and this unboxing throws
                    // NullPointerException.
                    int debuggable = (((Integer) value).intValue() & 2) != 0 ? 1 : 0;
                    boolean debuggerConnected = Debug.isDebuggerConnected();
                    // Either condition alone makes the result true. The answer is returned as a
                    // boxed Boolean.
                    return debuggable != 0 || debuggerConnected;
                }
            default:
                return null;
        }
    }

    public DebuggerCheckInitializer(ServiceRegistry serviceRegistry, Context context) {
        this.registry = serviceRegistry;
        this.context = context;
    }

    /**
     * Only the creating case returns a manager. The binding case and unmatched opcodes return
     * null.
     */
    private Object getOfflineManager(int op, Object... args) {
        OfflineServiceManager offlineServiceManager = null;
        switch (op % (0x83c49a4c ^ SeedStore.getCachedInt())) {
            case 470:
                offlineServiceManager = (OfflineServiceManager) OfflineServiceManager.dispatchStatic(234440, this.context);
                break;
            // Fetches a manager from the static factory dispatcher and binds it. The reference is
            // not kept here.
            case 2672:
                ((OfflineServiceManager) OfflineServiceManager.dispatchStatic(234440, this.context)).bind();
                break;
        }
        return offlineServiceManager;
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return getOfflineManager(op, args);
    }

    @Override
    public Object createService() {
        return getOfflineManager(469328);
    }

    @Override
    public void initialize() {
        getOfflineManager(249123);
    }
}
