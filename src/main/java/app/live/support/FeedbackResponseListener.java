/*
 * Handles a successful feedback upload by showing a long success toast in the feedback window's
 * host context; the response body is ignored. The submit listener creates it and supplies the
 * window that provides that context. A static helper reads a static field by reflection, with the
 * class and field names built at runtime from key values, and returns it as a ReflectedValue.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.volley.Response;
import com.cyterex.live.R;

import java.lang.reflect.Field;

public class FeedbackResponseListener implements Response.Listener {

    /**
     * Kept only to reach the feedback window's context when the response arrives.
     */
    public final FeedbackSubmitListener sender;

    public FeedbackResponseListener(FeedbackSubmitListener sender) {
        this.sender = sender;
    }

    @Override
    public Object dispatch(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchKey.value())) {
            case 498:
                onResponse(args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onResponse(Object t) {
        Toast.makeText(sender.feedbackView.hostContext,
                R.string.feedback_sent_success, Toast.LENGTH_LONG).show();
    }

    public static ReflectedValue readReflectedValue() {
        int mask = 0x4328009e ^ 0x43286971;
        String className = TypeNameDecoder.decode("", (short) (KeyMask.value() ^ mask));
        int bias = KeyBias.value();
        int salt = 0x1fe91fc5 ^ 0xf630efab;
        short key = (short) (KeyOffset.value() ^ (bias ^ salt));
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Each character is shifted by the key XORed with its index and mapped back, so the
            // same source character gives different outputs at different positions.
            codePoints[length] = mapper.fromValue((key ^ length) + mapper.toValue(codePoint));
            length++;
        }
        String fieldName = new String(codePoints, 0, length);
        Object value = null;
        try {
            Class<?> classInstance = Class.forName(className);
            Field field;
            if (0 != 0) {
                field = classInstance.getField(fieldName);
            } else {
                // A declared-field lookup also finds non-public statics, which setAccessible then
                // opens for reading.
                field = classInstance.getDeclaredField(fieldName);
            }
            field.setAccessible(true);
            value = field.get(null);
        } catch (Throwable e) {
            // a failed reflective lookup leaves the value null
        }
        // A failed lookup returns null. If the field holds another type, this cast throws
        // ClassCastException outside the catch.
        return (ReflectedValue) value;
    }
}
