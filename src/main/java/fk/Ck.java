/*
 * Implements a block cipher over two words of params.halfWidth bytes each, built from addition,
 * rotation-style helper calls and xor. The constructor expands the key into keyTable, encrypt runs
 * one round per table entry from first to last, and decrypt runs the matching steps in reverse
 * order with the table read from last to first. Every helper, whether it reads a word from bytes,
 * writes one back, rotates a word or lists the allowed key sizes, is reached by reflection. Its
 * class and method names are built at run time from encoded strings and seed values, then the
 * method is looked up, made accessible and invoked, and an InvocationTargetException is unwrapped
 * to its cause. The state the methods share is params, which gives word size, block size, height
 * and the offsetX and offsetY shift amounts, and keyTable, which is set once and afterwards only
 * read.
 */
package fk;

import support.Combiner;
import app.live.support.XorTable;
import app.live.support.ShortSeed;
import app.live.support.TextCodec;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import com.cyterex.barclayslive.app.live.manager.TermOfUseManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import app.live.support.KeyOffsetProvider;
import support.LookupStrings;
import app.live.support.OffsetSeed;
import app.live.support.Encoder;
import app.live.support.ErrorStrings;
import app.live.support.ElementStrings;
import support.DocStrings;
import support.IndexSeed;
import app.live.support.AnalystResultListener;
import app.live.support.BlockCipher2;
import app.live.support.ReflectiveDispatcher;
import app.live.support.VolleyDeliveryTask;

public class Ck implements BlockCipher2 {
  public static TermOfUseManager termsManager;
  /**
   * Source of halfWidth (bytes per word), width, height, offsetX and offsetY for every method;
   * assigned once in the constructor and never replaced.
   */
  public final ReflectiveDispatcher params;
  /**
   * Round keys, one per round; the constructor fills it from the reflective key-expansion call,
   * encrypt reads it in ascending order and decrypt in descending order, and neither writes to it.
   */
  public final int[] keyTable;

  public Ck(byte[] key, ReflectiveDispatcher params) throws Throwable {
    // Must be assigned before the key-expansion call below, because that expansion reads
    // this.params for the word size, the height and both shift amounts.
    this.params = params;
    int seed = PrimarySeed.get();
    int mask = ~-371616061 & seed | ~seed & 0xe9d996c3;
    int seed2 = SecondarySeed.get();
    // (a | b) & (~a | ~b) equals a ^ b, so shift is the low 16 bits of seed2 ^ mask; the name
    // decoding below depends on this value.
    short shift = (short) ((seed2 | mask) & (~seed2 | ~mask));
    // The code array gets one int slot per character of the encoded string, and classLength counts
    // the slots actually written, which is why the String constructor below takes 0 and
    // classLength.
    int[] classCodes = new int["".length()];
    CharCursor classCursor = new CharCursor("");
    int classLength = 0;
    while (classCursor.hasNext()) {
      int ch = classCursor.nextChar();
      // Each character chooses its own transform: charValue turns the character into a number, and
      // mapChar turns the adjusted number back into a code point.
      CodeTransform transform = CodeTransform.forIndex(ch);
      int value = transform.charValue(ch);
      short[] table = XorTable.values;
      // Table entries repeat by position: index classLength % table.length, so position
      // table.length uses entry 0 again.
      short tableEntry = table[classLength % table.length];
      int doubled = shift + shift;
      // (a & b) + (a | b) equals a + b, so offset is 2 * shift + classLength; for example shift 3
      // at position 5 gives 11.
      int offset = (doubled & classLength) + (doubled | classLength);
      // This or-of-and-nots form is plain xor of the table entry and offset.
      int sum = ~offset & tableEntry | ~tableEntry & offset;
      // Adds value to sum without the + operator: each pass keeps the carry-free bits in partial
      // and moves the carries one place left until none remain; sum 6 plus value 3 goes 5 with
      // carry 4, then 1 with carry 8, then 9 with carry 0.
      while (value != 0) {
        int partial = sum ^ value;
        value = (sum & value) << 1;
        sum = partial;
      }
      classCodes[classLength] = transform.mapChar(sum);
      // Adds 1 to classLength by the same (a & b) + (a | b) identity.
      classLength = (classLength & 1) + (classLength | 1);
    }
    // Class.forName throws ClassNotFoundException if the built name does not resolve; the
    // constructor declares Throwable, so this reaches the caller unchanged.
    Class<?> cipherClass = Class.forName(new String(classCodes, 0, classLength));
    Class[] methodArgTypes = {byte[].class};
    Object[] methodArgs = {key};
    int nameMask = (0x16b75d8f | 0x538b2eff) & (~381115791 | ~1401630463);
    int nameMask2 = ~1161591459 & nameMask | ~nameMask & 0x453c7aa3;
    int seed3 = OffsetSeed.get();
    // getDeclaredMethod also finds non-public methods, which is why setAccessible is called before
    // the call; the lookup requires exactly one byte[] parameter.
    Method keyTableMethod = cipherClass.getDeclaredMethod(LookupStrings.transformText("",
        (short) ((seed3 | nameMask2) & (~seed3 | ~nameMask2))), methodArgTypes);
    Object keyTableObject;
    try {
      keyTableMethod.setAccessible(true);
      // Invoked on this with the raw key as its only argument; the result must be an int[], or the
      // cast below throws ClassCastException.
      keyTableObject = keyTableMethod.invoke(this, methodArgs);
    } catch (InvocationTargetException e) {
      // Rethrowing the cause lets the key-expansion method's own exception, such as the
      // IllegalArgumentException for a key of the wrong length, reach the caller in place of the
      // reflection wrapper.
      throw e.getCause();
    }
    keyTable = (int[]) keyTableObject;
  }

  // Rotates right within a word of params.halfWidth bytes.
  private int Vu(int value, int amount) {
    int right = value >>> amount;
    // Moves the low bits to the top of the halfWidth * 8-bit word; Java takes int shift counts
    // modulo 32, so with halfWidth 4 and amount 0 the shift is 0, left equals value and the result
    // stays value.
    int left = value << params.halfWidth * 8 - amount;
    // right + left - (right & left) equals right | left; for a 16-bit word, value 0x0001 and
    // amount 1 give right 0 and left 0x8000, so the result is 0x8000.
    return right + left - (right & left);
  }

  // Rotates left within a word of params.halfWidth bytes.
  private int uu(int value, int amount) {
    // -1 - x equals ~x, and subtraction binds tighter than &, so this is ~(~A & ~B), which is A |
    // B; for a 32-bit word, value 0x80000001 and amount 1 give 0x00000002 | 0x00000001 =
    // 0x00000003.
    return -1 - (-1 - (value << amount) & -1 - (value >>> params.halfWidth * 8 - amount));
  }

