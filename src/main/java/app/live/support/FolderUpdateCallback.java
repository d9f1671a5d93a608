package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.workbook.FolderUpdatedData;
import com.cyterex.live.R;

import org.json.JSONObject;

public class FolderUpdateCallback extends WorkbookFragmentSuccessListener {

    public final WorkbookFragment fragment10;

    public FolderUpdateCallback(WorkbookFragment fragment0, boolean z, String str) {
        super(fragment0, z, str);
        this.fragment10 = fragment0;

    }

    private Object handleFolderUpdateSuccess(int i, Object... objArr){
        int key = i % (0x83c49a4c ^ KeyProvider.value());
        switch (key) {
            case 3:
                FolderUpdatedData updatedData = (FolderUpdatedData) objArr[0];
                JSONObject jsonObject = (JSONObject) objArr[1];
                WorkbookFragment.dispatchStatic(306573, this.fragment10, R.string.workbook_folder_updated);

                return null;
                default:
                    return super.dispatch(key,objArr);
        }
    }

    @Override
    public Object dispatch(int i , Object... objects){
        return handleFolderUpdateSuccess(i, objects);
    }

    @Override
    public void onResult(Object obj, JSONObject jSONObject) {
        handleFolderUpdateSuccess(360663, obj, jSONObject);
    }
}
