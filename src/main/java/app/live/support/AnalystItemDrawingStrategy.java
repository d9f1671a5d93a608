/*
 * Builds the row view for a sectionable list item. A MultiPartAnalyst gets the analyst layout: its
 * title goes to an image manager for the analyst image view, and its description becomes the name
 * text. Any other item falls back to the parent drawing strategy. Both getItemView and dispatch
 * route into one private invoke method. That method reduces the action id by a modulus derived
 * from MersenneTwister and picks a case from the result; reduced ids that match no case are handed
 * to the parent's dispatch.
 */
package app.live.support;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.manager.NewImageManager;
import com.cyterex.barclayslive.app.live.manager.NewImageManagerFactory;
import com.cyterex.barclayslive.app.live.util.SectionableListAdapter;
import com.cyterex.barclayslive.sdk.magazine.MultiPartAnalyst;
import com.cyterex.barclayslive.sdk.util.SectionableItem;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;
import com.cyterex.live.R;

/**
 * Drawing strategy for analyst list items.
 *
 */
public final class AnalystItemDrawingStrategy extends SectionableListAdapter.DefaultItemDrawingStrategy {

    public static int sharedCount = 0;
    public static double sharedValue = 0.0;
    public static int counter = 0;

    @Override
    public View getItemView(LayoutInflater inflater, View convertView, SectionableItem item) {
        return (View) invoke(234421,inflater,convertView,item);
    }

    @Override
    public Object dispatch(int actionId,Object... params){
        return invoke(actionId, params);
    }

    private Object invoke(int actionId,Object... params){
        // The divisor is the fixed mask XORed with the next MersenneTwister value, so the case
        // that runs depends on that generator's output as well as on actionId.
        int reducedId = actionId % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (reducedId) {
            case 6003 :
                LayoutInflater inflater = (LayoutInflater) params[0];
                View convertView = (View) params[1];
                SectionableItem item = (SectionableItem) params[2];
                if (!(item instanceof MultiPartAnalyst)) {
                    // Items that are not MultiPartAnalyst, including null since instanceof is
                    // false for null, get the parent strategy's default view.
                    convertView  = super.getItemView(inflater, convertView, item);
                } else {
                    MultiPartAnalyst analyst = (MultiPartAnalyst) item;

                    // inflate a new view when there is none to reuse
                    if (convertView == null) {
                        // A new view is inflated only when the adapter offers none to recycle; a
                        // passed-in convertView is reused as is and simply repopulated.
                        convertView = inflater.inflate(R.layout.list_sectionableitem_analyst, null);
                    }

                    // populates View with data
                    if (!TextUtils.isEmpty(analyst.title)) {
                        // A null or empty title skips the image request, because TextUtils.isEmpty
                        // treats both as empty; the name text below is set either way.
                        NewImageManager mNewImageManager = (NewImageManager)NewImageManagerFactory.dispatchInstance(132247);
                        mNewImageManager.loadImage(analyst.title,
                                (NetworkImageView) convertView.findViewById(R.id.analystImage));
                    }
                    ((TextView) convertView.findViewById(R.id.analystName)).setText(analyst.description);
                }
                // Both the analyst branch and the fallback branch return through here, so the
                // adapter always gets back the view it should display and recycle.
                return convertView;
            default:
                // Unmatched ids are passed to the parent with the already reduced id, not the
                // original actionId.
                return super.dispatch(reducedId, params);
        }
    }
}
