package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.workbook.FolderUpdatedData;
import com.cyterex.live.R;

import org.json.JSONObject;

public class FolderUpdateCallback extends WorkbookFragmentSuccessListener {

    public final WorkbookFragment workbookFragment;

    public FolderUpdateCallback(WorkbookFragment fragment, boolean refreshOnSuccess, String loadingMsg) {
        super(fragment, refreshOnSuccess, loadingMsg);
        this.workbookFragment = fragment;

    }

    private Object handleFolderUpdateSuccess(int op, Object... args){
        int key = op % (0x83c49a4c ^ KeyProvider.value());
        switch (key) {
            case 3:
                FolderUpdatedData updatedData = (FolderUpdatedData) args[0];
                JSONObject jsonObject = (JSONObject) args[1];
                WorkbookFragment.dispatchStatic(306573, this.workbookFragment, R.string.workbook_folder_updated);

                return null;
                default:
                    return super.dispatch(key,args);
        }
    }

    @Override
    public Object dispatch(int op , Object... args){
        return handleFolderUpdateSuccess(op, args);
    }

    @Override
    public void onResult(Object result, JSONObject response) {
        handleFolderUpdateSuccess(360663, result, response);
    }
}
