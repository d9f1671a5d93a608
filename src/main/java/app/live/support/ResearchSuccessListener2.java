/*
 * Success callback for a research-home load. It hands the ResearchHome and its JSON to the waiting
 * listener, then passes the JSON and the target DataFile to ResearchManager's static cache
 * dispatcher. A static helper reads a static field by reflection. Both the class name and the
 * field name are built at run time from key-derived values, and the field is returned as a
 * ReflectiveHolder or null.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.ResearchManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.research.ResearchHome;

import java.lang.reflect.Field;

import org.json.JSONObject;
import support.MaskKey;

public class ResearchSuccessListener2 implements SuccessListener {

    /**
     * The Manager.
     */
    public final ResearchManager manager;

    /**
     * The Success listener.
     */
    public final SuccessListener successListener;

    /**
     * The Data file.
     */
    public final DataFile dataFile;

    public ResearchSuccessListener2(ResearchManager researchManager, SuccessListener successListener2, DataFile dataFileRef) {
        this.manager = researchManager;
        this.successListener = successListener2;
        this.dataFile = dataFileRef;
    }

    private Object notifyResult(final int selector, final Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 5879: {
                final ResearchHome researchHome = (ResearchHome) args[0];
                final JSONObject jSONObject = (JSONObject) args[1];
                // The listener is notified before the cache step, so a listener that throws stops
                // the JSON from reaching the cache call.
                this.successListener.onSuccess(researchHome, jSONObject);
                // The manager is passed as an explicit argument because dispatchCache is called
                // through the class.
                ResearchManager.dispatchCache(246455, manager, this.dataFile, jSONObject);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(final int selector, final Object... args) {
        return notifyResult(selector, args);
    }

    @Override
    public void onSuccess(Object data, JSONObject response) {
        // Runs only if 210253 reduces to case 5879.
        notifyResult(210253, data, response);
    }

    /**
     * Reads a static field whose class and field names are decoded at run time.
     */
    public static ReflectiveHolder lookupStaticField() {
        int classKeyA = SeedKey.value() ^ 0x973937eb;
        int classKeyB = SaltKey.value() ^ (~-614868990 & 0x1c68fb14 | ~476642068 & 0xdb59d802);
        int maskA = MaskKey.value();
        int maskB = MaskKey.value();
        // Each key is written as (~a & b) | (~b & a), which equals a ^ b. So both class-name keys
        // are a class key XOR a MaskKey value, cut to a short.
        String className = PairDecoder.decode("", (short) (~classKeyA & maskA | ~maskA & classKeyA),
                (short) (~classKeyB & maskB | ~maskB & classKeyB));
        int maskC = MaskKey.value();
        // By the same identity, the field key is SaltKey XOR (MaskKey XOR 0x301907dc), since
        // 806946780 is 0x301907dc.
        short fieldKey = (short) (SaltKey.value() ^ (~806946780 & maskC | ~maskC & 0x301907dc));
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int code = codec.toCode(codePoint);
            // sum = fieldKey + fieldKey + index, added bit by bit
            int sum = fieldKey;
            int carry = fieldKey;
            // The carry loops add without the + operator: XOR gives the sum without carries, AND
            // shifted left gives the carry, and this repeats until no carry is left. For example,
            // 5 + 3 goes 6 with carry 2, then 4 with carry 4, then 0 with carry 8, then 8.
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int addend = index;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            // Each code point is reduced by 2 * fieldKey + index, as summed above.
            codes[index] = codec.fromCode(code - sum);
            // index + 1, added bit by bit
            int step = 1;
            // The same carry loop adds 1 to index, so index still counts filled slots for the
            // String built below.
            while (step != 0) {
                int next = index ^ step;
                step = (index & step) << 1;
                index = next;
            }
        }
        String fieldName = new String(codes, 0, index);
        Object value = null;
        try {
            Class<?> holderClass = Class.forName(className);
            Field field;
            // 0 != 0 is always false, so getDeclaredField is used. It finds a field of any
            // visibility declared on that class itself, but not an inherited one.
            if (0 != 0) {
                field = holderClass.getField(fieldName);
            } else {
                field = holderClass.getDeclaredField(fieldName);
            }
            // setAccessible(true) lets a private field be read.
            field.setAccessible(true);
            // get(null) reads a static field. An instance field would throw, and the catch absorbs
            // that.
            value = field.get(null);
        } catch (Throwable th) {
        }
        // Any failure, such as a missing class or field, leaves value null, so null is returned. A
        // value of another type throws ClassCastException here, outside the try.
        return (ReflectiveHolder) value;
    }
}
