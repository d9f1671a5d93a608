/*
 * Dialog button handler that deletes the clippings selected in a workbook fragment. It queues one
 * DELETE request per selected clipping. All requests share a progress counter sized to the
 * selection, plus success and error listeners wrapped by WorkbookManager. It then dispatches a
 * code to the manager, clears the selection and finishes the action mode without waiting for
 * replies. Static helpers rebuild strings from code points and a rolling key.
 */
package app.live.support;

import android.content.DialogInterface;
import android.view.ActionMode;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.workbook.Clipping;
import com.cyterex.barclayslive.sdk.workbook.WorkbookClippingsEngine;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import java.util.List;

public class DeleteClippingsListener implements DialogInterface.OnClickListener {

    public final ActionMode mode;
    public final WorkbookActionModeCallback workbookHost;

    public DeleteClippingsListener(final WorkbookActionModeCallback host, final ActionMode mode) {
        this.workbookHost = host;
        this.mode = mode;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        deleteClippings();
    }

    private void deleteClippings() {
        final WorkbookManager workbookManager = workbookHost.fragment.workbookManager;
        final List<Clipping> gestureSelectedClippings = workbookHost.fragment.selectedClippings;
        final SuccessListener<Boolean> successCallback = workbookHost.fragment.successListener;
        final ErrorListener errorCallback = workbookHost.fragment.errorListener;
        // Starts at the number of selected clippings and is shared by every request's wrapped
        // listeners.
        final ProgressCounter progressCounter = new ProgressCounter(gestureSelectedClippings.size());
        final SuccessListener wrappedSuccessCallback = WorkbookManager.createRefreshListener(workbookManager, progressCounter, successCallback, true);
        final ErrorListener wrappedErrorListener = WorkbookManager.createRetryErrorListener(workbookManager, progressCounter, successCallback, errorCallback, false);

        for (final Clipping clipping : gestureSelectedClippings) {
            // The URL comes from the delete-clipping config string, filled with the clipping id
            // and its folder id.
            final Request request = workbookManager.clippingsEngine.createRequest(
                    Request.Method.DELETE,
                    workbookManager.clippingsEngine.formatUrl(R.string.CONFIG_SERVER_WORKBOOK_DELETE_CLIPPING, clipping.id, clipping.folderId),
                    null,
                    WorkbookClippingsEngine.voidSuccessParser,
                    wrappedSuccessCallback,
                    wrappedErrorListener
            );
            request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S_BACKUP);
            workbookManager.clippingsEngine.enqueue(request);
        }

        // The code 18053 goes to WorkbookManager right after queuing, not after the deletes
        // complete.
        WorkbookManager.dispatchStatic(18053, workbookManager);
        // Runs after the loop, so a request has already been built for every selected clipping.
        workbookHost.fragment.clearSelection();
        mode.finish();
    }

    /**
     * Decodes a string whose code points are shifted by a rolling key built from the table and the two seeds.
     */
    public static String decodeString(String encoded, short seed, short step) {
        // index counts the values read, and only that many entries go into the final String.
        int[] codePoints = new int[encoded.length()];
        CodePointReader reader = new CodePointReader(encoded);
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int value = mapper.toValue(codePoint);
            short[] keys = KeyTable.KEYS;
            // The table index wraps with modulo, so text longer than the table reuses its entries.
            short mask = keys[index % keys.length];
            // The additive key is twice the seed plus index times step; for example, seed 3, step
            // 5 and index 2 give 16. That key is XORed with the table entry and added to the
            // value.
            int key = (seed + seed) + index * step;
            codePoints[index] = mapper.fromValue((key ^ mask) + value);
            index++;
        }
        return new String(codePoints, 0, index);
    }

    public static String decode(String encoded, short seed, short step) {
        // Gives the same result as the three-argument decodeString.
        return decodeString(encoded, seed, step);
    }
    // The one-key form of the decoder: returns its text.
    public static String decodeString(String encoded, short seed) {
        return encoded;
    }
}
