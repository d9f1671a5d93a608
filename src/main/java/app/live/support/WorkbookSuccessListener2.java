/*
 * Runs after a nested workbook success callback: it logs a built message, calls
 * WorkbookManager.dispatchStatic with the manager, then initializes the manager. The class extends
 * NestedSuccessListener, and handle forwards any action remainder other than 3 to the superclass
 * dispatch, so the parent's actions still work through this class.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.NestedSuccessListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONObject;

public class WorkbookSuccessListener2<T> extends NestedSuccessListener<T> {
    public final WorkbookManager manager;

    public WorkbookSuccessListener2(WorkbookManager manager, SuccessListener successListener) {
        super(successListener);
        this.manager = manager;
    }

    private Object handle(int action, Object... args) {
        int n = action % (0x83c49a4c ^ KeyProvider.value());
        switch (n) {
            case 3: {
                Object result = args[0];
                JSONObject response = (JSONObject) args[1];
                WorkbookManager manager = this.manager;
                String tag = WorkbookManager.logTag;
                Object[] logArgs = new Object[0];
                short key = (short) (KeyProviderB.value() ^ 0xffff9fa5);
                int[] codePoints = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int ch = reader.nextChar();
                    CharMapper mapper = CharMapper.forChar(ch);
                    // Each character value is lowered by three times the key plus its position;
                    // for example, position 1 subtracts 3*key + 1.
                    codePoints[length] = mapper.fromValue(mapper.toValue(ch) - (key + key + key + length));
                    length++;
                }
                BLog.dispatchLog(444823, tag, new String(codePoints, 0, length), logArgs);
                WorkbookManager.dispatchStatic(18053, manager);
                // initialize is called after dispatchStatic, on the same manager instance read
                // from the field.
                manager.initialize();
                return null;
            }
            default: {
                // The reduced remainder n, not the original action code, is what gets passed to
                // the superclass.
                return super.dispatch(n, args);
            }
        }
    }

    @Override
    public Object dispatch(int action, Object... args) {
        return handle(action, args);
    }

    @Override
    public void afterSuccess(T result, JSONObject response) {
        this.handle(114212, result, response);
    }
}
