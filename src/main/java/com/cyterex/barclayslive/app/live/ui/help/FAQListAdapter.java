/*
 * Shows a flat list of FAQ entries in a RecyclerView, drawing each entry either as a section
 * header or as a question with its answer. The adapter keeps two lists: originalItems holds every
 * entry passed in, while filteredItems is what the list displays, so every position lookup,
 * view-type choice and the item count read filteredItems. Filtering is handed to a FaqFilter built
 * around this adapter, which can reach both public lists.
 */
package com.cyterex.barclayslive.app.live.ui.help;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.barclayslive.sdk.help.FAQItem;
import com.cyterex.live.R;

import app.live.support.FaqFilter;

import java.util.ArrayList;
import java.util.List;

public class FAQListAdapter extends RecyclerView.Adapter implements Filterable {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Both lists start as separate copies of the same input, so later changes to the caller's list
     * do not reach the adapter.
     */
    public final List<FAQItem> originalItems = new ArrayList<>();
    public final List<FAQItem> filteredItems = new ArrayList<>();

    public FAQListAdapter(List<FAQItem> items) {
        originalItems.addAll(items);
        filteredItems.addAll(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = null;
        switch(viewType) {
            case TYPE_ITEM:
                view = layoutInflater.inflate(R.layout.list_item_faq, parent, false);
                break;
            case TYPE_HEADER:
                view = layoutInflater.inflate(R.layout.list_item_faq_header, parent, false);
                break;
            default:
                // An unknown view type yields no holder; getItemViewType only ever returns the two
                // known types.
                return null;
        }
        return new ViewHolder(view, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FAQItem item = filteredItems.get(position);

        // Dispatches on the type stored in the holder when it was created, so the case taken
        // always matches the views that holder looked up.
        switch (((ViewHolder) holder).viewType) {
            case TYPE_HEADER:
                ((ViewHolder) holder).headerView.setText(item.title);
                break;
            case TYPE_ITEM:
                ((ViewHolder) holder).questionView.setText(item.title);
                ((ViewHolder) holder).answerView.setText(item.answer);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        FAQItem item = filteredItems.get(position);
        // An entry with a non-empty answer, e.g. answer "Call us", becomes a question row; a null
        // or "" answer makes it a header that shows only its title.
        if (item.answer != null && !TextUtils.isEmpty(item.answer))
            return TYPE_ITEM;
        return TYPE_HEADER;
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return new FaqFilter(this);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final int viewType;

        /**
         * Only the views for the holder's own type are looked up; the others stay null, so
         * questionView on a header holder is null.
         */
        public TextView headerView = null;
        public TextView questionView = null;
        public TextView answerView = null;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            this.viewType = viewType;

            switch(viewType) {
                case TYPE_ITEM:
                    questionView = (TextView) itemView.findViewById(R.id.listItemFaqQuestion);
                    answerView = (TextView) itemView.findViewById(R.id.listItemFaqAnswer);
                    break;
                case TYPE_HEADER:
                    headerView = (TextView) itemView.findViewById(R.id.listItemFaqHeader);
                    break;
            }
        }

    }
}
