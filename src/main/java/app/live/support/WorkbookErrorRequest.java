/*
 * Handles a workbook request error by having the WorkbookFragment act on the folder id given at
 * construction and then refresh its view. Codes this class does not handle are passed to the
 * WorkbookErrorListener2 parent. A static loader fills the shared UiConstants typeface array from
 * asset font files the first time it runs.
 */
package app.live.support;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

/**
 * Extends the generic workbook error handler: after a request error the
 * fragment is updated for the affected folder and refreshed.
 *
 * Also bundles the typeface registry used by workbook UI elements: the
 * static {@link UiConstants#typefaces} array is lazily filled from asset
 * font files when {@link WorkbookErrorRequest#loadTypefaces} is first called.
 */
public class WorkbookErrorRequest extends WorkbookErrorListener2 {
    //fragment
    public final WorkbookFragment fragment5;
    //The folderId
    public final int folderId;

    public static Object loadTypefaces(int code, Object... args) {
        // Only a reduced code of 7 loads fonts; other codes return null.
        switch (code % (0x83c49a4c ^ KeyProvider.get())) {
            case 7:
        Context context = (Context) args[0];

        // The null check means fonts are created only on the first call; later calls reuse the
        // existing array.
        if (UiConstants.typefaces == null) {

            // Five slots are allocated, but only indexes 1 to 4 are filled below, so typefaces[0]
            // stays null.
            UiConstants.typefaces = new Typeface[5];

            UiConstants.typefaces[1] = Typeface.createFromAsset(context.getAssets(), DualKeyDecoder.decode("", (short) (KeyProvider.get() ^ 0xffff8932), (short) (KeyProvider.get() ^ 0xffff942c)));

            Typeface[] typefaces = UiConstants.typefaces;
            AssetManager assets = context.getAssets();
            short key = (short) (SeedGenerator.getSeedInt() ^ 0x6958);
            short step = (short) (SeedGenerator.getSeedInt() ^ 0x5434);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int cp = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(cp);
                codes[n] = transform.mapChar(transform.keyOffset(cp) - (n * step ^ key));
                n++;
            }
            typefaces[4] = Typeface.createFromAsset(assets, new String(codes, 0, n));

            UiConstants.typefaces[2] = Typeface.createFromAsset(context.getAssets(), StringDecoder.decode("", (short) (RandomLong.nextInt() ^ 0xfffff3db)));

            UiConstants.typefaces[3] = Typeface.createFromAsset(context.getAssets(), SingleKeyDecoder.decode("", (short) (KeyProvider.get() ^ 0xffff81b5)));
        }
            return null;
            default:
                return null;
        }
    }

    public WorkbookErrorRequest(WorkbookFragment frag, String name, int id) {
        super(frag, name);
        this.fragment5 = frag;
        this.folderId = id;
    }

    private Object handleErrorInternal(int code, Object... args) {
        // The code is reduced once here, and for unmatched cases the reduced value, not the
        // original, is passed to the parent's dispatch.
        int reduced = code % (0x83c49a4c ^ KeyProvider.get());
        switch (reduced) {
            case 2:
        // The error is cast but not used; the handling depends only on the folder id.
        BarclaysLiveRequestError volleyError = (BarclaysLiveRequestError) args[0];
        // The fragment is passed explicitly because staticDispatch is static, and the folder id
        // from construction travels with it.
        WorkbookFragment.staticDispatch(306573, fragment5, folderId);
        fragment5.refreshView();
            return null;
            default:
                return super.dispatch(reduced, args);
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handleErrorInternal(code, args);
    }

    @Override
    public void handleError(BarclaysLiveRequestError volleyError) {
        // 174321 must reduce to 2 to reach the folder update; otherwise the parent's dispatch
        // receives the reduced code.
        handleErrorInternal(174321, volleyError);
    }
}
