package app.live.support;

import android.app.AlertDialog;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.live.R;

public class WorkbookMoveErrorCallback extends WorkbookErrorListener2 {

    public final WorkbookFragment fragment9;

    public WorkbookMoveErrorCallback(WorkbookFragment fragment9, String workbookFolderId) {
        super(fragment9, workbookFolderId);
        this.fragment9 = fragment9;
    }

    private Object handleMoveError(int i , Object... objArr){
        int key = i % (0x83c49a4c ^ KeyProvider.value());
        switch (key) {
            case 2:
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) objArr[0];
                fragment9.hideProgress();
                String moveErrorMsg = fragment9.getActivity().getResources().getString(R.string.workbook_clippings_move_error);
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment9.getActivity());
                builder.setTitle(R.string.workbook_duplicate_publication_warning_title);
                builder.setMessage(moveErrorMsg);

                builder.setPositiveButton(R.string.button_ok, new DismissClickListener(this));

                AlertDialog alert = builder.create();
                alert.show();
                return null;
            default:
                return super.dispatch(key, objArr);
        }
    }
    @Override
    public Object dispatch(int i , Object... objects){
        return handleMoveError(i, objects);
    }

    @Override
    public void onRequestError(BarclaysLiveRequestError error) {
        handleMoveError(186343, error);
    }


}
