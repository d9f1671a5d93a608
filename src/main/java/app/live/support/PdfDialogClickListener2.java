package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.fragment.ViewPDFFragment;

public class PdfDialogClickListener2 implements DialogInterface.OnClickListener{

    public final ViewPDFFragment fragment;

    public PdfDialogClickListener2(ViewPDFFragment fragment) {
        this.fragment = fragment;
    }

    private Object onClick(int i, Object... objArr){
        switch (i % (0x83c49a4c ^ KeyProvider.value())) {
            case 3389:
                DialogInterface dialog = (DialogInterface) objArr[0];
     int which = ((Integer) objArr[1]).intValue();
                dialog.dismiss();
                if (fragment.isAdded()) {
                    fragment.getNavigationActivity().onBackPressed();
                    return null;
                }
                return null;
        }
        return null;
    }

    public Object dispatch(int i , Object... objects){
        return onClick(i, objects);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        onClick(520335, dialogInterface, i);
    }
}
