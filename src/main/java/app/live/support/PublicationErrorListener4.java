package app.live.support;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.util.FragmentErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.live.R;

/** A highlight or annotation could not be saved: the page stops waiting and says so. */
public class PublicationErrorListener4 extends FragmentErrorListener {
    public final ViewPublicationFragment fragment;

    public PublicationErrorListener4(ViewPublicationFragment fragment, String tag, Fragment fragment2) {
        super(tag, fragment2);
        this.fragment = fragment;
    }

    @Override
    public void handleError(BarclaysLiveRequestError error) {
        fragment.setupToolbar();
        fragment.showToast(R.string.ha_save_fail, Toast.LENGTH_SHORT);
    }
}
