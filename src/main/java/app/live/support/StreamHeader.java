/*
 * Reads a fixed-layout header from an EndianInputStream and keeps only a count and a length; the
 * remaining fields are read and thrown away. The order of those fields depends on whether the
 * stream is wide. A separate helper reflectively calls a static no-argument method whose class and
 * method names are decoded at run time, and rethrows any failure unchecked.
 */
package app.live.support;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StreamHeader {

  public final int count;
  public final long length;

  public StreamHeader(EndianInputStream is) throws IOException {
    count = is.readInt();
    // In wide mode, two bytes and a short come before the length and a wide long follows it.
    // Otherwise the length follows an int and the padding comes after. The reads must keep this
    // exact order, or every later field shifts.
    if (is.isWide()) {
      is.readByte();
      is.readByte();
      is.readShort();
      length = is.readLong();
      is.readWideLong();
    } else {
      length = is.readLong();
      is.readInt();
      is.readByte();
      is.readByte();
      is.readShort();
    }
  }

  /**
   * Reflectively invokes a static no-argument method whose class and method names are decoded at runtime.
   */
  public static void invokeStaticMethod() {
    try {
      int mask = ~-733601998 & 0x2bb9e8ff | ~733604095 & 0xd4461f32;
      short classKey = (short) (MersenneTwister.nextInt() ^ (~-1363304794 & 0x5142609e | ~1363304606 & 0xaebd9ea6));
      int seed = MersenneTwister.nextInt();
      Class<?> cls = Class.forName(NavigationServiceInitializer.decodeString("", classKey, (short) ((seed | mask) & (~seed | ~mask))));
      Class<?>[] types = new Class<?>[0];
      Object[] values = new Object[0];
      int methodKey = SeedProvider.nextInt() ^ (~-975093383 & 0x132d5eb7 | ~321740471 & 0xc5e14179);
      Method method = cls.getDeclaredMethod(SubscriptionSuccessListener.decryptLiteral("", (short) (MersenneTwister.nextInt() ^ methodKey)), types);
      try {
        method.setAccessible(true);
        method.invoke(null, values);
      } catch (InvocationTargetException ite) {
        // The called method's own exception is unwrapped, so callers see it instead of
        // InvocationTargetException.
        throw ite.getCause();
      }
    } catch (Throwable t) {
      // sneakyThrow always throws, so nothing is returned. Its cast lets checked exceptions escape
      // without being declared.
      throw sneakyThrow(t);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The generic cast is erased at run time, so any Throwable is thrown unchanged.
    throw (T) thrown;
  }
}
