/*
 * Closes the folder popup on the publication screen when a view is clicked. onClick routes the
 * clicked view to handlePublicationClick, which on its handled case calls the fragment's
 * dismissFolderPopup.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;

public class PublicationClickListener9 implements View.OnClickListener {
    public final ViewPublicationFragment fragment;

    public PublicationClickListener9(ViewPublicationFragment viewPublicationFragment) {
        this.fragment = viewPublicationFragment;
    }

    private Object handlePublicationClick(int x, Object... args) {
        switch (x % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 3390:
                View v = (View) args[0];
                // The clicked view is read but unused; any click that reaches this listener
                // dismisses the popup.
                fragment.dismissFolderPopup();
                break;
        }
        return null;
    }

    public Object dispatch(int selector, Object... args) {
        return handlePublicationClick(selector, args);
    }

    @Override
    public void onClick(View v) {
        handlePublicationClick(442193, v);
    }
}
