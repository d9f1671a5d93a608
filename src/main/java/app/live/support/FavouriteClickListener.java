package app.live.support;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.live.R;

public class FavouriteClickListener implements View.OnClickListener {

    public final CePublicationSubListAdapter adapter;
    public final CePublicationSubListAdapter.CePublicationViewHolder holder;
    public final Publication publication;
    public final ImageView view;

    public FavouriteClickListener(CePublicationSubListAdapter adapter, CePublicationSubListAdapter.CePublicationViewHolder holder, Publication publication, ImageView view) {
        this.adapter = adapter;
        this.holder = holder;
        this.publication = publication;
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        if (!adapter.syncing) { // Prevent multiple clicks
            if (adapter.progressDialog == null) { // Lazy load the progress dialog
                adapter.progressDialog = new ProgressDialog(adapter.context);
                adapter.progressDialog.setTitle(adapter.context.getResources().getString(R.string.dialog_syncing));
                adapter.progressDialog.setMessage(adapter.context.getResources().getString(R.string.dialog_please_wait));
                adapter.progressDialog.setCancelable(false);
            }
            if (!adapter.progressDialog.isShowing()) { // Show the progress dialog if not already visible
                adapter.progressDialog.show();
            }

            adapter.syncing = true; // Mark that the click is being processed
            holder.isFavourite=!holder.isFavourite; // Toggle the favorite state
            if (holder.isFavourite) { // If the publication is now a favorite
                if ((FavPickManager) FavPickManager.dispatch(120247) != null) { // Ensure FavPickManager is available
                    ((FavPickManager) FavPickManager.dispatch(120247)).addFavourite(publication, ((FavPickManager) FavPickManager.dispatch(120247)).getDefaultList(), new BookmarkAddedListener(this), new BookmarkSaveErrorListener(this), false); // Add to bookmarks
                } else {
                    CePublicationSubListAdapter.dispatch(408759, adapter);
                    Toast.makeText(adapter.fragment.getContext(), adapter.fragment.getString(R.string.bookmark_failed_to_be_saved), Toast.LENGTH_SHORT).show(); // Show an error message
                }
            } else { // If the publication is no longer a favorite
                if ((FavPickManager) FavPickManager.dispatch(120247) != null) { // Ensure FavPickManager is available
                    ((FavPickManager) FavPickManager.dispatch(120247)).removeFavourite(publication, new BookmarkRemovedListener(this), new BookmarkRemoveErrorListener2(this), false); // Remove from bookmarks
                } else {
                    CePublicationSubListAdapter.dispatch(408759, adapter);
                    Toast.makeText(adapter.fragment.getContext(), adapter.fragment.getString(R.string.bookmark_failed_to_be_removed), Toast.LENGTH_SHORT).show(); // Show an error message
                }
            }
        }
    }
}
