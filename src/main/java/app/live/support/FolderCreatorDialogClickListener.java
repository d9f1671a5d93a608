package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.workbook.WorkbookFolderCreator;

public class FolderCreatorDialogClickListener implements DialogInterface.OnClickListener{

    public final WorkbookFolderCreator creator;

    public FolderCreatorDialogClickListener(WorkbookFolderCreator creator) {
        this.creator = creator;
    }

    private Object onClick(int i , Object... objArr){

        switch (i % (0x83c49a4c ^ KeyProvider.value()) ) {

            case 3389:

              DialogInterface dialog = (DialogInterface) objArr[0];
      int which = ((Integer) objArr[1]).intValue();
                dialog.dismiss();
                return null;

            default:
                return  null;
        }

    }

    public Object dispatch(int i , Object... objects){
        return onClick(i,objects);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        onClick(111587, dialogInterface, i);

    }
}
