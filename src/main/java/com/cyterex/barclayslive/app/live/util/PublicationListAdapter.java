/*
 * Supplies Publication rows to an Android list and binds each row's text, date, icon, divider and
 * click handlers. Each BaseAdapter override and public method forwards to dispatchInternal with
 * its own selector. That selector is reduced modulo a value from MersenneTwister.nextInt() before
 * a branch is chosen. The branches hold the list read, count, query lookup, id mapping, append and
 * row binding. A PublicationViewHolder stored as the row view's tag lets recycled rows skip
 * inflation and view lookups. The adapter owns its publication list: the constructor and the
 * append branch copy elements into it.
 */
package com.cyterex.barclayslive.app.live.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.offline.OfflineUtils;
import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.IconFontTextView;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.live.R;

import app.live.support.ClippingCommentSaveListener2;
import app.live.support.DeleteClippingsListener;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.PublicationClickListener5;
import app.live.support.PublicationIconBinder;
import app.live.support.PublicationItemClickListener;
import app.live.support.SeedStore;
import app.live.support.SettingsToggleListener;
import app.live.support.TermsDialogClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublicationListAdapter extends BaseAdapter {

    public final Context context;
    /**
     * Elements are only ever added to this list, never replaced as a whole.
     */
    public final List<Publication> publications = new ArrayList<>();
    public String query;
    public final PageFragment fragment;
    public final LayoutInflater inflater;
    public final Session session;

    public OnPublicationClickListener itemClickListener;
    public OnPublicationClickListener actionClickListener;

    private Object dispatchInternal(int action, Object... params) {
        // Any remainder without a case falls through to the null return at the end.
        switch (action % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                @SuppressWarnings("unchecked")
                List<Publication> added = (List<Publication>) params[0];
                // A null list is ignored. Otherwise the items are appended and
                // notifyDataSetChanged makes the list view re-query the count and rows.
                if (added != null) {
                    publications.addAll(added);
                    notifyDataSetChanged();
                }
                return null;

            case 2:
                return query;

            case 1884:
                int id = (int) params[0];
                // Reads by position; an out-of-range index throws IndexOutOfBoundsException.
                return publications.get(id);

            case 1889:
                int number = (int) params[0];
                // The id is the position widened to long, e.g. 7 gives 7L, so ids follow positions
                // rather than publications.
                long value = number;
                return value;

            case 1602:
                return publications.size();

            case 2472:
                int pos = (int) params[0];
                View oldView = (View) params[1];
                ViewGroup parent = (ViewGroup) params[2];

                // Goes back through getItem and therefore through this dispatcher again.
                Publication publication = (Publication) getItem(pos);

                Object tag;
                PublicationViewHolder viewHolder;
                if (oldView != null) {
                    tag = oldView.getTag();
                } else {
                    tag = null;
                }

                View view;
                // A view is reused only when its tag is this adapter's holder. Its five clickable
                // views are cleared first, because handlers below are attached only to enabled
                // rows, and a recycled row would otherwise keep the previous publication's
                // handlers.
                if (oldView != null && tag instanceof PublicationViewHolder) {
                    view = oldView;
                    viewHolder = (PublicationViewHolder) tag;

                    List<View> viewList = Arrays.asList(viewHolder.clickableItem, viewHolder.sectorText, viewHolder.titleText,
                            viewHolder.summaryText, viewHolder.multimediaIcon);
                    for (View v : viewList) {
                        if (v != null) {
                            v.setOnClickListener(null);
                        }
                    }
                } else {
                    // Inflated against the parent for correct layout params but not attached,
                    // since the list attaches the row itself.
                    view = inflater.inflate(R.layout.list_item_magazine_multipart, parent, false);
                    viewHolder = new PublicationViewHolder(view);
                    view.setTag(viewHolder);
                }

                // Stays false for a null publication, so that row is disabled and gets no
                // handlers.
                boolean enabled = false;
                if (publication != null) {
                    // The cast requires OfflineUtils.dispatch to return a Boolean here; null would
                    // throw on unboxing.
                    enabled = (boolean) OfflineUtils.dispatch(258482, publication);

                    PublicationItemClickListener magazineClickListener = new PublicationItemClickListener(this, publication);
                    PublicationClickListener5 magazineRightClickListener = new PublicationClickListener5(this, publication);

                    // True only for the final position; e.g. with 5 items only position 4.
                    boolean isLastItem = !(pos != getCount() - 1);

                    // The pattern is compiled anew on every row bind, and its matches are
                    // highlighted in yellow in each text field.
                    Pattern highlightPattern = Pattern.compile(SettingsToggleListener.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffffd485)));

                    String categoryDescription = publication.getSectorLabel();
                    String sectorTextString = categoryDescription;
                    viewHolder.sectorText.setText(sectorTextString);
                    Matcher sectorTextMatcher = highlightPattern.matcher(publication.sectorName);
                    while (sectorTextMatcher.find()) {
                        viewHolder.sectorText.highlightRange(sectorTextMatcher.start(), sectorTextMatcher.end(), R.color.search_highlight_yellow);
                    }

                    // Both markers are stripped from the sector, title and summary text after
                    // highlighting has run on that text.
                    String firstMarker = DeleteClippingsListener.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffffa127), (short) (SeedStore.getCachedInt() ^ 0xffffb1d0));
                    viewHolder.sectorText.replaceText(firstMarker, "");
                    String secondMarker = TermsDialogClickListener.decodeString("", (short) (HashMixer.seed() ^ 0x707), (short) (HashMixer.seed() ^ 0x731f));
                    viewHolder.sectorText.replaceText(secondMarker, "");

                    viewHolder.titleText.setText(publication.title);
                    Matcher titleTextMatcher = highlightPattern.matcher(publication.title);
                    while (titleTextMatcher.find()) {
                        viewHolder.titleText.highlightRange(titleTextMatcher.start(), titleTextMatcher.end(), R.color.search_highlight_yellow);
                    }
                    viewHolder.titleText.replaceText(firstMarker, "");
                    viewHolder.titleText.replaceText(secondMarker, "");

                    viewHolder.summaryText.setText(publication.summary);
                    Matcher summaryTextMatcher = highlightPattern.matcher(publication.summary);
                    while (summaryTextMatcher.find()) {
                        viewHolder.summaryText.highlightRange(summaryTextMatcher.start(), summaryTextMatcher.end(), R.color.search_highlight_yellow);
                    }
                    viewHolder.summaryText.replaceText(firstMarker, "");
                    viewHolder.summaryText.replaceText(secondMarker, "");

                    // A present publishDate is formatted through DateUtil; otherwise the prebuilt
                    // dateLabel is shown.
                    String lastUpdatedText = publication.publishDate != null ? (String) DateUtil.dispatch(420789, publication.publishDate) : publication.dateLabel;

                    viewHolder.dateText.setText(lastUpdatedText);
                    PublicationIconBinder.updateIconView(viewHolder.multimediaIcon, publication.mediaType);

                    viewHolder.categoryText.setVisibility(View.GONE);

                    if (viewHolder.divider != null) {
                        // The divider is hidden only for the last row on a phone; other devices
                        // show it on every row.
                        if (!CommonApplicationController.isPhone() || !isLastItem) {
                            viewHolder.divider.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.divider.setVisibility(View.GONE);
                        }
                    }

                    // The title, summary and container share the item listener; the media icon
                    // uses the separate one.
                    if (enabled) {
                        viewHolder.titleText.setOnClickListener(magazineClickListener);
                        viewHolder.summaryText.setOnClickListener(magazineClickListener);
                        viewHolder.multimediaIcon.setOnClickListener(magazineRightClickListener);
                        if (viewHolder.clickableItem != null) {
                            viewHolder.clickableItem.setOnClickListener(magazineClickListener);
                        }
                    }
                }

                // Set on every bind, so a recycled row also loses an enabled state left from a
                // previous publication.
                view.setEnabled(enabled);
                return view;
        }
        return null;
    }

    public Object dispatch(int action, Object... params) {
        return dispatchInternal(action, params);
    }

    /**
     * Initialize the base adapter
     */
    public PublicationListAdapter(Context context, List<Publication> publications, String query, PageFragment fragment) {
        this.context = context;
        this.publications.addAll(publications);
        this.query = query;
        this.fragment = fragment;
        // The system service name is decoded at runtime, and the result is cast to LayoutInflater.
        this.inflater = (LayoutInflater) context.getSystemService(
                ClippingCommentSaveListener2.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffa6e4)));
        // Each adapter builds its own Session from the given context.
        this.session = new Session(context);
    }

    /**
     * get the publication object
     */
    @Override
    public Object getItem(int i) {
        return dispatchInternal(542874, i);
    }

    /**
     * get the publication item id
     */
    @Override
    public long getItemId(int i) {
        // Unboxing throws NullPointerException if the dispatcher returns null.
        return (long) dispatchInternal(164186, i);
    }

    /**
     * Add the publications to list
     */
    public void addPublications(List<Publication> pubs) {
        dispatchInternal(138254, pubs);
    }

    /**
     * number of publications in the list
     */
    @Override
    public int getCount() {
        // Same unboxing rule as getItemId.
        return (int) dispatchInternal(278108);
    }

    /**
     * get the current search query
     */
    public String getQuery() {
        return (String) dispatchInternal(498915);
    }

    /**
     * loads the view to the UI
     */
    @Override
    public View getView(int pos, View oldView, ViewGroup parent) {
        // The result is null if the selector reaches no case.
        Object view = dispatchInternal(98648, pos, oldView, parent);
        return (View) view;
    }

    /**
     * Holds a row's child views, looked up once when the row is inflated.
     */
    public final class PublicationViewHolder {
        // Main container for the row view
        public View clickableItem;

        // Sector title
        public CustomFontTextView sectorText;

        // Publication Title
        public CustomFontTextView titleText;

        // Publication Summary
        public CustomFontTextView summaryText;

        // Date of publication
        public CustomFontTextView dateText;

        // Icon for the publication's media type
        public IconFontTextView multimediaIcon;

        // View displayed after every cell
        public View divider;

        // Category text, always hidden
        public CustomFontTextView categoryText;

        public PublicationViewHolder(View view) {
            clickableItem = view.findViewById(R.id.clickableItem);
            sectorText = (CustomFontTextView) view.findViewById(R.id.listItemMagazineSectorTextView);
            titleText = (CustomFontTextView) view.findViewById(R.id.listItemMagazineTitleTextView);
            summaryText = (CustomFontTextView) view.findViewById(R.id.listItemMagazineSummaryTextView);
            dateText = (CustomFontTextView) view.findViewById(R.id.listItemMagazineDateTextView);
            multimediaIcon = (IconFontTextView) view.findViewById(R.id.magazineMultimediaIcon);
            divider = view.findViewById(R.id.divider);
            categoryText = (CustomFontTextView) view.findViewById(R.id.listItemCatetory);
            // The select button is hidden for every row. The category text is hidden here and
            // again on each bind.
            view.findViewById(R.id.magazineSelectButton).setVisibility(View.GONE);
            categoryText.setVisibility(View.GONE);
        }
    }

    public interface OnPublicationClickListener {
        Object dispatch(int action, Object... params);

        /**
         * Callback for handling a click according to the mode
         *
         * @param context            application context
         * @param selectedPublicaiotn the selected publication
         * @param defaultClippingsUrl the system default url chosen for this click
         */
        void onPublicationClick(Context context, Publication selectedPublicaiotn, String defaultClippingsUrl);
    }
}
