package app.live.support;

import android.app.AlertDialog;
import android.content.Context;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.live.R;

public class OverlayPermissionCallback implements Callback {
    public final Context context;

    public OverlayPermissionCallback(Context context) {
        this.context = context;
    }

    private Object handleResult(int i, Object... objArr){
        switch (i % (0x83c49a4c ^ KeyProvider.value())) {
            case 1:
            case 3183:
                new AlertDialog.Builder(this.context).setTitle(R.string.overlay_permission_dialog_title).setMessage(R.string.overlay_permission_not_granted).setIcon(R.drawable.ic_alert).setPositiveButton(android.R.string.yes, new DismissDialogListener4(this)).show();
                return null;
        }
        return null;
    }
    @Override
    public Object dispatch(int i , Object... objects){
        return handleResult(i, objects);
    }
    @Override
    public void onResult(Object result) {
        handleResult(490074,result);
    }


}
