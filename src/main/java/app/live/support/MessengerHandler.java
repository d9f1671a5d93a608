/*
 * Answers messages with what 1 sent to a service. It reads a MessengerBundle from the message's
 * Bundle, has it build the reply payload, and sends the reply to the sender's replyTo messenger.
 * The reply's own replyTo is filled by reflectively reading a field of the service, using class
 * and field names built at run time. Every other what value goes to the platform Handler.
 */
package app.live.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import java.lang.reflect.Field;
import support.OffsetKey;

public class MessengerHandler extends Handler {

	/**
	 * Read only through reflection, as the object whose field supplies the reply's replyTo.
	 */
	public final MessengerService service;

	public MessengerHandler(final MessengerService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(final Message message) {
		switch (message.what) {
		case 1: {
			int whatMask = ~736497389 & 0x806378c | ~134625164 & 0x2be60eed;
			int replyWhat = ~601897315 & whatMask | ~whatMask & 0x23e03963;
			Message reply;
			Bundle bundle;
			Throwable error;
			try {
				// If obtaining the reply or casting obj to Bundle fails, break leaves the switch,
				// so no reply is sent.
				reply = Message.obtain(null, replyWhat);
				bundle = (Bundle) message.obj;
			} catch (Throwable e) {
				error = e;
				break;
			}
			int keyMask = 0x26e1f214 ^ 0xd91e14c9;
			int shiftMask = 0x406754f3 ^ 0xbf9890bd;
			int firstKey = RandomLong.nextInt();
			int secondKey = RandomLong.nextInt();
			String bundleKey = KeyNameDecoder.decode("", (short) (~keyMask & firstKey | ~firstKey & keyMask),
					(short) ((secondKey | shiftMask) & (~secondKey | ~shiftMask)));
			MessengerService target;
			try {
				// If the key is absent, the cast yields null and buildReply throws; the catch then
				// ends handling without replying.
				reply.obj = ((MessengerBundle) bundle.getSerializable(bundleKey)).buildReply();
				target = this.service;
			} catch (Throwable e) {
				error = e;
				break;
			}
			// decode the obfuscated class name
			short base = (short) (OffsetKey.value() ^ (~1204908288 & 0x47d171e0 | ~1204908512 & 0x47d17100));
			short step = (short) (OffsetKey.value() ^ (0x7f54f1f2 ^ 0x7f54d4ea));
			int[] classCodes = new int["".length()];
			CodePointIterator classIterator = new CodePointIterator("");
			int classIndex = 0;
			while (classIterator.hasNext()) {
				int codePoint = classIterator.nextCodePoint();
				CharMapper mapper = CharMapper.forCodePoint(codePoint);
				int charIndex = mapper.toIndex(codePoint);
				short[] keys = ShortKeyTable.keys;
				// Each character's shift xors a repeating ShortKeyTable entry with base +
				// index·step, where the addition is done by the carry loop below.
				short tableKey = keys[classIndex % keys.length];
				int sum = classIndex * step;
				int carry = base;
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (sum & carry) << 1;
					sum = partial;
				}
				classCodes[classIndex] = mapper.toCodePoint(charIndex - (~sum & tableKey | ~tableKey & sum));
				// (i & 1) + (i | 1) equals i + 1, so this is a plain increment: 0 becomes 1 and 2
				// becomes 3.
				classIndex = (classIndex & 1) + (classIndex | 1);
			}
			String className = new String(classCodes, 0, classIndex);
			// decode the obfuscated field name
			int fieldMask = ~1008727400 & 0x6fe8ee91 | ~1877536401 & 0x3c1ff568;
			int fieldShift = (fieldMask | 0xac08a4ed) & (~fieldMask | ~-1408719635);
			int nonce = NonceKey.value();
			short fieldKey = (short) (~fieldShift & nonce | ~nonce & fieldShift);
			int[] fieldCodes = new int["".length()];
			CodePointIterator fieldIterator = new CodePointIterator("");
			int fieldIndex = 0;
			while (fieldIterator.hasNext()) {
				int codePoint = fieldIterator.nextCodePoint();
				CharMapper mapper = CharMapper.forCodePoint(codePoint);
				// Each character index is raised by fieldKey plus its position.
				fieldCodes[fieldIndex] = mapper.toCodePoint(fieldKey + fieldIndex + mapper.toIndex(codePoint));
				fieldIndex = (fieldIndex & 1) + (fieldIndex | 1);
			}
			String fieldName = new String(fieldCodes, 0, fieldIndex);
			Object replyMessenger = null;
			// Get the reply messenger interface
			try {
				Class<?> type = Class.forName(className);
				Field field;
				// getField is the branch taken; it finds only public fields, inherited ones
				// included.
				if (1 != 0) {
					field = type.getField(fieldName);
				} else {
					field = type.getDeclaredField(fieldName);
				}
				field.setAccessible(true);
				replyMessenger = field.get(target);
			} catch (Throwable e) {}
			try {
				reply.replyTo = (Messenger) replyMessenger;
				// The reply goes to the incoming message's replyTo; a null replyTo or a failed
				// send is caught and handling ends quietly.
				message.replyTo.send(reply);
			} catch (Throwable e) {
				error = e;
			}
			break;
		}
		default:
			super.handleMessage(message);
			break;
		}
	}

}