  // Expands the key into the round key table; rejects key lengths the parameters do not allow.
  private int[] xu(byte[] key) throws Throwable {
    // The local copy is the receiver for the reflective call below; the expansion code further
    // down reads this.params directly, which is the same object.
    ReflectiveDispatcher params = this.params;
    int seed = SecondarySeed.get();
    int mask = ~736114550 & 0x132e87f4 | ~321816564 & 0x2be03776;
    int mixed = (seed | mask) & (~seed | ~mask);
    int seed2 = IndexSeed.get();
    // The ~a & b | ~b & a form is a ^ b, so shift is the low 16 bits of mixed ^ seed2.
    short shift = (short) (~mixed & seed2 | ~seed2 & mixed);
    int[] classCodes = new int["".length()];
    CharCursor classCursor = new CharCursor("");
    int classLength = 0;
    while (classCursor.hasNext()) {
      int ch = classCursor.nextChar();
      CodeTransform transform = CodeTransform.forIndex(ch);
      int value = transform.charValue(ch);
      short[] table = XorTable.values;
      short tableEntry = table[classLength % table.length];
      int offset = (shift & classLength) + (shift | classLength);
      // Unlike the constructor's loop, this one subtracts the position-dependent xor of the table
      // entry and shift + index from the character value.
      classCodes[classLength] = transform.mapChar(value - (~offset & tableEntry | ~tableEntry & offset));
      classLength = (classLength & 1) + (classLength | 1);
    }
    Class<?> paramsClass = Class.forName(new String(classCodes, 0, classLength));
    Class[] argsTypes = new Class[0];
    Object[] arguments = new Object[0];
    int seed3 = OffsetSeed.get();
    short nameShift = (short) (ExtraSeed.get() ^ (~-1757854367 & seed3 | ~seed3 & 0x97394561));
    int[] nameCodes = new int["".length()];
    CharCursor nameCursor = new CharCursor("");
    int nameLength = 0;
    while (nameCursor.hasNext()) {
      int ch = nameCursor.nextChar();
      CodeTransform transform = CodeTransform.forIndex(ch);
      int value = transform.charValue(ch);
      int sum = nameShift;
      int carry = nameShift;
      while (carry != 0) {
        int partial = sum ^ carry;
        carry = (sum & carry) << 1;
        sum = partial;
      }
      int offset = (sum & nameLength) + (sum | nameLength);
      nameCodes[nameLength] = transform.mapChar((offset & value) + (offset | value));
      nameLength++;
    }
    // getMethod, unlike getDeclaredMethod, finds only public methods, inherited ones included; the
    // method is called on params with no arguments.
    Method method = paramsClass.getMethod(new String(nameCodes, 0, nameLength), argsTypes);
    Object returnVal;
    try {
      method.setAccessible(true);
      returnVal = method.invoke(params, arguments);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
    // Read as the list of key lengths in bytes that the parameters accept; the first entry equal
    // to key.length selects expansion, and if no entry matches, including when the list is empty,
    // control falls through to the exception at the end.
    int[] keySizes = (int[]) returnVal;
    for (int keySize : keySizes) {
      if (key.length == keySize) {
        int wordSize = this.params.halfWidth;
        // Integer division: a 12-byte key with 4-byte words gives 3 words; a key shorter than one
        // word gives 0, and the modulo by keyWords in the round loop then throws
        // ArithmeticException.
        int keyWords = key.length / wordSize;
        int rounds = this.params.height;
        int total = (rounds & keyWords) + (rounds | keyWords);
        // (t & ~1) + (t | ~1) equals t + ~1, which is t - 2; height 26 with 3 key words gives
        // total 29 and a 27-entry table (28 + (-1)).
        int[] result = new int[(total & ~1) + (total | 0xfffffffe)];
        int carryDown = -1;
        int lastIndex = keyWords;
        // Adds -1 to lastIndex through the carry loop, so lastIndex becomes keyWords - 1; the
        // carry keeps moving left until it shifts out of the int, so the loop always stops, and 3
        // becomes 2.
        while (carryDown != 0) {
          int partialDown = lastIndex ^ carryDown;
          carryDown = (lastIndex & carryDown) << 1;
          lastIndex = partialDown;
        }
        int packMask = ~657700031 & 0x45ba2e9a | ~1169829530 & 0x2733b4bf;
        Class<?> packClass = Class.forName(ElementStrings.decode("",
            (short) (PrimarySeed.get() ^ (packMask | 0x9d762725) & (~packMask | ~-1653201115))));
        Class[] readTypes = new Class[~1317986088 & 0x4e8edf2b | ~1317986091 & 0x4e8edf28];
        readTypes[0] = byte[].class;
        readTypes[1] = int.class;
        readTypes[0x324e75b6 ^ 0xcb90731 ^ 0x3ef77285] = int.class;
        Object[] readArgs = new Object[0x6607e757 ^ 0x6607e754];
        readArgs[0] = key;
        // Byte offset of the last key word: with keyWords 3 and wordSize 4 this is 2 * 4 = 8, so
        // the word is read from key bytes 8 to 11.
        readArgs[1] = lastIndex * wordSize;
        readArgs[0x74bc3973 ^ 0x74bc3971] = wordSize;
        int readMask = (0xc3deaf1 | 0xf3c205a7) & (~205384433 | ~-205388377);
        int readBiasMask = (0x1bc8191e | 0xd057c4) & (~466098462 | ~13653956);
        int seed4 = ShortSeed.get();
        short readShift = (short) (~readMask & seed4 | ~seed4 & readMask);
        short readBias = (short) (ShortSeed.get() ^ (readBiasMask | 0xe4e7e88e) & (~readBiasMask | ~-454563698));
        int[] readCodes = new int["".length()];
        CharCursor readCursor = new CharCursor("");
        int readLength = 0;
        while (readCursor.hasNext()) {
          int ch = readCursor.nextChar();
          CodeTransform transform = CodeTransform.forIndex(ch);
          int value = transform.charValue(ch);
          int sum = readShift;
          int carry = readLength;
          while (carry != 0) {
            int partial = sum ^ carry;
            carry = (sum & carry) << 1;
            sum = partial;
          }
          readCodes[readLength] = transform.mapChar((sum & value) + (sum | value) - readBias);
          readLength++;
        }
        Method readMethod = packClass.getDeclaredMethod(new String(readCodes, 0, readLength), readTypes);
        Object readResult;
        try {
          readMethod.setAccessible(true);
          // A null receiver means the read helper must be static; it takes the key array, the
          // offset and the word length, and returns an Integer.
          readResult = readMethod.invoke(null, readArgs);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        // The first round key is the last word of the key, not the first.
        result[0] = (Integer) readResult;
        // Has keyWords slots, but the loop below fills only the first keyWords - 1; the last slot
        // is first written by round 0 of the expansion, before any round reads it.
        int[] words = new int[keyWords];
        for (int wordIndex = 0; wordIndex < -1 + keyWords; wordIndex++) {
          // Reads the remaining key words from the back: with keyWords 3 and wordSize 4, wordIndex
          // 0 reads offset 4 and wordIndex 1 reads offset 0; with keyWords 1 the loop body never
          // runs.
          int wordOffset = (keyWords - wordIndex - 2) * wordSize;
          int wordMask = ~507497702 & 0x1e3f9561 | ~507483489 & 0x1e3fcce6;
          int seed5 = SecondarySeed.get();
          short wordShift = (short) ((seed5 | wordMask) & (~seed5 | ~wordMask));
          int[] wordCodes = new int["".length()];
          CharCursor wordCursor = new CharCursor("");
          int wordClassLength = 0;
          while (wordCursor.hasNext()) {
            int ch = wordCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int value = transform.charValue(ch);
            int sum = wordShift + wordShift;
            int carry = wordClassLength;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (sum & carry) << 1;
              sum = partial;
            }
            wordCodes[wordClassLength] = transform.mapChar(value - sum);
            wordClassLength++;
          }
          // The class and method lookup is rebuilt on every pass, so any failure here stops the
          // expansion partway and propagates out of xu.
          Class<?> wordClass = Class.forName(new String(wordCodes, 0, wordClassLength));
          int wordTypesMask = (0x42450d1c | 0x569739eb) & (~1111821596 | ~1452751339);
          Class[] wordTypes = new Class[(wordTypesMask | 0x14d234f4) & (~wordTypesMask | ~349320436)];
          wordTypes[0] = byte[].class;
          wordTypes[1] = int.class;
          int wordIndexMask = (0xbb0f15f | 0x7f7d6eaa) & (~196145503 | ~2138926762);
          wordTypes[~1959632887 & wordIndexMask | ~wordIndexMask & 0x74cd9ff7] = int.class;
          int wordArgsMask = ~2117402810 & 0x7384d04a | ~1938083914 & 0x7e3500ba;
          Object[] wordArgs = new Object[(wordArgsMask | 0xdb1d0f3) & (~wordArgsMask | ~229757171)];
          wordArgs[0] = key;
          wordArgs[1] = wordOffset;
          wordArgs[0x68b45e99 ^ 0x68b45e9b] = wordSize;
          int wordNameMask = 0x690dc658 ^ 0x26933a13 ^ 0x4f9ecbc9;
          int seed6 = SecondarySeed.get();
          Method wordMethod = wordClass.getDeclaredMethod(ErrorStrings.decode("",
              (short) (~wordNameMask & seed6 | ~seed6 & wordNameMask)), wordTypes);
          Object wordResult;
          try {
            wordMethod.setAccessible(true);
            wordResult = wordMethod.invoke(null, wordArgs);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
          words[wordIndex] = (Integer) wordResult;
        }
        int round = 0;
        while (true) {
          int length = result.length;
          // (x & ~0) + (x | -1) is x - 1, so the loop stops at round = result.length - 1; each
          // pass writes result[round + 1], so a 27-entry table runs rounds 0 to 25, and the last
          // one writes result[26].
          if (round >= (length & ~0) + (length | 0xffffffff)) {
            return result;
          }
          int shifted = (round & keyWords) + (round | keyWords);
          // target is (round + keyWords - 1) % keyWords; with keyWords 3, round 0 reads words[0]
          // and writes words[2], round 1 reads words[1] and writes words[0], and round 2 reads
          // words[2], the value written in round 0.
          int target = ((shifted & ~0) + (shifted | 0xffffffff)) % keyWords;
          int word = words[round % keyWords];
          int alpha = this.params.offsetX;
          int rotateMask = ~-973614486 & 0x3a0869c2 | ~973629890 & 0xc5f7d26a;
          int seed7 = IndexSeed.get();
          short rotateShift = (short) (~rotateMask & seed7 | ~seed7 & rotateMask);
          int[] rotateCodes = new int["".length()];
          CharCursor rotateCursor = new CharCursor("");
          int rotateClassLength = 0;
          while (rotateCursor.hasNext()) {
            int ch = rotateCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int value = transform.charValue(ch);
            int sum = (rotateShift & rotateShift) + (rotateShift | rotateShift);
            int carry = rotateShift;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (sum & carry) << 1;
              sum = partial;
            }
            int indexCarry = rotateClassLength;
            while (indexCarry != 0) {
              int partial = sum ^ indexCarry;
              indexCarry = (sum & indexCarry) << 1;
              sum = partial;
            }
            rotateCodes[rotateClassLength] = transform.mapChar((sum & value) + (sum | value));
            rotateClassLength++;
          }
          Class<?> rotateClass = Class.forName(new String(rotateCodes, 0, rotateClassLength));
          int rotateTypesMask = (0x439d22e2 | 0x75164c7d) & (~1134371554 | ~1964395645);
          Class[] argsTypes3 = new Class[~915107485 & rotateTypesMask | ~rotateTypesMask & 0x368b6e9d];
          argsTypes3[0] = int.class;
          argsTypes3[1] = int.class;
          Object[] arguments3 = new Object[0x367310a2 ^ 0x367310a0];
          arguments3[0] = word;
          arguments3[1] = alpha;
          Method rotateMethod = rotateClass.getDeclaredMethod(DocStrings.decode("",
              (short) (NameSeed.get() ^ ((~889637194 & 0x124000c | ~19136524 & 0x3506c94a) ^ 0xcbdd3326)),
              (short) (NameSeed.get() ^ (0x6503eaab | 0x9afc0761) & (~1694755499 | ~-1694759071))), argsTypes3);
          Object rotated;
          try {
            rotateMethod.setAccessible(true);
            // The instance method with two int parameters is called on this with the current word
            // and params.offsetX.
            rotated = rotateMethod.invoke(this, arguments3);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
          int rotatedWord = (Integer) rotated;
          int roundKey = result[round];
          // + binds tighter than ^, so the new word is (rotatedWord + result[round]) ^ round,
          // which mixes the round counter in.
          words[target] = (rotatedWord & roundKey) + (rotatedWord | roundKey) ^ round;
          // next is round + 1, the table slot this pass fills.
          int next = (round & 1) + (1 | round);
          int currentKey = result[round];
          int beta = this.params.offsetY;
          int classMask = 0x69f32465 ^ 0x42dcb41a ^ 0x2b2fce6f;
          int classMask2 = (0x5e9c71f3 | 0x5e9c502a) & (~1587311091 | ~1587302442);
          int seed8 = OffsetSeed.get();
          int seed9 = OffsetSeed.get();
          Class<?> leftClass = Class.forName(Encoder.decode("", (short) ((seed8 | classMask) & (~seed8 | ~classMask)),
              (short) (~classMask2 & seed9 | ~seed9 & classMask2)));
          Class[] argsTypes4 = new Class[~175103282 & 0xa6fdd30 | ~175103280 & 0xa6fdd32];
          argsTypes4[0] = int.class;
          argsTypes4[1] = int.class;
          int leftArgsMask = (0x7c97fef4 | 0x22a55547) & (~2090335988 | ~581260615);
          Object[] arguments4 = new Object[(leftArgsMask | 0x5e32abb1) & (~leftArgsMask | ~1580379057)];
          arguments4[0] = currentKey;
          arguments4[1] = beta;
          int leftNameMask = 0x16af7e96 ^ 0x145872a8;
          int leftNameMask2 = (leftNameMask | 0xfd08969e) & (~leftNameMask | ~-49768802);
          int leftStepMask = ~1113104664 & 0x304c93da | ~810324954 & 0x4258a118;
          int seed10 = NameSeed.get();
          short leftShift = (short) (~leftNameMask2 & seed10 | ~seed10 & leftNameMask2);
          short leftStep = (short) (NameSeed.get() ^ (~-1913935268 & leftStepMask | ~leftStepMask & 0x8debaa5c));
          int[] leftCodes = new int["".length()];
          CharCursor leftCursor = new CharCursor("");
          int leftLength = 0;
          while (leftCursor.hasNext()) {
            int ch = leftCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // Each name character is its value minus (index * leftStep) ^ leftShift, so the
            // adjustment changes with position.
            leftCodes[leftLength] = transform.mapChar(transform.charValue(ch) - (leftLength * leftStep ^ leftShift));
            int increment = 1;
            while (increment != 0) {
              int partial = leftLength ^ increment;
              increment = (leftLength & increment) << 1;
              leftLength = partial;
            }
          }
          Method method3 = leftClass.getDeclaredMethod(new String(leftCodes, 0, leftLength), argsTypes4);
          Object fin;
          try {
            method3.setAccessible(true);
            // The second helper is called on this with the current round key and params.offsetY.
            fin = method3.invoke(this, arguments4);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
          // The next round key depends on the word written in this same pass, so words[target]
          // must be updated before this line.
          result[next] = ((Integer) fin).intValue() ^ words[target];
          // Adds 1 to round by the (a & b) + (a | b) identity.
          round = (round & 1) + (round | 1);
        }
      }
    }
    // Reached only when no entry in keySizes equals key.length.
    StringBuilder theBuilder = new StringBuilder();
    int messageMask = ~1100739187 & 0x5903c5ea | ~1493419498 & 0x419bf273;
    short messageShift = (short) (IndexSeed.get() ^ (messageMask | 0xe767f261) & (~messageMask | ~-412618143));
    int[] messageCodes = new int["".length()];
    CharCursor messageCursor = new CharCursor("");
    int messageLength = 0;
    while (messageCursor.hasNext()) {
      int ch = messageCursor.nextChar();
      CodeTransform transform = CodeTransform.forIndex(ch);
      int value = transform.charValue(ch);
      short[] table = XorTable.values;
      int sum = table[messageLength % table.length] ^ (messageShift & messageShift) + (messageShift | messageShift) + messageLength;
      while (value != 0) {
        int partial = sum ^ value;
        value = (sum & value) << 1;
        sum = partial;
      }
      messageCodes[messageLength] = transform.mapChar(sum);
      messageLength++;
    }
    // The message joins a built prefix, the allowed sizes as printed by Arrays.toString (for
    // example [12, 16]) and a built suffix.
    String message = theBuilder.append(new String(messageCodes, 0, messageLength)).append(Arrays.toString(keySizes))
        .append(LookupStrings.transformText("",
            (short) (TailSeed.get() ^ (~-523634106 & 0x1f361395 | ~523637653 & 0xe0c9fa46)))).toString();
    // IllegalArgumentException is unchecked; when xu runs from the constructor, the
    // InvocationTargetException unwrapping there passes it on as is.
    throw new IllegalArgumentException(message);
  }

  /**
   * Reads two words from input at inOffset and inOffset + halfWidth, applies the rounds from the
   * last round key to the first, writes the two words to output at outOffset in the same layout,
   * and returns the number of bytes written; any failure along the way goes through rethrow
   * unchanged.
   */
  @Override
  public int decrypt(byte[] input, int inOffset, byte[] output, int outOffset)
      throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    try {
      // Bytes per word; both the reads and the writes use it as the length and as the distance
      // between the two words.
      int encodedBlockLength = this.params.halfWidth;
      int mask = 0x29780b41 ^ 0xd687d4ea;
      int mask2 = PrimarySeed.get() ^ 0x1626048a;
      int seed = IndexSeed.get();
      short shift = (short) ((seed | mask) & (~seed | ~mask));
      int seed2 = IndexSeed.get();
      short step = (short) ((seed2 | mask2) & (~seed2 | ~mask2));
      int[] converted = new int["".length()];
      CharCursor readCursor = new CharCursor("");
      int readLength = 0;
      while (readCursor.hasNext()) {
        int ch = readCursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(ch);
        int value = transform.charValue(ch);
        short[] table = XorTable.values;
        short tableEntry = table[readLength % table.length];
        int sum = shift;
        int carry = shift;
        while (carry != 0) {
          int partial = sum ^ carry;
          carry = (sum & carry) << 1;
          sum = partial;
        }
        int scaled = readLength * step;
        int offset = (sum & scaled) + (sum | scaled);
        // The ((a | b) & (~a | ~b)) part is xor of the table entry and 2 * shift + index * step,
        // and that is added to the character value.
        converted[readLength] = transform.mapChar(((tableEntry | offset) & (~tableEntry | ~offset)) + value);
        int increment = 1;
        while (increment != 0) {
          int partial = readLength ^ increment;
          increment = (readLength & increment) << 1;
          readLength = partial;
        }
      }
      Class<?> spEditorPlus = Class.forName(new String(converted, 0, readLength));
      Class[] argTypes4 = new Class[0x29e76daa ^ 0x29e76da9];
      argTypes4[0] = byte[].class;
      argTypes4[1] = int.class;
      argTypes4[NameSeed.get() ^ 0xb48a97f1] = int.class;
      Object[] args4 = new Object[(0x558804bf | 0x558804bc) & (~1434977471 | ~1434977468)];
      args4[0] = input;
      args4[1] = inOffset;
      args4[IndexSeed.get() ^ (~-660031578 & 0x5b6c3a93 | ~1533819539 & 0xd8a8b7a6)] = encodedBlockLength;
      int seed3 = TailSeed.get();
      int nameMask = (0x529bc806 | 0x8457b05b) & (~1385940998 | ~-2074628005);
      int nameMask2 = ~nameMask & seed3 | ~seed3 & nameMask;
      int nameMask3 = (~320018387 & 0x229f221 | ~36303393 & 0x131317d3) ^ 0xeec550f9;
      int seed4 = IndexSeed.get();
      int seed5 = IndexSeed.get();
      Method decodeIntLittleEndianMethod = spEditorPlus.getDeclaredMethod(MethodNameStrings.decode("",
          (short) ((seed4 | nameMask2) & (~seed4 | ~nameMask2)),
          (short) ((seed5 | nameMask3) & (~seed5 | ~nameMask3))), argTypes4);
      Object decodeIntLittleEndianValue;
      try {
        decodeIntLittleEndianMethod.setAccessible(true);
        // A null receiver means the read helper is static; it returns the first word of the block
        // as an Integer.
        decodeIntLittleEndianValue = decodeIntLittleEndianMethod.invoke(null, args4);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      int v0 = (Integer) decodeIntLittleEndianValue;
      int classMask = ~-20071633 & 0x1322b7f | ~20065151 & 0xfecdbb2f;
      int seed6 = NameSeed.get();
      Class<?> spEditorPlus2 = Class.forName(VolleyDeliveryTask.decode("",
          (short) ((seed6 | classMask) & (~seed6 | ~classMask))));
      Class[] argTypes5 = new Class[0x647b6fb ^ 0x647b6f8];
      argTypes5[0] = byte[].class;
      argTypes5[1] = int.class;
      int indexMask = 0x50390276 ^ 0x5ed795b4;
      argTypes5[~250517440 & indexMask | ~indexMask & 0xeee97c0] = int.class;
      int argsMask = 0xcafa061 ^ 0x159bca9a;
      Object[] args5 = new Object[~422865656 & argsMask | ~argsMask & 0x19346af8];
      args5[0] = input;
      // (a & b) + (a | b) is inOffset + encodedBlockLength, the position of the second word.
      args5[1] = (inOffset & encodedBlockLength) + (inOffset | encodedBlockLength);
      args5[~399860889 & 0x17d5649b | ~399860891 & 0x17d56499] = encodedBlockLength;
      Method invokeDecodeIntLittleEndian = spEditorPlus2.getDeclaredMethod(AnalystResultListener.decode("",
          (short) (TailSeed.get() ^ ((0x1fd78423 | 0x3cc29d79) & (~534217763 | ~1019387257) ^ 0xdcea9c67))), argTypes5);
      Object invokeDecodeIntLittleEndianValue;
      try {
        invokeDecodeIntLittleEndian.setAccessible(true);
        invokeDecodeIntLittleEndianValue = invokeDecodeIntLittleEndian.invoke(null, args5);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      int v1 = (Integer) invokeDecodeIntLittleEndianValue;
      int length = keyTable.length;
      // Starts at keyTable.length - 1 so round keys are used in the reverse of encrypt's order; an
      // empty table skips the loop and writes the input words back unchanged.
      int round = (length & ~0) + (length | 0xffffffff);
      while (round >= 0) {
        // encrypt writes v3 ^ R as its first word, where R is its offsetY helper result and v3 is
        // its second word, so xoring the two words gives R back.
        int invXor = (v1 | v0) & (~v1 | ~v0);
        int beta = this.params.offsetY;
        int classMask2 = 0x21fbd566 ^ 0x2ed519ca;
        int classMask3 = ~254712998 & classMask2 | ~classMask2 & 0xf2e9ca6;
        int classMask4 = ~2011538420 & 0x735bdb3d | ~1935399741 & 0x77e5a3f4;
        int classMask5 = (classMask4 | 0x4be7fac) & (~classMask4 | ~79593388);
        int seed7 = SecondarySeed.get();
        int seed8 = SecondarySeed.get();
        Class<?> rotateClass = Class.forName(Combiner.decode("", (short) (~classMask3 & seed7 | ~seed7 & classMask3),
            (short) ((seed8 | classMask5) & (~seed8 | ~classMask5))));
        Class[] argTypes1 = new Class[~1072654797 & 0x3fef69cf | ~1072654799 & 0x3fef69cd];
        argTypes1[0] = int.class;
        argTypes1[1] = int.class;
        int rotateArgsMask = 0x1b5d7535 ^ 0x24599108;
        Object[] args1 = new Object[~1057285183 & rotateArgsMask | ~rotateArgsMask & 0x3f04e43f];
        args1[0] = invXor;
        args1[1] = beta;
        int rotateNameMask = (0x28c776c9 | 0x76cc74ef) & (~684160713 | ~1993110767) ^ 0x5e0b1bcb;
        int rotateStepMask = 0x6f948212 ^ 0x6a25fe57;
        int rotateStepMask2 = (rotateStepMask | 0x5b169a2) & (~rotateStepMask | ~95512994);
        int seed9 = SecondarySeed.get();
        short rotateShift = (short) (~rotateNameMask & seed9 | ~seed9 & rotateNameMask);
        int seed10 = SecondarySeed.get();
        short rotateStep = (short) (~rotateStepMask2 & seed10 | ~seed10 & rotateStepMask2);
        int[] rotateCodes = new int["".length()];
        CharCursor rotateCursor = new CharCursor("");
        int rotateLength = 0;
        while (rotateCursor.hasNext()) {
          int ch = rotateCursor.nextChar();
          CodeTransform transform = CodeTransform.forIndex(ch);
          rotateCodes[rotateLength] = transform.mapChar((rotateLength * rotateStep ^ rotateShift) + transform.charValue(ch));
          rotateLength++;
        }
        Method rotateMethod = rotateClass.getDeclaredMethod(new String(rotateCodes, 0, rotateLength), argTypes1);
        Object rotateMethodValue;
        try {
          rotateMethod.setAccessible(true);
          // The helper is called with offsetY, the same amount encrypt used for this word, and its
          // result becomes the new first word.
          rotateMethodValue = rotateMethod.invoke(this, args1);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        v0 = (Integer) rotateMethodValue;
        int v2Sub = keyTable[round];
        // Reverses encrypt's (x + y) ^ key: first xor with the round key, then subtract the first
        // word.
        int v0Xor = ((v2Sub | v1) & (~v2Sub | ~v1)) - v0;
        int oppositeRotate = this.params.offsetX;
        short invokeShift = (short) (ShortSeed.get() ^ (0x40218036 | 0xbfde5bc5) & (~1075937334 | ~-1075946555));
        int[] invokeCodes = new int["".length()];
        CharCursor invokeCursor = new CharCursor("");
        int invokeLength = 0;
        while (invokeCursor.hasNext()) {
          int ch = invokeCursor.nextChar();
          CodeTransform transform = CodeTransform.forIndex(ch);
          int value = transform.charValue(ch);
          short[] table = XorTable.values;
          short tableEntry = table[invokeLength % table.length];
          int sum = invokeShift;
          int carry = invokeLength;
          while (carry != 0) {
            int partial = sum ^ carry;
            carry = (sum & carry) << 1;
            sum = partial;
          }
          invokeCodes[invokeLength] = transform.mapChar(value - (tableEntry ^ sum));
          int increment = 1;
          while (increment != 0) {
            int partial = invokeLength ^ increment;
            increment = (invokeLength & increment) << 1;
            invokeLength = partial;
          }
        }
        Class<?> invokeClass = Class.forName(new String(invokeCodes, 0, invokeLength));
        Class[] argTypes11 = new Class[(0x53acfe52 | 0x25c9b4ab) & (~1403846226 | ~633975979) ^ 0x76654afb];
        argTypes11[0] = int.class;
        argTypes11[1] = int.class;
        Object[] args11 = new Object[0x7027f900 ^ 0x7027f902];
        args11[0] = v0Xor;
        args11[1] = oppositeRotate;
        int invokeNameMask = 0x17fae077 ^ 0xe8055d19;
        int seed11 = IndexSeed.get();
        Method invokeRotateRight = invokeClass.getDeclaredMethod(KeyOffsetProvider.decode("",
            (short) (~invokeNameMask & seed11 | ~seed11 & invokeNameMask)), argTypes11);
        Object invokeRotateRightValue;
        try {
          invokeRotateRight.setAccessible(true);
          // The helper is called with offsetX, the amount encrypt used on its second word, and the
          // result becomes the new second word.
          invokeRotateRightValue = invokeRotateRight.invoke(this, args11);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        v1 = (Integer) invokeRotateRightValue;
        // Adds -1 to round through the carry loop; the loop ends after round 0 has been processed.
        int decrement = -1;
        while (decrement != 0) {
          int partial = round ^ decrement;
          decrement = (round & decrement) << 1;
          round = partial;
        }
      }
      int writeMask = (0x84cd553 | 0x9c08bf6) & (~139253075 | ~163613686);
      int writeMask2 = ~-25966243 & writeMask | ~writeMask & 0xfe73c95d;
      int seed12 = TailSeed.get();
      short writeShift = (short) ((seed12 | writeMask2) & (~seed12 | ~writeMask2));
      int[] writeCodes = new int["".length()];
      CharCursor writeCursor = new CharCursor("");
      int writeLength = 0;
      while (writeCursor.hasNext()) {
        int ch = writeCursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(ch);
        writeCodes[writeLength] = transform.mapChar(transform.charValue(ch) - ((writeShift | writeLength) & (~writeShift | ~writeLength)));
        writeLength = (writeLength & 1) + (writeLength | 1);
      }
      Class<?> writeClass = Class.forName(new String(writeCodes, 0, writeLength));
      int writeTypesMask = 0x4ef43f02 ^ 0x7994cdcb;
      Class[] writeTypes = new Class[~929100493 & writeTypesMask | ~writeTypesMask & 0x3760f2cd];
      writeTypes[0] = int.class;
      writeTypes[1] = byte[].class;
      writeTypes[(~1916864592 & 0x59994114 | ~1503215892 & 0x72410850) ^ 0x2bd84946] = int.class;
      writeTypes[~1811357295 & 0x6bf71e6c | ~1811357292 & 0x6bf71e6f] = int.class;
      Object[] writeArgs = new Object[(0x22d98bc9 | 0x22d98bcd) & (~584682441 | ~584682445)];
      // The first word goes to outOffset and the second to outOffset + halfWidth, the same order
      // in which encrypt writes its output.
      writeArgs[0] = v0;
      writeArgs[1] = output;
      int writeIndexMask = (0x645f27dc | 0x931e311) & (~1683957724 | ~154264337);
      writeArgs[(writeIndexMask | 0x6d6ec4cf) & (~writeIndexMask | ~1835975887)] = outOffset;
      writeArgs[~703318566 & 0x29ebca25 | ~703318565 & 0x29ebca26] = encodedBlockLength;
      int writeNameMask = (0x1ea595db | 0xe15a00eb) & (~514168283 | ~-514195221);
      int writeNameMask2 = (0x2144d493 | 0x49729a8e) & (~558158995 | ~1232247438);
      int writeNameMask3 = (writeNameMask2 | 0x97c9d8f6) & (~writeNameMask2 | ~-1748379402);
      int seed13 = IndexSeed.get();
      int seed14 = IndexSeed.get();
      Method writeMethod = writeClass.getDeclaredMethod(TextCodec.decode("",
          (short) (~writeNameMask & seed13 | ~seed13 & writeNameMask),
          (short) (~writeNameMask3 & seed14 | ~seed14 & writeNameMask3)), writeTypes);
      try {
        writeMethod.setAccessible(true);
        // A static write helper taking the value, the target array, the offset and the length; its
        // return value is ignored.
        writeMethod.invoke(null, writeArgs);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      // The second word is written right after the first, halfWidth bytes further on.
      int secondOffset = outOffset + encodedBlockLength;
      int writeClassMask = (0x5ddfa4d8 | 0xe218efb) & (~1574937816 | ~237080315);
      Class<?> writeClass2 = Class.forName(ClassNameStrings.decode("",
          (short) (PrimarySeed.get() ^ (writeClassMask | 0xac01de45) & (~writeClassMask | ~-1409163707))));
      int writeTypesMask2 = 0x8eb2b26 ^ 0x2be11d14;
      Class[] writeTypes2 = new Class[(writeTypesMask2 | 0x230a3636) & (~writeTypesMask2 | ~587871798)];
      writeTypes2[0] = int.class;
      writeTypes2[1] = byte[].class;
      int writeTypesMask3 = (0xab87a21 | 0x419f36b3) & (~179862049 | ~1100953267);
      writeTypes2[~1260866704 & writeTypesMask3 | ~writeTypesMask3 & 0x4b274c90] = int.class;
      int writeTypesMask4 = ~1005494361 & 0x57ac1ca3 | ~1470897315 & 0x3beea059;
      writeTypes2[(writeTypesMask4 | 0x6c42bcf9) & (~writeTypesMask4 | ~1816313081)] = int.class;
      Object[] writeArgs2 = new Object[(0x42e628a | 0x42e628e) & (~70148746 | ~70148750)];
      writeArgs2[0] = v1;
      writeArgs2[1] = output;
      writeArgs2[(0x47454e19 | 0x47454e1b) & (~1195724313 | ~1195724315)] = secondOffset;
      int writeArgsMask = ~903697020 & 0x3eb4440e | ~1052001294 & 0x35dd527c;
      writeArgs2[(writeArgsMask | 0xb691671) & (~writeArgsMask | ~191436401)] = encodedBlockLength;
      short writeShift2 = (short) (PrimarySeed.get() ^ (~-1285087912 & 0x4c98e549 | ~1285088585 & 0xb3671d58));
      int[] writeCodes2 = new int["".length()];
      CharCursor writeCursor2 = new CharCursor("");
      int writeLength2 = 0;
      while (writeCursor2.hasNext()) {
        int ch = writeCursor2.nextChar();
        CodeTransform transform = CodeTransform.forIndex(ch);
        int value = transform.charValue(ch);
        int sum = writeShift2;
        int carry = writeShift2;
        while (carry != 0) {
          int partial = sum ^ carry;
          carry = (sum & carry) << 1;
          sum = partial;
        }
        int carry2 = writeShift2;
        while (carry2 != 0) {
          int partial = sum ^ carry2;
          carry2 = (sum & carry2) << 1;
          sum = partial;
        }
        writeCodes2[writeLength2] = transform.mapChar(value - ((sum & writeLength2) + (sum | writeLength2)));
        writeLength2 = (writeLength2 & 1) + (writeLength2 | 1);
      }
      Method writeMethod2 = writeClass2.getDeclaredMethod(new String(writeCodes2, 0, writeLength2), writeTypes2);
      try {
        writeMethod2.setAccessible(true);
        writeMethod2.invoke(null, writeArgs2);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      // Returns 2 * halfWidth bytes, which is worked out separately from getBlockSize's
      // params.width.
      return encodedBlockLength * 2;
    } catch (Throwable thrown) {
      // Catches every Throwable, checked reflection exceptions and the helpers' unwrapped causes
      // included, and rethrows it unchanged through rethrow.
      throw rethrow(thrown);
    }
  }

  /**
   * Reports params.width, while encrypt and decrypt each process and return 2 * halfWidth bytes.
   */
  @Override
  public int getBlockSize() {
    return params.width;
  }

  @Override
  public void reset() {
    // The round keys made from the key are only read, never changed by a block, so there is nothing to put back.
  }

  /**
   * Reads two words from input at inOffset and inOffset + halfWidth, applies one round per
   * keyTable entry in ascending order, writes them to output at outOffset and outOffset +
   * halfWidth, and returns the number of bytes written.
   */
  @Override
  public int encrypt(byte[] input, int inOffset, byte[] output, int outOffset)
      throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    try {
      int halfWidth = this.params.halfWidth;
      short shift = (short) (OffsetSeed.get() ^ (0x58060a42 | 0x580627a0) & (~1476790850 | ~1476798368));
      int[] converted5 = new int["".length()];
      CharCursor readCursor = new CharCursor("");
      int readLength = 0;
      while (readCursor.hasNext()) {
        int ch = readCursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(ch);
        int value = transform.charValue(ch);
        int sum = (shift & shift) + (shift | shift);
        int carry = shift;
        while (carry != 0) {
          int partial = sum ^ carry;
          carry = (sum & carry) << 1;
          sum = partial;
        }
        int indexCarry = readLength;
        while (indexCarry != 0) {
          int partial = sum ^ indexCarry;
          indexCarry = (sum & indexCarry) << 1;
          sum = partial;
        }
        // The name character is the value plus 2 * shift + shift + index, all added through carry
        // loops.
        converted5[readLength] = transform.mapChar(sum + value);
        int increment = 1;
        while (increment != 0) {
          int partial = readLength ^ increment;
          increment = (readLength & increment) << 1;
          readLength = partial;
        }
      }
      Class<?> spEditorPlus3 = Class.forName(new String(converted5, 0, readLength));
      int seed = OffsetSeed.get();
      Class[] argTypes6 = new Class[~-1757846005 & seed | ~seed & 0x9739660b];
      argTypes6[0] = byte[].class;
      argTypes6[1] = int.class;
      argTypes6[(~1143885253 & 0x32d3c5f0 | ~852739568 & 0x442e4dc5) ^ 0x76fd8837] = int.class;
      int argsMask = ~1705436481 & 0x502a51ab | ~1344950699 & 0x65a6e541;
      Object[] args6 = new Object[(argsMask | 0x358cb4e9) & (~argsMask | ~898413801)];
      args6[0] = input;
      args6[1] = inOffset;
      args6[ShortSeed.get() ^ (0x64d3bd29 ^ 0xd2126426)] = halfWidth;
      int nameMask = PrimarySeed.get() ^ 0xe9d98f3f;
      int nameMask2 = PrimarySeed.get() ^ 0xe9d9fc4f;
      int seed2 = ExtraSeed.get();
      int seed3 = ExtraSeed.get();
      Method invokeDecodeIntLittleEndian2 = spEditorPlus3.getDeclaredMethod(DocStrings.decode("",
          (short) (~nameMask & seed2 | ~seed2 & nameMask),
          (short) ((seed3 | nameMask2) & (~seed3 | ~nameMask2))), argTypes6);
      Object invokeDecodeIntLittleEndianValue2;
      try {
        invokeDecodeIntLittleEndian2.setAccessible(true);
        // The static read helper returns the first word of the block, kept in v2.
        invokeDecodeIntLittleEndianValue2 = invokeDecodeIntLittleEndian2.invoke(null, args6);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      int v2 = (Integer) invokeDecodeIntLittleEndianValue2;
      // Position of the second word, which is read into v3.
      int secondOffset = inOffset + halfWidth;
      int classMask = (0x7d4ce694 | 0x7d4ce6c7) & (~2102191764 | ~2102191815);
      int classMask2 = (0xef31dcf | 0x37b25c1a) & (~250813903 | ~934435866);
      int classMask3 = (classMask2 | 0x394129d1) & (~classMask2 | ~960571857);
      int seed4 = SecondarySeed.get();
      int seed5 = SecondarySeed.get();
      Class<?> readClass2 = Class.forName(Encoder.decode("", (short) ((seed4 | classMask) & (~seed4 | ~classMask)),
          (short) ((seed5 | classMask3) & (~seed5 | ~classMask3))));
      Class[] argTypes7 = new Class[0x65d3c3cc ^ 0x6ba21469 ^ 0xe71d7a6];
      argTypes7[0] = byte[].class;
      argTypes7[1] = int.class;
      argTypes7[(0x2ce48c45 | 0x465dd97c) & (~753175621 | ~1180555644) ^ 0x6ab9553b] = int.class;
      int argsMask2 = (0x4015c85f | 0x61b4d261) & (~1075169375 | ~1639240289);
      Object[] args7 = new Object[~564206141 & argsMask2 | ~argsMask2 & 0x21a11a3d];
      args7[0] = input;
      args7[1] = secondOffset;
      int indexMask = 0x7f005e39 ^ 0x3d5b727e;
      args7[~1113271365 & indexMask | ~indexMask & 0x425b2c45] = halfWidth;
      int nameMask3 = (0x161982ea | 0xe9e60075) & (~370770666 | ~-370802571);
      int seed6 = NameSeed.get();
      short readShift = (short) ((seed6 | nameMask3) & (~seed6 | ~nameMask3));
      short readStep = (short) (NameSeed.get() ^ (0x43ae1e66 ^ 0xbc5196f8));
      int[] nameCodes = new int["".length()];
      CharCursor nameCursor = new CharCursor("");
      int nameLength = 0;
      while (nameCursor.hasNext()) {
        int ch = nameCursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(ch);
        int value = transform.charValue(ch);
        int scaled = nameLength * readStep;
        nameCodes[nameLength] = transform.mapChar(value - ((scaled | readShift) & (~scaled | ~readShift)));
        nameLength++;
      }
      Method readMethod2 = readClass2.getDeclaredMethod(new String(nameCodes, 0, nameLength), argTypes7);
      Object readResult2;
      try {
        readMethod2.setAccessible(true);
        readResult2 = readMethod2.invoke(null, args7);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      int v3 = (Integer) readResult2;
      // One round per entry; an empty table leaves both words as they were read.
      int[] roundKeys = keyTable;
      int length = roundKeys.length;
      int round = 0;
      while (round < length) {
        int encKey = roundKeys[round];
        int baseRotate0 = this.params.offsetX;
        int rotateMask = 0x4237ef46 ^ 0xbdc807b1;
        int seed7 = ShortSeed.get();
        short rotateShift = (short) (~rotateMask & seed7 | ~seed7 & rotateMask);
        int[] converted1 = new int["".length()];
        CharCursor rotateCursor = new CharCursor("");
        int rotateLength = 0;
        while (rotateCursor.hasNext()) {
          int ch = rotateCursor.nextChar();
          CodeTransform transform = CodeTransform.forIndex(ch);
          int value = transform.charValue(ch);
          short[] table = XorTable.values;
          short tableEntry = table[rotateLength % table.length];
          int sum = (rotateShift & rotateShift) + (rotateShift | rotateShift);
          int carry = rotateLength;
          while (carry != 0) {
            int partial = sum ^ carry;
            carry = (sum & carry) << 1;
            sum = partial;
          }
          int offset = (tableEntry | sum) & (~tableEntry | ~sum);
          converted1[rotateLength] = transform.mapChar((offset & value) + (offset | value));
          rotateLength = (rotateLength & 1) + (rotateLength | 1);
        }
        Class<?> spEditorPlus1 = Class.forName(new String(converted1, 0, rotateLength));
        int rotateTypesMask = 0x49d43f69 ^ 0x4b4884c8;
        Class[] argTypes1 = new Class[(rotateTypesMask | 0x29cbba3) & (~rotateTypesMask | ~43826083)];
        argTypes1[0] = int.class;
        argTypes1[1] = int.class;
        Object[] args1 = new Object[(0x3bf9f719 | 0x1e367537) & (~1006237465 | ~506885431) ^ 0x25cf822c];
        args1[0] = v3;
        args1[1] = baseRotate0;
        Method invokeRotateLeft2 = spEditorPlus1.getDeclaredMethod(LookupStrings.transformText("",
            (short) (ShortSeed.get() ^ (~-1207397072 & 0x47f76f58 | ~1207398232 & 0xb8089530))), argTypes1);
        Object invokeRotateLeftValue2;
        try {
          invokeRotateLeft2.setAccessible(true);
          // The helper is called on this with the second word and params.offsetX.
          invokeRotateLeftValue2 = invokeRotateLeft2.invoke(this, args1);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        int v0Sub = (Integer) invokeRotateLeftValue2;
        // + binds tighter than ^, so v3 becomes (helper result + v2) ^ encKey.
        v3 = (v0Sub & v2) + (v0Sub | v2) ^ encKey;
        int baseRotate = this.params.offsetY;
        short leftShift = (short) (ShortSeed.get() ^ (0x1dad7448 | 0xe252e3d7) & (~497906760 | ~-497884201));
        short leftStep = (short) (ShortSeed.get() ^ (0x704782b5 ^ 0x8fb801c3));
        int[] converted2 = new int["".length()];
        CharCursor leftCursor = new CharCursor("");
        int leftLength = 0;
        while (leftCursor.hasNext()) {
          int ch = leftCursor.nextChar();
          CodeTransform transform = CodeTransform.forIndex(ch);
          int value = transform.charValue(ch);
          short[] table = XorTable.values;
          short tableEntry = table[leftLength % table.length];
          int sum = leftShift + leftShift;
          int carry = leftLength * leftStep;
          while (carry != 0) {
            int partial = sum ^ carry;
            carry = (sum & carry) << 1;
            sum = partial;
          }
          int offset = ~sum & tableEntry | ~tableEntry & sum;
          while (value != 0) {
            int partial = offset ^ value;
            value = (offset & value) << 1;
            offset = partial;
          }
          converted2[leftLength] = transform.mapChar(offset);
          leftLength = (leftLength & 1) + (leftLength | 1);
        }
        Class<?> spEditorPlus4 = Class.forName(new String(converted2, 0, leftLength));
        Class[] argTypes2 = new Class[0xf97db77 ^ 0xf97db75];
        argTypes2[0] = int.class;
        argTypes2[1] = int.class;
        Object[] args2 = new Object[~1694972461 & 0x65073a2f | ~1694972463 & 0x65073a2d];
        args2[0] = v2;
        args2[1] = baseRotate;
        int leftNameMask = (0x21e213 | 0x29ab4e9e) & (~2220563 | ~699092638);
        int leftNameMask2 = (leftNameMask | 0x298a8a3f) & (~leftNameMask | ~696945215);
        int seed8 = ExtraSeed.get();
        Method invokeRotateLeft = spEditorPlus4.getDeclaredMethod(MethodNameStrings.decode("",
            (short) ((seed8 | leftNameMask2) & (~seed8 | ~leftNameMask2)),
            (short) (ExtraSeed.get() ^ (0x535bafdc | 0x535b859a) & (~1398517724 | ~1398506906))), argTypes2);
        Object invokeRotateLeftValue;
        try {
          invokeRotateLeft.setAccessible(true);
          // The helper is called with the first word v2, still holding the previous round's value,
          // and params.offsetY.
          invokeRotateLeftValue = invokeRotateLeft.invoke(this, args2);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        int v1Sub = (Integer) invokeRotateLeftValue;
        // Uses the v3 computed just above, so swapping these two steps would change the output and
        // break decrypt's reverse order.
        v2 = ~v3 & v1Sub | ~v1Sub & v3;
        int increment = 1;
        while (increment != 0) {
          int partial = round ^ increment;
          increment = (round & increment) << 1;
          round = partial;
        }
      }
      int writeMask = ~973756645 & 0x7102742a | ~1895986218 & 0x3a0a58e5;
      int writeMask2 = ~-1258842040 & writeMask | ~writeMask & 0xb4f79848;
      int seed9 = PrimarySeed.get();
      Class<?> spEditorPlus = Class.forName(VolleyDeliveryTask.decode("",
          (short) ((seed9 | writeMask2) & (~seed9 | ~writeMask2))));
      int writeTypesMask = 0x697a9603 ^ 0xf6fd886;
      Class[] argTypes = new Class[(writeTypesMask | 0x66154e81) & (~writeTypesMask | ~1712672385)];
      argTypes[0] = int.class;
      argTypes[1] = byte[].class;
      argTypes[(~550629636 & 0xa736ceb | ~175336683 & 0x20d1f104) ^ 0x2aa29ded] = int.class;
      int writeTypesMask2 = 0x15182d0 ^ 0x305e9c0b;
      argTypes[(writeTypesMask2 | 0x310f1ed8) & (~writeTypesMask2 | ~823074520)] = int.class;
      Object[] args = new Object[(0xef257f0 | 0xef257f4) & (~250763248 | ~250763252)];
      args[0] = v2;
      args[1] = output;
      args[0x3e3d86e2 ^ 0x54a6485b ^ 0x6a9bcebb] = outOffset;
      args[(0x743b8d05 | 0x743b8d06) & (~1950059781 | ~1950059782)] = halfWidth;
      int writeNameMask = 0x1f0c8a5 ^ 0x49eee31c ^ 0x481e39e4;
      int seed10 = OffsetSeed.get();
      Method invokeEncodeIntLittleEndian = spEditorPlus.getDeclaredMethod(AnalystResultListener.decode("",
          (short) ((seed10 | writeNameMask) & (~seed10 | ~writeNameMask))), argTypes);
      int addend;
      try {
        invokeEncodeIntLittleEndian.setAccessible(true);
        invokeEncodeIntLittleEndian.invoke(null, args);
        // Set only after the first write has returned; an exception skips both the offset update
        // and the second write.
        addend = halfWidth;
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      // Adds halfWidth to outOffset through the carry loop, giving the second word's position; for
      // example outOffset 0 and halfWidth 4 give 4.
      while (addend != 0) {
        int partial = outOffset ^ addend;
        addend = (outOffset & addend) << 1;
        outOffset = partial;
      }
      int writeMask3 = ~-530830275 & 0x1fa38252 | ~530809426 & 0xe05c2c3d;
      int seed11 = IndexSeed.get();
      short writeShift = (short) ((seed11 | writeMask3) & (~seed11 | ~writeMask3));
      short writeBias = (short) (IndexSeed.get() ^ (0x17eddab4 ^ 0xe8127422));
      int[] converted = new int["".length()];
      CharCursor writeCursor = new CharCursor("");
      int writeLength = 0;
      while (writeCursor.hasNext()) {
        int ch = writeCursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(ch);
        // Each character is its value minus (shift + index), plus a fixed bias.
        converted[writeLength] = transform.mapChar(transform.charValue(ch) - ((writeShift & writeLength) + (writeShift | writeLength)) + writeBias);
        int increment = 1;
        while (increment != 0) {
          int partial = writeLength ^ increment;
          increment = (writeLength & increment) << 1;
          writeLength = partial;
        }
      }
      Class<?> spEditorPlus2 = Class.forName(new String(converted, 0, writeLength));
      Class[] argTypes3 = new Class[0x35e4dcad ^ 0x34d835f9 ^ 0x13ce950];
      argTypes3[0] = int.class;
      argTypes3[1] = byte[].class;
      argTypes3[(0x6a1e9bc9 | 0x6a1e9bcb) & (~1780390857 | ~1780390859)] = int.class;
      argTypes3[0x447af6a8 ^ 0x447af6ab] = int.class;
      int writeArgsMask = ~988042825 & 0x21a1502 | ~35263746 & 0x3ae45649;
      Object[] args3 = new Object[~956187471 & writeArgsMask | ~writeArgsMask & 0x38fe434f];
      // The second word is written last, matching decrypt, which reads the second word from
      // inOffset + halfWidth.
      args3[0] = v3;
      args3[1] = output;
      args3[(0x228d0c02 | 0x228d0c00) & (~579668994 | ~579668992)] = outOffset;
      int writeIndexMask = 0x7a02297a ^ 0x4919f07e;
      args3[(writeIndexMask | 0x331bd907) & (~writeIndexMask | ~857463047)] = halfWidth;
      int writeNameMask2 = 0x3d2ede0 ^ 0x5e643698 ^ 0xa2494d31;
      int seed12 = IndexSeed.get();
      short writeNameShift = (short) (~writeNameMask2 & seed12 | ~seed12 & writeNameMask2);
      short writeNameStep = (short) (IndexSeed.get() ^ (0x6f95ab84 ^ 0x3a77edce ^ 0xaa1dece6));
      int[] writeNameCodes = new int["".length()];
      CharCursor writeNameCursor = new CharCursor("");
      int writeNameLength = 0;
      while (writeNameCursor.hasNext()) {
        int ch = writeNameCursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(ch);
        int value = transform.charValue(ch);
        int scaled = writeNameLength * writeNameStep;
        writeNameCodes[writeNameLength] = transform.mapChar(((scaled | writeNameShift) & (~scaled | ~writeNameShift)) + value);
        int increment = 1;
        while (increment != 0) {
          int partial = writeNameLength ^ increment;
          increment = (writeNameLength & increment) << 1;
          writeNameLength = partial;
        }
      }
      Method invokeEncodeIntLittleEndian2 = spEditorPlus2.getDeclaredMethod(new String(writeNameCodes, 0, writeNameLength), argTypes3);
      try {
        invokeEncodeIntLittleEndian2.setAccessible(true);
        invokeEncodeIntLittleEndian2.invoke(null, args3);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      // Same return value as decrypt: two words of halfWidth bytes.
      return halfWidth * 2;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, and T is inferred as RuntimeException at
    // each call site, so a checked Throwable passes through without being declared; the method
    // always throws, and the declared return type only lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
