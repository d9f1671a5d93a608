/*
 * A main-thread Handler that links a ServiceConnection and a BundleCallback to message delivery.
 * The constructor decodes class and field names at run time and stores both objects into those
 * fields of this handler through reflection. For a message with what 2, handleMessage lowers the
 * shared MessengerHolder count under its lock. Once the count reaches zero, it unbinds the
 * connection and clears the messenger. It then reads the callback back through reflection and
 * hands it the message's Bundle, while other messages go to Handler's default handling.
 */
package app.live.support;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ServiceConnectionHandler extends Handler {

    /**
     * Both fields start null. The constructor gives values only through reflection on decoded
     * names, never by plain assignment.
     */
    public BundleCallback callback;
    public ServiceConnection serviceConnection;

    public ServiceConnectionHandler(ServiceConnection serviceConnection, BundleCallback callback) {
        // Bound to the main looper, so handleMessage runs on the main thread whichever thread
        // created the handler.
        super(Looper.getMainLooper());
        int key = StringKeys.get();
        int mask = 0x3f49e1ec ^ 0x167a46b9;
        // The shift and the bias are each a ShortKeys value xored with its own mask and cut to 16
        // bits, and both enter the decoding below.
        int shiftMask = key ^ mask;
        int biasMask = (0x455a89de | 0x455ad6a5) & (~1163561438 | ~1163581093);
        short shift = (short) (ShortKeys.get() ^ shiftMask);
        short bias = (short) (ShortKeys.get() ^ biasMask);
        // The field names are stored encoded and are set through reflection.
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CodeTransform transform = CodeTransform.forCodePoint(codePoint);
            int offset = transform.keyOffset(codePoint);
            // Each character decodes from shift plus its position plus its transform's offset,
            // minus bias, so its position changes the result.
            codes[length] = transform.mapChar(shift + length + offset - bias);
            length++;
        }
        String connectionClassName = new String(codes, 0, length);
        int fieldMaskBase = (0x18dca693 | 0x4fc427e4) & (~417113747 | ~1338255332);
        int fieldMask = ~-1461230066 & fieldMaskBase | ~fieldMaskBase & 0xa8e7660e;
        String connectionFieldName = FieldNameDecoder.decode("", (short) (FieldKeys.get() ^ fieldMask));
        try {
            // getField is the branch taken, so the name must resolve to a public field, inherited
            // ones included. Any failure here, from the class lookup to the set, is swallowed and
            // leaves that field unset.
            Class<?> ownerClass = Class.forName(connectionClassName);
            Field field;
            if (1 != 0) {
                field = ownerClass.getField(connectionFieldName);
            } else {
                field = ownerClass.getDeclaredField(connectionFieldName);
            }
            field.setAccessible(true);
            // The object written to is this handler, so the decoded field must belong to a class
            // this handler is an instance of; otherwise set throws and the exception is caught.
            field.set(this, serviceConnection);
        } catch (Throwable th) {
        }
        int classMask = (0x13a27eab | 0xec5d8896) & (~329416363 | ~-329414506);
        String callbackClassName = ClassNameDecoder.decode("", (short) (ClassKeys.get() ^ classMask));
        int stepMask = (0x4b38ec07 | 0xa3fa92e) & (~1262021639 | ~171944238);
        short step = (short) (OffsetKeys.get() ^ (stepMask | 0x410758c2) & (~stepMask | ~1091000514));
        int[] fieldCodes = new int["".length()];
        StringCursor fieldCursor = new StringCursor("");
        int fieldLength = 0;
        while (fieldCursor.hasNext()) {
            int codePoint = fieldCursor.next();
            CodeTransform transform = CodeTransform.forCodePoint(codePoint);
            int offset = transform.keyOffset(codePoint);
            // The callback field name uses three times step as its base, plus the position and the
            // offset, with no bias term.
            int base = step + step + step;
            fieldCodes[fieldLength] = transform.mapChar(base + fieldLength + offset);
            fieldLength++;
        }
        String callbackFieldName = new String(fieldCodes, 0, fieldLength);
        try {
            Class<?> ownerClass = Class.forName(callbackClassName);
            Field field;
            if (1 != 0) {
                field = ownerClass.getField(callbackFieldName);
            } else {
                field = ownerClass.getDeclaredField(callbackFieldName);
            }
            field.setAccessible(true);
            // The same lookup rules apply as for the connection field: a failure leaves the
            // callback unset, and this surfaces later when handleMessage calls onBundle.
            field.set(this, callback);
        } catch (Throwable th2) {
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // A what of 2 carries a Bundle in obj. The count and the unbinding run first, and the
            // callback is called for every such message, not only the one that brings the count to
            // zero.
            case 2:
                {
                    // The decrement, the zero test, the unbinding and the clearing all run as one
                    // step under MessengerHolder.lock.
                    synchronized (MessengerHolder.lock) {
                        MessengerHolder.refCount--;
                        // Starting from 1, one message brings the count to 0 and triggers
                        // unbinding; starting from 2, the first message only lowers it to 1.
                        if (MessengerHolder.refCount == 0) {
                            try {
                                int contextMaskBase = ~553489517 & 0x67fe70d5 | ~1744728277 & 0x20fd946d;
                                int contextMask = (contextMaskBase | 0x4703ffb1) & (~contextMaskBase | ~1191444401);
                                int modulusKey = ModulusKeys.get();
                                // The Context comes from calling a decoded static no-argument
                                // method on a decoded class, so unbinding needs no Context held by
                                // this handler.
                                Class<?> holderClass = Class.forName(AuthHeaderInterceptor.decrypt("",
                                        (short) (modulusKey ^ contextMask),
                                        (short) (ModulusKeys.get() ^ (~1892551109 & 0x70ce27db | ~1892558811 & 0x70ce09c5))));
                                Class[] parameterTypes = new Class[0];
                                Object[] arguments = new Object[0];
                                int shiftMaskBase = 0x56e458cc ^ 0x54525c21;
                                int methodShiftMask = (shiftMaskBase | 0xfd49b430) & (~shiftMaskBase | ~-45501392);
                                int biasMaskBase = ~1306216748 & 0x6119b3f6 | ~1629074422 & 0x4ddb492c;
                                int methodBiasMask = ~-750973738 & biasMaskBase | ~biasMaskBase & 0xd33d0cd6;
                                short methodShift = (short) (StringKeys.get() ^ methodShiftMask);
                                short methodBias = (short) (StringKeys.get() ^ methodBiasMask);
                                int[] methodCodes = new int["".length()];
                                StringCursor methodCursor = new StringCursor("");
                                int methodLength = 0;
                                while (methodCursor.hasNext()) {
                                    int codePoint = methodCursor.next();
                                    CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                                    methodCodes[methodLength] = transform.mapChar(
                                            transform.keyOffset(codePoint) - (methodShift + methodLength) - methodBias);
                                    methodLength++;
                                }
                                Method contextGetter = holderClass.getDeclaredMethod(
                                        new String(methodCodes, 0, methodLength), parameterTypes);
                                Object result;
                                try {
                                    contextGetter.setAccessible(true);
                                    result = contextGetter.invoke(null, arguments);
                                } catch (InvocationTargetException e) {
                                    // Unwraps the invoked method's own exception so that the outer
                                    // catch receives it; any failure still ends the unbinding
                                    // attempt without propagating.
                                    throw e.getCause();
                                }
                                Context context = (Context) result;
                                int ownerMask = (0x14e1e2ee | 0x7f533690) & (~350348014 | ~2136159888) ^ 0x944d280a;
                                int classKey = ClassKeys.get();
                                String ownerClassName = QualifiedNameDecoder.decode("", (short) (classKey ^ ownerMask),
                                        (short) (ClassKeys.get() ^ (~-1246416251 & 0x4a4aec4c | ~1246424140 & 0xb5b53285)));
                                int connectionMask = (0x1839a0c8 | 0xe7c61f8a) & (~406429896 | ~-406446198);
                                String connectionFieldName = MemberNameDecoder.decode("",
                                        (short) (StepKeys.get() ^ connectionMask));
                                Object connection = null;
                                try {
                                    Class<?> ownerClass = Class.forName(ownerClassName);
                                    Field field;
                                    if (1 != 0) {
                                        field = ownerClass.getField(connectionFieldName);
                                    } else {
                                        field = ownerClass.getDeclaredField(connectionFieldName);
                                    }
                                    field.setAccessible(true);
                                    // Reads from this handler; if the lookup fails, connection
                                    // stays null and is still passed to unbindService inside the
                                    // guarded block.
                                    connection = field.get(this);
                                } catch (Throwable th) {
                                }
                                context.unbindService((ServiceConnection) connection);
                            } catch (Throwable th2) {
                            }
                            // This runs after the guarded block, so the messenger is cleared
                            // whenever the count reaches zero, even if unbinding failed.
                            MessengerHolder.messenger = null;
                        }
                    }
                    Bundle bundle = (Bundle) msg.obj;
                    int classMask = ~2022517728 & 0x788d5424 | ~2022528036 & 0x788d2be0;
                    short classShift = (short) (ModulusKeys.get() ^ classMask);
                    int[] classCodes = new int["".length()];
                    StringCursor classCursor = new StringCursor("");
                    int classLength = 0;
                    while (classCursor.hasNext()) {
                        int codePoint = classCursor.next();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        // The class name decodes from the offset minus the sum of shift and
                        // position, with no bias.
                        classCodes[classLength] = transform.mapChar(transform.keyOffset(codePoint) - (classShift + classLength));
                        classLength++;
                    }
                    String callbackClassName = new String(classCodes, 0, classLength);
                    int fieldMask = ~-2042932946 & 0x79c4c988 | ~2042939784 & 0x863b512e;
                    short fieldShift = (short) (StepKeys.get() ^ fieldMask);
                    short fieldStep = (short) (StepKeys.get() ^ (0x20ba4074 ^ 0xdf45f62f));
                    int[] fieldCodes = new int["".length()];
                    StringCursor fieldCursor = new StringCursor("");
                    int fieldLength = 0;
                    while (fieldCursor.hasNext()) {
                        int codePoint = fieldCursor.next();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        int offset = transform.keyOffset(codePoint);
                        short[] table = ShortKeyTable.keys;
                        // Each character xors a ShortKeyTable entry with twice fieldShift plus
                        // position times fieldStep, then adds the offset. The entry is chosen by
                        // position modulo the table length, so the table repeats: with a table of
                        // 4, position 5 uses entry 1.
                        fieldCodes[fieldLength] = transform.mapChar(
                                (table[fieldLength % table.length] ^ (fieldShift + fieldShift + fieldLength * fieldStep)) + offset);
                        fieldLength++;
                    }
                    String callbackFieldName = new String(fieldCodes, 0, fieldLength);
                    Object target = null;
                    try {
                        Class<?> ownerClass = Class.forName(callbackClassName);
                        Field field;
                        if (1 != 0) {
                            field = ownerClass.getField(callbackFieldName);
                        } else {
                            field = ownerClass.getDeclaredField(callbackFieldName);
                        }
                        field.setAccessible(true);
                        // If the class or the field cannot be resolved, target stays null, and the
                        // onBundle call below throws NullPointerException out of handleMessage.
                        target = field.get(this);
                    } catch (Throwable th3) {
                    }
                    ((BundleCallback) target).onBundle(bundle);
                    break;
                }
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
