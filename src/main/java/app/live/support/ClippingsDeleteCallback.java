/*
 * Reports the result of deleting workbook clippings. onResult sends the success flag and JSON
 * response through onClippingsDeleted. That method logs a verbose message and asks
 * WorkbookFragment, through its static dispatcher, to show either the deleted or the not-deleted
 * string resource. Selectors that do not reach the handled case go on to the superclass dispatch,
 * so this class adds to WorkbookFragmentSuccessListener's routing rather than replacing it.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import org.json.JSONObject;

public class ClippingsDeleteCallback extends WorkbookFragmentSuccessListener {
        /**
         * Kept in its own field so the result handler can pass this fragment as the target of the
         * message display call.
         */
        public final WorkbookFragment workbookFragment;

        public ClippingsDeleteCallback(WorkbookFragment fragment, boolean closeIfAllItemsDeleted) {
            super(fragment, closeIfAllItemsDeleted);
            this.workbookFragment = fragment;
        }

        private Object onClippingsDeleted(int selector, Object... args) {
            // The selector's remainder against a value mixed from MersenneTwister.nextInt() picks
            // the branch; any other remainder is passed unchanged to super.dispatch.
            int reduced = selector % (0x83c49a4c ^ MersenneTwister.nextInt());
            switch (reduced) {
                case 3:
                    Object aBoolean = args[0];
                    JSONObject response = (JSONObject) args[1];
                    // args[0] must be a Boolean, since a null would throw on unboxing; the JSON
                    // response in args[1] is cast but not otherwise used.
                    boolean b = (Boolean) aBoolean;
                    if (b) {
                        String tag = (String) WorkbookFragment.dispatchStatic(420977);
                        short seed = (short) (LogSeed.get() ^ 0xffffa6f6);
                        short step = (short) (LogSeed.get() ^ 0xffffe994);
                        // Decode the log message
                        int[] codePoints = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int current = cursor.next();
                            CharMapper mapper = CharMapper.forChar(current);
                            // Each code point is turned into an index by its own CharMapper,
                            // shifted back by index*step XOR seed, and mapped back, so the shift
                            // depends on the character's position.
                            codePoints[index] = mapper.fromIndex(mapper.toIndex(current) - (index * step ^ seed));
                            index++;
                        }
                        BLog.logVerbose(tag, new String(codePoints, 0, index));
                        WorkbookFragment.dispatchStatic(306573, workbookFragment, R.string.workbook_clippings_deleted);
                    } else {
                        BLog.logVerbose((String) WorkbookFragment.dispatchStatic(420977),
                                ClippingCommentSaveListener2.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffd3bc)));
                        WorkbookFragment.dispatchStatic(306573, workbookFragment, R.string.workbook_clippings_not_deleted);
                    }
                    return null;
            }
            return super.dispatch(reduced, args);
        }

        @Override
        public Object dispatch(int selector, Object... args) {
            return onClippingsDeleted(selector, args);
        }

        @Override
        public void onResult(Object result, JSONObject response) {
            onClippingsDeleted(120223, result, response);
        }
    }
