package app.live.support;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.search.SearchResult;
import com.cyterex.barclayslive.sdk.search.SearchResultsBundle;
import com.cyterex.barclayslive.sdk.workbook.Clipping;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

import org.json.JSONObject;

import java.util.List;

/**
 * Takes the batch search of the clippings' publications: gives each clipping the multimedia of its
 * publication, hands the folders on and caches the workbook JSON.
 */
public class WorkbookSyncListener implements SuccessListener {
    public final WorkbookManager manager;
    public final JSONObject workbookJson;
    public final SuccessListener listener;
    public final List<WorkbookFolder> folders;

    public WorkbookSyncListener(WorkbookManager manager, JSONObject workbookJson, SuccessListener listener, List<WorkbookFolder> folders) {
        this.manager = manager;
        this.workbookJson = workbookJson;
        this.listener = listener;
        this.folders = folders;
    }

    @Override
    public void onSuccess(Object data, JSONObject response) {
        if (data instanceof SearchResultsBundle && ((SearchResultsBundle) data).results != null) {
            for (SearchResult result : ((SearchResultsBundle) data).results) {
                for (WorkbookFolder folder : folders) {
                    for (Clipping clipping : folder.clippings) {
                        if (clipping != null && String.valueOf(clipping.publicationId).equals(result.publicationNumber)) {
                            clipping.multimedia = result.multimedia;
                        }
                    }
                }
            }
        }
        listener.onSuccess(folders, workbookJson);
        WorkbookManager.dispatchStatic(60135, manager, workbookJson);
    }
}
