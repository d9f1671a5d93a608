/*
 * The class has no methods; all work is in the static initializer, which runs once when the class
 * is first loaded, and no line here assigns disabled directly.
 */
package app.live.support;

import java.lang.reflect.Field;
import support.SeedTable;

public final class FlagInitializer {
  public static boolean disabled;
  // Resolves a class and one of its static fields by decoded name and sets that field to false.
  static {
    // Mask and key are built from constants and seeds with bitwise identities, and key and step
    // then set the shift for each character.
    int mask = ~275862944 & 0x2b244f20 | ~723799840 & 0x107155a0;
    int seed = KeySeed.seed() ^ (0xba3f284 ^ 0x1d85d933);
    short key = (short) (SeedTable.seed() ^ (~-995455507 & mask | ~mask & 0xc4aa8ded));
    short step = (short) (SeedTable.seed() ^ seed);
    int[] chars = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int length = 0;
    while (cursor.hasNext()) {
      int c = cursor.nextChar();
      CodeTransform transform = CodeTransform.forIndex(c);
      int offset = transform.keyOffset(c);
      int product = length * step;
      // This mix of AND and NOT equals key XOR product.
      int mixed = ~key & product | ~product & key;
      // (m & o) + (m | o) equals m + o, so each character is the offset plus key XOR position
      // times step.
      chars[length] = transform.mapChar((mixed & offset) + (mixed | offset));
      length++;
    }
    String className = new String(chars, 0, length);
    String fieldName = SubscriptionSuccessListener.decryptLiteral("",
        (short) (Seeds.seed() ^ (0x7b604028 ^ 0x849fcc18)));
    Boolean value = false;
    try {
      Class<?> cls = Class.forName(className);
      Field field;
      if (0 != 0) {
        field = cls.getField(fieldName);
      } else {
        // The condition 0 != 0 is always false, so the lookup uses getDeclaredField; it finds a
        // field of any visibility declared on that class itself, and setAccessible then allows
        // writing a private one.
        field = cls.getDeclaredField(fieldName);
      }
      field.setAccessible(true);
      // A null target means the field must be static.
      field.set(null, value);
    } catch (Throwable t) {
    }
  }
}
