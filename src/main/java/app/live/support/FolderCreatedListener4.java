package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.workbook.FolderCreatedData;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

import org.json.JSONObject;

public class FolderCreatedListener4 extends WorkbookFragmentSuccessListener {
    public final WorkbookFragment fragment7;

    public FolderCreatedListener4(WorkbookFragment workbookFragment, boolean z, String str) {
        super(workbookFragment, z, str);
        this.fragment7 = workbookFragment;
    }

    private Object handle(int i, Object... objArr) {
        int selector = i % (0x83c49a4c ^ MersenneTwister.godSeedInt());
        switch (selector) {
            case 3:
                Object response = objArr[0];
                JSONObject jSONObject = (JSONObject) objArr[1];
                FolderCreatedData folderCreatedData = (FolderCreatedData) response;
                WorkbookFragment.callStatic(204584, this.fragment7, new WorkbookFolder(folderCreatedData.folderId, folderCreatedData.folderName));
                this.fragment7.refreshFolders();
                return null;
            default:
                return super.dispatch(selector, objArr);
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void handleSuccess(Object obj, JSONObject jSONObject) {
        handle(48091, obj, jSONObject);
    }
}
