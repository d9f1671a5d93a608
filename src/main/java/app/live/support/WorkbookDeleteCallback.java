/*
 * Reports whether deleting workbook folders succeeded. onResult passes a fixed opcode to
 * dispatchDelete. For the matching remainder, that branch reads the result as a Boolean, logs a
 * verbose message and asks WorkbookFragment's static dispatcher to show either the deleted or the
 * not-deleted string resource for the fragment. Remainders it does not handle go, already reduced,
 * to the parent's dispatch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import org.json.JSONObject;

public class WorkbookDeleteCallback extends WorkbookFragmentSuccessListener {
    /**
     * The fragment is stored here as well as handed to the parent constructor, so the delete
     * branch can address it directly.
     */
    public final WorkbookFragment fragment;

    public WorkbookDeleteCallback(WorkbookFragment fragment, boolean loading) {
        super(fragment, loading);
        this.fragment = fragment;
    }

    private Object dispatchDelete(int opcode, Object... args) {
        int reduced = opcode % (0x83c49a4c ^ DispatchKey.nextInt());
        switch (reduced) {
            case 3: {
                Object result = args[0];
                JSONObject response = (JSONObject) args[1];
                // Unboxing the result throws NullPointerException if it is null and
                // ClassCastException if it is not a Boolean.
                if ((Boolean) result) {
                    String tag = (String) WorkbookFragment.dispatchStatic(420977);
                    short key = (short) (DispatchKey.nextInt() ^ 0xfffff436);
                    // Decode the log message.
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int mapped = mapper.toIndex(codePoint);
                        short[] keys = KeyTable.keys;
                        // The mapped index is reduced by this position's KeyTable entry, cycling
                        // through the table, XORed with key plus the position. Because + binds
                        // tighter than ^, the XOR is with (key + index).
                        codes[index] = mapper.fromIndex(mapped - (keys[index % keys.length] ^ key + index));
                        index++;
                    }
                    BLog.logVerbose(tag, new String(codes, 0, index));
                    // On true, the fragment is asked to show R.string.workbook_folders_deleted.
                    WorkbookFragment.dispatchStatic(306573, this.fragment, Integer.valueOf((int) R.string.workbook_folders_deleted));
                    return null;
                }
                // On false, a message built by StringUnscrambler is logged under the same tag, and
                // the not-deleted string is shown instead.
                BLog.logVerbose((String) WorkbookFragment.dispatchStatic(420977), StringUnscrambler.decode("", (short) (SeedSource.getSeed() ^ 0x7516)));
                WorkbookFragment.dispatchStatic(306573, this.fragment, Integer.valueOf((int) R.string.workbook_folders_not_deleted));
                return null;
            }
            default:
                return super.dispatch(reduced, args);
        }
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchDelete(opcode, args);
    }

    @Override
    public void onResult(Object result, JSONObject response) {
        dispatchDelete(126234, result, response);
    }
}
