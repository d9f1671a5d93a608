package com.cyterex.barclayslive.app.live.ui.magazine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.live.R;

import app.live.support.MagazineTileClickListener;
import app.live.support.MagazineTileClickListener3;
import app.live.support.MagazineTileEllipsizer;
import app.live.support.MagazineTileViewHolder;

import java.util.ArrayList;
import java.util.List;

/** The tiles of the magazine carousel: one publication a tile, the first one featured over two columns. */
public class MagazineCarouselTileAdapter {
    public final Context context;
    public final List<Publication> tiles = new ArrayList<>();
    /** Told when a tile's publication is chosen; both names are the same listener. */
    public OnPublicationSelectedListener listener;
    public OnPublicationSelectedListener publicationListener;
    /** The source handed on when a tile opens its publication. */
    public String source;
    public final List<View> highlighted = new ArrayList<>();

    public MagazineCarouselTileAdapter(Context context, OnPublicationSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.publicationListener = listener;
    }

    // 3: the source handed on when a tile opens its publication
    public Object dispatch(int op, Object... args) {
        switch (op % 6011) {
            case 3:
                return source;
            default:
                return null;
        }
    }

    public void setTiles(List tiles) {
        this.tiles.clear();
        this.tiles.addAll(tiles);
    }

    public int getCount() {
        return tiles.size();
    }

    public int getColumnSpan(int position) {
        return position == 0 ? 2 : 1;
    }

    /** Shows the given views highlighted and the ones shown before as they were. */
    public void highlightViews(List<View> views) {
        for (View view : highlighted) {
            view.setSelected(false);
        }
        highlighted.clear();
        for (View view : views) {
            view.setSelected(true);
            highlighted.add(view);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MagazineTileViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(position == 0
                    ? R.layout.list_item_magazine_featured_resizable : R.layout.list_item_magazine_resizable, parent, false);
            holder = new MagazineTileViewHolder(this);
            holder.container = convertView.findViewById(R.id.clickableItem);
            holder.categoryText = (TextView) convertView.findViewById(R.id.listItemMagazineSectorTextView);
            holder.titleText = (TextView) convertView.findViewById(R.id.listItemMagazineTitleTextView);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.listItemMagazineSummaryTextView);
            holder.dateText = (TextView) convertView.findViewById(R.id.listItemMagazineDateTextView);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.titleText.addOnLayoutChangeListener(new MagazineTileEllipsizer(this, holder));
            convertView.setTag(holder);
        } else {
            holder = (MagazineTileViewHolder) convertView.getTag();
        }
        Publication publication = tiles.get(position);
        holder.titleText.setText(publication.title);
        holder.subtitleText.setText(publication.summary);
        holder.dateText.setText(publication.dateText);
        holder.container.setOnClickListener(new MagazineTileClickListener3(this, publication));
        holder.divider.setOnClickListener(new MagazineTileClickListener(this, holder));
        return convertView;
    }

    /** Told when a tile's publication is chosen. */
    public interface OnPublicationSelectedListener {
        void onPublicationSelected(Publication publication);
    }
}
