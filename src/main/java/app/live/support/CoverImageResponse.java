/*
 * Reacts to a loaded set of bookmark picks by checking whether one publication of the subscription
 * list adapter is among them. The result goes to a BookmarkIconRunnable, which runs on the UI
 * thread of the view's Activity. updateBookmarkIcon repeats this path for calls through dispatch.
 * A separate static helper reached through dispatchStatic fits a bitmap to a target size: it crops
 * the centre to the target aspect ratio, then scales.
 */
package app.live.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cyterex.barclayslive.app.live.model.favpicks.BookMarkPicks;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.watch.Publication;

import org.json.JSONObject;

public class CoverImageResponse implements SuccessListener 
{
    public final CePublicationSubListAdapter adapter;
    public final Publication publication;
    public final ImageView view;
    /**
     * The runnable receives this listener, so it can reach view and holder through these public
     * fields.
     */
    public final CePublicationSubListAdapter.CePublicationViewHolder holder;

    public CoverImageResponse(CePublicationSubListAdapter adapter, Publication publication, ImageView view, CePublicationSubListAdapter.CePublicationViewHolder holder) 
    {
        this.adapter = adapter;
        this.publication = publication;
        this.view = view;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object obj, JSONObject response) 
    {
        // The success payload must be a BookMarkPicks; any other type throws ClassCastException
        // here.
        BookMarkPicks favoritePicks = (BookMarkPicks) obj;

        boolean isBookMarked = CePublicationSubListAdapter.isBookmarked(adapter, publication, favoritePicks.publications);
        
        boolean checked = isBookMarked;
        // Only an Activity context can run code on its UI thread; with any other context the check
        // result is dropped and the icon is left as it was.
        if ((view.getContext() instanceof Activity)) 
        {
            Activity activity = (Activity) view.getContext();
            // runOnUiThread runs the runnable at once when already on the UI thread and posts it
            // otherwise, so the icon change always happens on the UI thread.
            activity.runOnUiThread(new BookmarkIconRunnable(this, checked));
        }
    }

    private static Object scaleBitmap(Object[] __args)
    {
        Bitmap src = (Bitmap)__args[0];
        int dstWidth = ((Integer)__args[1]).intValue();
        int dstHeight = ((Integer)__args[2]).intValue();
        int srcWidth = src.getWidth();int srcHeight = src.getHeight();
        // A zero target dimension, or a target equal to the source size, returns the source bitmap
        // itself with no new bitmap made.
        if ((dstWidth == 0) || (dstHeight == 0) || ((dstHeight == srcHeight) && (dstWidth == srcWidth))) {
            return src;
        }
        Bitmap bit = src;int w = srcWidth;int h = srcHeight;
        // Guards against a zero source width or height before the ratios are divided out.
        if (w * h * dstWidth * dstHeight != 0)
        {
            double fromRatio = w * 1.0D / h;
            double toRatio = dstWidth * 1.0D / dstHeight;
            // Crops only when the width-times-ratio values differ by more than 1; for example, a
            // 400x200 source (ratio 2) and a 100x100 target (ratio 1) give 800 against 100, so it
            // crops.
            if (Math.abs(w * fromRatio - dstWidth * toRatio) > 1.0D)
            {
                int startX = 0;
                int startY = 0;
                if (fromRatio > toRatio)
                {
                    // Source is wider than the target shape: keep the full height and a centred
                    // strip of width h*toRatio, so 400x200 to 100x100 keeps 200x200 from x=100.
                    w = (int)(h * toRatio);
                    startX = (srcWidth - w) / 2;
                }
                else
                {
                    // Source is taller: keep the full width and a centred band of height
                    // w/toRatio, so 200x400 to 100x100 keeps 200x200 from y=100.
                    h = (int)(w / toRatio);
                    startY = (srcHeight - h) / 2;
                }
                bit = Bitmap.createBitmap(src, startX, startY, w, h);

                return Bitmap.createScaledBitmap(bit, dstWidth, dstHeight, true);
            }
        }
        // Near-equal shapes skip the crop and are scaled directly, with filtering turned on.
        return Bitmap.createScaledBitmap(bit, dstWidth, dstHeight, true);
    }

    public static Object dispatchStatic(int __methodId, Object... __args)
    {
        // Only a remainder of 3 reaches scaleBitmap; other ids return null.
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 3:
            return scaleBitmap(__args);
        }

        return null;
    }

    @Override
    public Object dispatch(int __methodId, Object... __args)
    {
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        // Two different remainders lead to the same icon update.
        case 1:
        case 5879:
            return updateBookmarkIcon(__args);
        }

        return null;
    }

    private Object updateBookmarkIcon(Object[] __args)
    {
        Object obj = __args[0];
        JSONObject response2 = (JSONObject)__args[1];


        BookMarkPicks favoritePicks = (BookMarkPicks) obj;

        boolean isBookMarked = CePublicationSubListAdapter.isBookmarked(adapter, publication, favoritePicks.publications);

        boolean checked = isBookMarked;
        if ((view.getContext() instanceof Activity))
        {
            Activity activity = (Activity) view.getContext();
            activity.runOnUiThread(new BookmarkIconRunnable(this, checked));
        }
	return null;
    }

}
