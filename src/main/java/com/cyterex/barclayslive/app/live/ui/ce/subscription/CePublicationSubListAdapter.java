package com.cyterex.barclayslive.app.live.ui.ce.subscription;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.IconFontTextView;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.live.R;

import app.live.support.CoverImageResponse;
import app.live.support.FavouriteClickListener;
import app.live.support.MersenneTwister;
import app.live.support.PublicationClickListener6;
import app.live.support.PublicationSubClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lists the publications of a subscription, of the multimedia page or of a search: a row opens the
 * publication (item listener), its icon goes to the action listener, its bookmark button adds or
 * removes the favourite pick.
 */
public class CePublicationSubListAdapter extends BaseAdapter {
    public static String TAG = "";

    public final Context context;
    public final List<Publication> publications = new ArrayList<>();
    public final String query;
    public final PageFragment fragment;
    public final LayoutInflater inflater;
    // The context and title handed on to the action listener with each clicked publication.
    public final Context subscription;
    public final String section;
    public OnPublicationClickListener itemClickListener;
    public OnPublicationClickListener listener;
    public ProgressDialog progressDialog;
    public boolean syncing;

    public CePublicationSubListAdapter(Context context, List<Publication> publications, String query, PageFragment fragment) {
        this.context = context;
        this.publications.addAll(publications);
        this.query = query;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.subscription = context;
        this.section = query;
    }

    // Static operations: 11 ends a bookmark sync (closes the dialog), 12 gives the log tag.
    public static Object dispatchStatic(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 11: {
                CePublicationSubListAdapter adapter = (CePublicationSubListAdapter) args[0];
                adapter.syncing = false;
                if (adapter.progressDialog != null && adapter.progressDialog.isShowing()) {
                    adapter.progressDialog.dismiss();
                }
                return null;
            }
            case 12:
                return TAG;
            default:
                return null;
        }
    }

    public static Object dispatch(int code, CePublicationSubListAdapter adapter) {
        return dispatchStatic(code, adapter);
    }

    // Instance operations: 1 replaces the list, 2 adds to it, 5 binds one row.
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                setPublications((List<Publication>) args[0]);
                return null;
            case 2:
                if (args[0] != null) {
                    publications.addAll((List<Publication>) args[0]);
                }
                notifyDataSetChanged();
                return null;
            case 5: {
                Publication publication = (Publication) args[0];
                CePublicationViewHolder holder = (CePublicationViewHolder) args[1];
                View.OnClickListener open = (View.OnClickListener) args[4];
                holder.sectorText.setText(publication.getSectorLabel());
                holder.titleText.setText(publication.title);
                holder.summaryText.setText(publication.summary);
                holder.dateText.setText(publication.dateLabel);
                holder.clickableItem.setOnClickListener(open);
                holder.titleText.setOnClickListener(open);
                holder.summaryText.setOnClickListener(open);
                holder.multimediaIcon.setOnClickListener((View.OnClickListener) args[5]);
                if (holder.divider != null) {
                    holder.divider.setVisibility((Boolean) args[3] ? View.GONE : View.VISIBLE);
                }
                if (holder.bookmarkButton != null) {
                    holder.bookmarkButton.setImageResource(R.drawable.ic_bookmarks_blue);
                    holder.bookmarkButton.setOnClickListener(new FavouriteClickListener(this, holder, publication, holder.bookmarkButton));
                    FavPickManager manager = (FavPickManager) FavPickManager.dispatchStatic(120247);
                    if (manager != null) {
                        manager.requestFavourites(new CoverImageResponse(this, publication, holder.bookmarkButton, holder));
                    }
                }
                return null;
            }
            default:
                return null;
        }
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    public static boolean isBookmarked(CePublicationSubListAdapter adapter, Publication publication, List<Publication> picks) {
        if (picks == null) {
            return false;
        }
        for (Publication pick : picks) {
            if (publication.id != -1L ? publication.id == pick.id
                    : Objects.equals(Utils.dispatch(102194, publication), Utils.dispatch(102194, pick))) {
                return true;
            }
        }
        return false;
    }

    public void setPublications(List<Publication> list) {
        publications.clear();
        if (list != null) {
            publications.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void updateResults(List<Publication> list) {
        dispatch(1, list);
    }

    public void refreshResults(List<Publication> list) {
        dispatch(2, list);
    }

    public void bindPublication(Publication publication, CePublicationViewHolder holder, boolean expanded, boolean lastItem,
            View.OnClickListener openListener, View.OnClickListener actionListener) {
        dispatch(5, publication, holder, expanded, lastItem, openListener, actionListener);
    }

    public void setItemListener(OnPublicationClickListener itemListener) {
        this.itemClickListener = itemListener;
    }

    public void setActionListener(OnPublicationClickListener actionListener) {
        this.listener = actionListener;
    }

    public void setPublicationClickHandler(OnPublicationClickListener handler) {
        setItemListener(handler);
    }

    public void setPublicationOpenListener(OnPublicationClickListener openListener) {
        setActionListener(openListener);
    }

    @Override
    public int getCount() {
        return publications.size();
    }

    @Override
    public Object getItem(int position) {
        return publications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CePublicationViewHolder holder;
        if (view != null && view.getTag() instanceof CePublicationViewHolder) {
            holder = (CePublicationViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.list_item_publications, parent, false);
            holder = new CePublicationViewHolder(view);
            view.setTag(holder);
        }
        Publication publication = publications.get(position);
        bindPublication(publication, holder, false, position == getCount() - 1,
                new PublicationSubClickListener(this, publication), new PublicationClickListener6(this, publication));
        return view;
    }

    /** The views of one publication row. */
    public static class CePublicationViewHolder {
        public boolean isFavourite;
        public View clickableItem;
        public CustomFontTextView sectorText;
        public CustomFontTextView titleText;
        public CustomFontTextView summaryText;
        public CustomFontTextView dateText;
        public IconFontTextView multimediaIcon;
        public ImageView bookmarkButton;
        public View divider;

        public CePublicationViewHolder(View view) {
            clickableItem = view.findViewById(R.id.clickableItem);
            sectorText = (CustomFontTextView) view.findViewById(R.id.listItemPublicationSectorTextView);
            titleText = (CustomFontTextView) view.findViewById(R.id.listItemPublicationTitleTextView);
            summaryText = (CustomFontTextView) view.findViewById(R.id.listItemPublicationSummaryTextView);
            dateText = (CustomFontTextView) view.findViewById(R.id.listItemPublicationDateTextView);
            multimediaIcon = (IconFontTextView) view.findViewById(R.id.magazineMultimediaIcon);
            bookmarkButton = (ImageView) view.findViewById(R.id.bookmarkButton);
            divider = view.findViewById(R.id.divider);
        }
    }

    /** Told when a publication of the list is clicked; implementations carry a dispatch or invoke entry. */
    public interface OnPublicationClickListener {
        void onPublicationClick(Context context, Publication publication, String source);

        default void onPublicationClicked(Context context, Publication publication, String source) {
            onPublicationClick(context, publication, source);
        }

        default Object dispatch(int code, Object... args) {
            return null;
        }

        default Object invoke(int code, Object... args) {
            return null;
        }
    }
}
