/*
 * Forwards a request error to every change listener registered on a LegalManager, after clearing
 * the manager's loadStarted flag. onError and dispatch share the handle method, which acts only
 * when the code, reduced by the DispatchKey-based modulus, is 766. Two static helpers, deriveKey
 * and shiftKey, compute int keys from a value and from the key sources. deriveKey ends with a
 * reflective call into a class whose name is built at run time.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.LegalManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import support.OffsetKey;

/**
 * An error listener that passes a legal sections error to the change listeners.
 */
public class LegalErrorListener implements ErrorListener {

	/**
	 * The manager whose loadStarted flag and changeListeners collection the error path writes and
	 * reads.
	 */
	public final LegalManager manager;
	
	/**
	 * Constructor.
	 * 
	 * @param manager
	 *            the legal manager.
	 */
	public LegalErrorListener(final LegalManager manager) {
		this.manager = manager;
	}

	private Object handle(int code, Object... args) {
		switch (code % (0x83c49a4c ^ DispatchKey.value())) {
		case 766:
			BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
			// The flag is cleared before any listener runs, so a listener that reacts by starting
			// a new load sees no load in progress.
			manager.loadStarted = false;
			for (LegalManager.LegalSectionsChangeListener listener : manager.changeListeners) {
				listener.onError(error);
			}
		}
		return null;
	}

	/**
	 * Mixes NonceKey and seed into factor, then parses a radix and an exponent from texts built at
	 * run time. It calls a static one-int method, found by reflection, with sum + 4·factor·(factor
	 * << exponent), where sum is factor² + factor + 4·exponent·factor². It returns value xor that
	 * method's int result. Every failure is rethrown unchecked, including the method's own
	 * exception unwrapped from InvocationTargetException.
	 */
	public static int deriveKey(int value, long seed) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		try {
			long nonce = NonceKey.longValue();
			long nonceMask = 0x70a32f568ce0cfb9L ^ 0x41561887a5d323e9L;
			// This equals (nonce ^ nonceMask) & seed truncated to int, since -1 - x is ~x and
			// (a|b)&(~a|~b) is a^b.
			int mixed = (int) (-1L - (-1L - ((nonce | nonceMask) & (~nonce | ~nonceMask)) | -1L - seed));
			int mixMask = (0x554c2715 | 0x2edd9955) & (~1431054101 | ~786274645) ^ 0x7b994237;
			// The same identity, written with and-not: factor is mixed xor mixMask.
			int factor = ~mixed & mixMask | ~mixMask & mixed;
			int digitsMask = 0x5d29b39e ^ 0x6800eab4 ^ 0x352978f7;
			int seedKey = SeedGenerator.getSeedInt();
			int radix = Integer.parseInt(DigitsDecoder.decode("", (short) ((seedKey | digitsMask) & (~seedKey | ~digitsMask))),
					RadixKey.value() ^ (0x7f9bad9a | 0x96420b1b) & (~2140908954 | ~-1774056677));
			// radix + 15 - (radix | 15) is radix & 15, so the radix lands in 1..16; for example,
			// 10 gives 11. A low nibble of 0 gives radix 1, and parseInt throws
			// NumberFormatException, which the outer catch rethrows.
			int numberRadix = radix + 15 - (radix | 0xf) + 1;
			int randomSeed = RandomSeeds.nextSeed();
			int textMask = ~953077774 & randomSeed | ~randomSeed & 0x38ced00e;
			int dispatchKey = DispatchKey.value();
			short textKey = (short) (~textMask & dispatchKey | ~dispatchKey & textMask);
			// decode the obfuscated number text
			int[] codes = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.nextCodePoint();
				CharMapper mapper = CharMapper.forCodePoint(codePoint);
				int charIndex = mapper.toIndex(codePoint);
				int shift = ~index & textKey | ~textKey & index;
				// (a & b) + (a | b) equals a + b, so each character index is raised by its
				// position xor textKey.
				codes[index] = mapper.toCodePoint((shift & charIndex) + (shift | charIndex));
				index++;
			}
			// Shifting right by 18 keeps only the high bits of the parsed number as the exponent.
			int exponent = Integer.parseInt(new String(codes, 0, index), numberRadix) >> 18;
			int sum = factor * factor + factor;
			int carry = exponent * factor * (factor << 2);
			// addition through xor and carry
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			int tweak = TweakKey.value();
			int classMask = ~-1228832190 & tweak | ~tweak & 0xb6c18242;
			int classShift = 0x238cf3ea ^ 0x238cb867;
			int firstOffset = OffsetKey.value();
			int secondOffset = OffsetKey.value();
			Class<?> type = Class.forName(TextDecoder.decode("", (short) ((firstOffset | classMask) & (~firstOffset | ~classMask)),
					(short) (~classShift & secondOffset | ~secondOffset & classShift)));
			Class[] parameterTypes = {int.class};
			Object[] arguments = {sum + (factor << 2) * (factor << exponent)};
			int methodBase = (0x5e5256ea | 0x2fa03fe6) & (~1582454506 | ~799031270);
			int methodMask = (methodBase | 0x8e0dee31) & (~methodBase | ~-1911689679);
			int methodShiftBase = (0x154a5c36 | 0x3bf66e9e) & (~357194806 | ~1006005918);
			int radixKey = RadixKey.value();
			Method declaredMethod = type.getDeclaredMethod(SymbolDecoder.decode("", (short) ((radixKey | methodMask) & (~radixKey | ~methodMask)),
					(short) (RadixKey.value() ^ (methodShiftBase | 0xd1439d7e) & (~methodShiftBase | ~-784097922))), parameterTypes);
			Object result;
			try {
				declaredMethod.setAccessible(true);
				// The null receiver means the looked-up method must be static.
				result = declaredMethod.invoke(null, arguments);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			int intValue = (Integer) result;
			// (a|b)&(~a|~b) is a ^ b, so the key is value xor the reflected result.
			return (value | intValue) & (~value | ~intValue);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Shifts value left by seven bits, which drops its top seven bits, and xors it with TweakKey
	 * xor a fixed mask; for example, value 1 gives 128 before the xor.
	 */
	public static int shiftKey(int value, long seed) {
		int shifted = value << 7;
		int tweak = TweakKey.value();
		int mask = (tweak | 0x45967c4c) & (~tweak | ~1167490124);
		return ~mask & shifted | ~shifted & mask;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cyterex.barclayslive.sdk.ErrorListener#onError(com.cyterex.barclayslive.sdk.net.
	 * BarclaysLiveRequestError)
	 */
	@Override
	public void onError(BarclaysLiveRequestError error) {
		handle(451591, error);
	}

	@Override
	public Object dispatch(int opcode, Object... parameters) {
		return handle(opcode, parameters);
	}

	// throws any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
