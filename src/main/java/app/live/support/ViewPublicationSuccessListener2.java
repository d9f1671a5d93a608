/*
 * Handles a successful folder load for a ViewPublicationFragment. It logs a message, replaces the
 * fragment's folder list with the response and marks the folders as loaded. When the fragment is
 * attached and already shows content, it reopens the create-clip view for the current clipping
 * type. Its dispatch handles one operation code itself and hands every other reduced code to
 * FragmentSuccessListener.
 */
package app.live.support;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.util.FragmentSuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ViewPublicationSuccessListener2 extends FragmentSuccessListener {
    public final ViewPublicationFragment viewPublicationFragment;

    public ViewPublicationSuccessListener2(
            ViewPublicationFragment viewPublicationFragment,
            final String logTag,
            final Fragment fragment) {
        super(logTag, fragment);
        this.viewPublicationFragment = viewPublicationFragment;
    }

    // Routes an encoded operation code to the matching handler; unknown codes go to the parent.
    @Override
    public Object dispatch(int code, Object... args) {
        // The parent's dispatch receives this reduced value, not the original code.
        int operation = code % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (operation) {
            case 3:
                onFragmentSuccess(args[0], (JSONObject) args[1]);
                return null;
            default:
                return super.dispatch(operation, args);
        }
    }

    @Override
    public void onFragmentSuccess(Object response, JSONObject headers){
        // The response is cast to a raw List without any check on its element types.
        List folders = (List) response;
        final String logTag = (String) ViewPublicationFragment.dispatchStatic(282757);
        BLog.dispatchLog(492906, logTag,
                HashMapInserter.decode("", (short) (SeedSource.seed() ^ 0x6872)), new Object[0]);
        if(viewPublicationFragment.folders == null){
            viewPublicationFragment.folders = new ArrayList<>();
        } else {
            viewPublicationFragment.folders.clear();
        }
        // After this assignment the fragment refers to the response list object itself.
        viewPublicationFragment.folders = folders;
        viewPublicationFragment.foldersLoaded = true;

        // The view work runs only while the fragment is attached, and showCreateClip runs only
        // when the content container already has at least one child.
        if(viewPublicationFragment.isAdded()){
            viewPublicationFragment.foldersLoaded = true;
            if (viewPublicationFragment.contentContainer.getChildCount() > 0) {
                viewPublicationFragment.showCreateClip(viewPublicationFragment.clippingType);
            }
        }
    }
}
