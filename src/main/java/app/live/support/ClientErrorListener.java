/*
 * Error listener that logs each request error at debug level along with the key it was built with.
 * It also hosts getInstance(), which lazily produces a shared MessengerClient held in a static
 * field reached by reflection. onError() and invoke() both go through handle(), which reduces the
 * incoming code modulo a value from TPUtility.nextSeed() and runs the matching case. getInstance()
 * holds the MessengerClient class lock across its first read, its create-and-store step and its
 * final read, so callers using the same lock cannot race to create two clients.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.htmlpages.BCLWebViewClient;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.lang.reflect.Field;
import support.DoubleKeyDecoder;

public class ClientErrorListener implements ErrorListener {

  public final BCLWebViewClient client;
  public final String key;

  public ClientErrorListener(final BCLWebViewClient client, String key) {
    this.client = client;
    this.key = key;
  }

  private Object handle(int param, Object... args) {
    int method = param % (0x83c49a4c ^ TPUtility.nextSeed());
    switch (method) {
      case 766: {
        BarclaysLiveRequestError error = (BarclaysLiveRequestError)args[0];
        BLog.logDebug((String)BCLWebViewClient.dispatchStatic(48091),
            StringDecoder.decode("", (short)(CharSeed.nextSeed() ^ 0x1a3b)) + key, new Object[] {error});
        return null;
      }
      default:
        return null;
    }
  }

  public static MessengerClient getInstance() {
    MessengerClient client;
    synchronized (MessengerClient.class) {
      // Use reflection to find the shared instance field
      int classMask = 0x505fdbbd ^ 0x505f8aad;
      int classSeed = StringSeed.nextSeed();
      // The key (seed | mask) & (~seed | ~mask) is simply seed XOR mask, written bitwise.
      String className = NameDecoder.decode("", (short)((classSeed | classMask) & (~classSeed | ~classMask)));
      short fieldKey = (short)(RandomSeeds.nextRandomSeed() ^ (0x14257971 | 0xebdad41a) & (~338000241 | ~-337980390));
      // The array is sized by the literal's UTF-16 length, which is at least its code point count,
      // so every code point the reader yields has a slot.
      int[] fieldCodes = new int["".length()];
      CodePointReader fieldReader = new CodePointReader("");
      int fieldIndex = 0;
      while (fieldReader.hasNext()) {
        int codePoint = fieldReader.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        int value = codec.toValue(codePoint);
        // ~i & k | ~k & i is i XOR k, so each character's starting offset is the key with its
        // position folded in.
        int sum = ~fieldIndex & fieldKey | ~fieldKey & fieldIndex;
        // Adds value to sum by carry propagation: XOR gives the bits without carries, and AND
        // shifted left gives the carries, repeating until none remain. For example, 5 + 3 goes to
        // 6 and 2, then 4 and 4, then 0 and 8, and ends at 8.
        while (value != 0) {
          int partial = sum ^ value;
          value = (sum & value) << 1;
          sum = partial;
        }
        fieldCodes[fieldIndex] = codec.fromValue(sum);
        // (i & 1) + (i | 1) equals i + 1, because a + b = (a & b) + (a | b); at i = 2 it gives 0 +
        // 3 = 3.
        fieldIndex = (fieldIndex & 1) + (fieldIndex | 1);
      }
      String fieldName = new String(fieldCodes, 0, fieldIndex);
      Object instance = null;
      try {
        Class<?> aClass = Class.forName(className);
        final Field instanceField;
        if (0 != 0) {
          instanceField = aClass.getField(fieldName);
        } else {
          instanceField = aClass.getDeclaredField(fieldName);
        }
        instanceField.setAccessible(true);
        // A null receiver reads a static field; any lookup or access failure leaves instance null,
        // which the next step treats as no client yet.
        instance = instanceField.get(null);
      } catch (Throwable t) {
        // Ignore, a new client is created below
      }

      // A new client is built only when nothing was read, and it is written to a static field
      // found the same way. A failed write is swallowed, so the final read can still return null.
      if ((MessengerClient)instance == null) {
        // No client, create shared instance
        MessengerClient created = new MessengerClient();
        int maskBase = (0x2e4284d | 0x20cd7809) & (~48506957 | ~550336521);
        int firstMask = (maskBase | 0x22295ca6) & (~maskBase | ~573136038);
        int secondMask = (~1371550434 & 0x1bee5f3b | ~468606779 & 0x51c032e2) ^ 0x4a2e7f89;
        int firstSeed = CharSeed.nextSeed();
        int secondSeed = CharSeed.nextSeed();
        final String clazz = PairKeyDecoder.decode("", (short)((firstSeed | firstMask) & (~firstSeed | ~firstMask)),
            (short)((secondSeed | secondMask) & (~secondSeed | ~secondMask)));
        int nameMask = ~967555700 & 0x39ab8448 | ~967541832 & 0x39abba74;
        int nameSeed = CodeSeed.nextSeed();
        final String field = DoubleKeyDecoder.decode("", (short)((nameSeed | nameMask) & (~nameSeed | ~nameMask)),
            (short)(CodeSeed.nextSeed() ^ (0xc0ef8c7 ^ 0xc0edb5b)));

        try {
          Class<?> aClass = Class.forName(clazz);
          final Field instanceField;
          if (0 != 0) {
            instanceField = aClass.getField(field);
          } else {
            instanceField = aClass.getDeclaredField(field);
          }
          instanceField.setAccessible(true);
          instanceField.set(null, created);
        } catch (Throwable t) {
          // Ignore
        }
      }

      // Read the shared instance back
      int readMask = ~1962534678 & 0x74f9b430 | ~1962521648 & 0x74f9e716;
      int readSeed = CodeSeed.nextSeed();
      String readClassName = KeyNameDecoder.decode("", (short)(~readMask & readSeed | ~readSeed & readMask));
      short readKey = (short)(StringSeed.nextSeed() ^ (0x3427338b ^ 0x34275a1b));
      int[] readCodes = new int["".length()];
      CodePointReader readReader = new CodePointReader("");
      int readIndex = 0;
      while (readReader.hasNext()) {
        int codePoint = readReader.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        int value = codec.toValue(codePoint);
        // (k & k) + (k | k) is k + k, so each code is twice the key plus the position plus the
        // encoded value.
        int offset = (readKey & readKey) + (readKey | readKey);
        int addend = readIndex;
        while (addend != 0) {
          int partial = offset ^ addend;
          addend = (offset & addend) << 1;
          offset = partial;
        }
        readCodes[readIndex] = codec.fromValue(offset + value);
        int carry = 1;
        while (carry != 0) {
          int partial = readIndex ^ carry;
          carry = (readIndex & carry) << 1;
          readIndex = partial;
        }
      }
      String readFieldName = new String(readCodes, 0, readIndex);
      Object shared = null;
      try {
        Class<?> aClass = Class.forName(readClassName);
        final Field instanceField;
        if (0 != 0) {
          instanceField = aClass.getField(readFieldName);
        } else {
          instanceField = aClass.getDeclaredField(readFieldName);
        }
        instanceField.setAccessible(true);
        shared = instanceField.get(null);
      } catch (Throwable t) {
        // Ignore
      }
      // The result is whatever the static field holds after the steps above, not the local created
      // object; a client already in the field is returned, and null comes back if the read fails.
      client = (MessengerClient)shared;
    }
    return client;
  }

  @Override
  public Object invoke(int param, Object... args) {
    return handle(param, args);
  }

  @Override
  public void onError(BarclaysLiveRequestError error) {
    handle(343393, error);
  }
}
