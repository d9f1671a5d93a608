/*
 * Reacts to cancellation of a request made from the publication viewer. It invokes a static
 * operation on the fragment through that class's dispatcher, then rebuilds the fragment's toolbar.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.sdk.net.base.CancelListener;

/**
 * Cancel listener for the {@link ViewPublicationFragment}.
 */
public class PublicationCancelListener implements CancelListener {
    public final ViewPublicationFragment fragment;

    /**
     * Constructs a new cancel listener
     * @param fragment the view publication fragment
     */
    public PublicationCancelListener(ViewPublicationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public Object dispatch(int i, Object... os) {
        // Only the selector matching 3331 triggers onCancel; all others return null.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3331:
                onCancel();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onCancel() {
        ViewPublicationFragment.dispatchStatic(324837, fragment);
        // The toolbar is set up after the static call, so it reflects whatever state that call
        // left in the fragment.
        fragment.setupToolbar();
    } 
}
