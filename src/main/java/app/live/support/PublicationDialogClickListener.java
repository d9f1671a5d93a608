package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.fragment.AbstractPublicationFragment;

public class PublicationDialogClickListener implements DialogInterface.OnClickListener {

    public final AbstractPublicationFragment fragment;

    public PublicationDialogClickListener(AbstractPublicationFragment fragment) {
        this.fragment = fragment;
    }

    private Object handleBackPressed(int i, Object... args) {
        switch (i % (0x83c49a4c ^ DispatchKeyProvider.seed())) {
            // Forwards a back press to the fragment's activity when there is one.
            case 3389: {
                DialogInterface dialog = (DialogInterface) args[0];
                int which = (int) args[1];
                if (fragment.getBlActivity() != null) {
                    fragment.getBlActivity().onBackPressed();
                }
                break;
            }
        }
        return null;
    }

    public Object dispatch(int i, Object... args) {
        return handleBackPressed(i, args);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        handleBackPressed(538368, dialogInterface, i);
    }
}
