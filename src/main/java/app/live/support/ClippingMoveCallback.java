/*
 * Reacts to the result of moving clippings in a WorkbookFragment. onSuccess forwards the boolean
 * result and the JSON to a keyed switch. A true result logs a verbose message and shows the moved
 * string. A false result logs a computed string and shows the not-moved string. Codes whose
 * remainder matches no case go on to the dispatch of WorkbookFragmentSuccessListener.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import org.json.JSONObject;

public class ClippingMoveCallback extends WorkbookFragmentSuccessListener {
    public final WorkbookFragment fragment;

    public ClippingMoveCallback(WorkbookFragment fragment, boolean hasActivityControl) {
        super(fragment, hasActivityControl);
        this.fragment = fragment;
    }

    private Object handleMoveResult(int i, Object... objArr) {
        // The remainder, not the raw code, is what gets passed on to the parent's dispatch.
        int key = i % (0x83c49a4c ^ DispatchKey.key());
        switch (key) {
            case 3:
                Object obj = objArr[0];
                JSONObject json = (JSONObject) objArr[1];
                // The first argument must be a Boolean. Another type fails the cast with a
                // ClassCastException, and null fails on unboxing.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                if (booleanValue) {
                    BLog.logVerbose((String) WorkbookFragment.dispatchStatic(420977),
                            MessageDecoder.decode("", (short) (SeedSource.seed() ^ 0xffffda84),
                                    (short) (SeedSource.seed() ^ 0xffff99bd)));
                    WorkbookFragment.dispatchStatic(306573, this.fragment, R.string.workbook_clippings_moved);
                    return null;
                } else {
                    String tag = (String) WorkbookFragment.dispatchStatic(420977);
                    short shift = (short) (MaskSource.mask() ^ 0x4d2b);
                    short offset = (short) (MaskSource.mask() ^ 0x6003);
                    int[] codePoints = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        // Each code point's mapper index is lowered by shift plus its position,
                        // and then by offset, before it is mapped back.
                        codePoints[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift + index) - offset);
                        index++;
                    }
                    BLog.logVerbose(tag, new String(codePoints, 0, index));
                    WorkbookFragment.dispatchStatic(306573, this.fragment, R.string.workbook_clippings_not_moved);
                    return null;
                }
            default:
                return super.dispatch(key, objArr);
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handleMoveResult(i, objArr);
    }

    @Override
    public void onSuccess(Object obj, JSONObject jSONObject) {
        handleMoveResult(234432, obj, jSONObject);
    }
}
