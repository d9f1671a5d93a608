/*
 * Wraps a success listener for a workbook load. On success it first gives the result to the
 * wrapped listener. It then stores the JSON in the manager's jsonCache under a data file named
 * from the workbook name plus a suffix decoded at run time. onSuccess passes a fixed code to
 * dispatch, which hands it to handleSuccess.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.SuccessListener;

import java.util.List;

import org.json.JSONObject;

public class WorkbookSuccessListener implements SuccessListener {

    public final WorkbookManager workbookManager;
    public final String workbookName;
    public final SuccessListener listener;

    public WorkbookSuccessListener(WorkbookManager workbookManager, SuccessListener listener, String workbookName) {
        this.workbookManager = workbookManager;
        this.listener = listener;
        this.workbookName = workbookName;
    }

    private Object handleSuccess(int code, Object... args) {
        switch (code % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            /**
             * onSuccess(obj, jsonObject)
             * [args: 0:obj Object, 1:jsonObject JSONObject]
             */
            case 5879: {
                Object obj = args[0];
                JSONObject jsonObject = (JSONObject) args[1];
                // obj is cast to a raw List, and anything else throws ClassCastException. The
                // wrapped listener runs before caching, so an exception from it skips the cache
                // write.
                listener.onSuccess((List) obj, jsonObject);

                DataFile dataFile = (DataFile) DataFileProvider.dispatchStatic(438806, workbookName +
                        DeleteClippingsListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFA282),
                                (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFF726)));
                // The same JSONObject given to the wrapped listener is stored, keyed by the
                // DataFile that the provider returns for the name.
                workbookManager.jsonCache.store(dataFile, jsonObject);
                return null;
            }

            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int message, Object... args) { return handleSuccess(message, args); }

    @Override
    public void onSuccess(Object p0, JSONObject p1) { dispatch(456704, p0, p1); }
}
