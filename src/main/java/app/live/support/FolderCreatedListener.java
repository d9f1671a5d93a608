/*
 * Saves a pending clipping into a folder once the folder-creation request succeeds.
 * onSuccessWithParam forwards the result, the JSON body and the pass-through value to dispatch,
 * which hands them to handleEvent. There the key is reduced and the matching case reads the
 * FolderCreatedData result and the Clipping it receives as the pass-through argument. Keys this
 * class does not handle go to the superclass dispatch. All work is skipped if the fragment is no
 * longer attached, and the resulting add request is stored on the fragment.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.workbook.FolderCreatedData;
import com.cyterex.barclayslive.sdk.SuccessListenerWithParam;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.workbook.Clipping;

import org.json.JSONObject;

public class FolderCreatedListener extends SuccessListenerWithParam {
    /**
     * Fragment whose attachment state, loading indicator, clippings engine and save and duplicate
     * listeners the success path uses.
     */
    public final ViewPublicationFragment fragment;

    public FolderCreatedListener(ViewPublicationFragment fragment, Clipping clipping) {
        super(clipping);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessWithParam(Object result, JSONObject object, Object passThroughResult) {
        dispatch(78144, result, object, passThroughResult);
    }

    private Object handleEvent(final int dispatchKey, final Object... dispatchArguments) {
        // The key is reduced by a modulus built from MersenneTwister.nextInt(), and the remainder
        // selects the case.
        int switchChecker = dispatchKey % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (switchChecker) {
            case 1: {
                Object result = dispatchArguments[0];
                JSONObject json = (JSONObject) dispatchArguments[1];
                Object passThroughResult = dispatchArguments[2];
                // Both casts throw ClassCastException if the response result or the pass-through
                // value is of another type.
                FolderCreatedData folderCreatedData = (FolderCreatedData) result;
                Clipping clipping = (Clipping) passThroughResult;
                // A response that arrives after the fragment has been detached is dropped, and
                // null is returned without touching the fragment.
                if (fragment.isAdded()) {
                    String tag = ViewPublicationFragment.logTag;
                    Object[] logArgs = new Object[0];
                    short b = (short) (SeedGenerator.getSeedInt() ^ 0x41c8);
                    short c = (short) (SeedGenerator.getSeedInt() ^ 0x92d);
                    int[] d = new int[("".length())];
                    CharCursor g = new CharCursor("");
                    int h = 0;
                    while (g.hasNext()) {
                        // cache character position
                        int codeIndex = h;
                        int code1 = g.nextChar();
                        CodeTransform codeType = CodeTransform.forIndex(code1);
                        int code2 = codeType.keyOffset(code1);
                        int code3 = b + codeIndex + code2 - c;
                        int code = codeType.mapChar(code3);
                        d[h++] = code;
                    }
                    BLog.dispatchLog(492906, tag, new String(d,
                            0, h), logArgs);
                    String folderId = folderCreatedData.folderId;
                    // Loading is cancelled first. The clipping is then given the new folder id
                    // before addClipping is called, so the add request carries it. The fragment's
                    // save and duplicate listeners receive the outcome, and trackRequest's return
                    // replaces any earlier clippingRequest.
                    fragment.cancelLoading();
                    clipping.setFolderId(folderId);
                    fragment.clippingRequest = fragment.trackRequest(fragment.clippingsEngine.addClipping(
                            clipping, folderId, fragment.saveListener, fragment.duplicateClippingListener));
                }
                return null;
            }
            default:
                // Unknown keys are passed on as the reduced remainder, not as the original key.
                return super.dispatch(switchChecker, dispatchArguments);
        }
    }

    @Override
    public Object dispatch(int dispatchKey, Object... dispatchArguments) {
        return handleEvent(dispatchKey, dispatchArguments);
    }
}
