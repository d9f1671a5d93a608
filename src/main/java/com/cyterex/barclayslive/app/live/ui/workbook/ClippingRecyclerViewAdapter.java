/*
 * Binds a list of workbook clippings into a RecyclerView. It inflates one tile layout per row and
 * fills it with the clipping's excerpt or thumbnail, source title and dates, comment and media
 * indicators, and branding badge. Every public method forwards a fixed numeric key to the private
 * dispatch method. That method reduces the key modulo a value mixed with
 * MersenneTwister.nextInt(), and the remainder picks the switch case, so the case that runs
 * depends on that runtime value. The clippings list, the selectable and grouped flags, and the
 * context are public fields shared with the listeners built during binding. Changing either flag
 * or the sort order calls notifyDataSetChanged, so every visible row rebinds.
 */
package com.cyterex.barclayslive.app.live.ui.workbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.manager.NewImageManagerFactory;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.SelectionPopUp;
import com.cyterex.barclayslive.app.live.util.DateUtil;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;
import com.cyterex.barclayslive.sdk.workbook.Clipping;
import com.cyterex.live.R;

import app.live.support.CarouselClickListener;
import app.live.support.ClippingClickListener;
import app.live.support.ClippingCommentClickListener4;
import app.live.support.ClippingItemClickListener2;
import app.live.support.ClippingLongClickListener;
import app.live.support.ClippingViewHolder;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.NavigationServiceInitializer;
import app.live.support.PublicationIconBinder;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.ShortLookup;

import java.util.Collections;
import java.util.List;

public class ClippingRecyclerViewAdapter extends RecyclerView.Adapter implements SelectionPopUp.OnPopupSelectionChangedListener{

    /**
     * Starts as the shared empty list, so the adapter reports zero rows until a caller assigns its
     * own list. A list assigned here is sorted in place by the sort case, so it must support
     * modification.
     */
    public List<Clipping> clippings = Collections.<Clipping>emptyList();
    public Callback<Clipping> onOpenClick;
    public Callback<Clipping> onMoreClick;
    public Callback<Clipping> onSelectClick;
    public Session session;
    public Context context;
    public WorkbookFragment fragment;
    /**
     * Written by case 4 and returned by case 1; a change triggers a full rebind.
     */
    public boolean selectable;
    /**
     * Written by case 5 and returned by case 2, with the same full rebind on change.
     */
    public boolean grouped;
    public ClippingCommentModal commentModal;

    /**
     * The context kept here is later used to resolve category badge colours while binding.
     */
    public ClippingRecyclerViewAdapter(Context context, WorkbookFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        session = new Session(this.context);
    }

    // Runs the operation selected by the reduced call key.
    private Object dispatch(int op, Object... args) {
                    // The remainder of op modulo (0x83c49a4c XOR MersenneTwister.nextInt())
                    // chooses the case. A remainder with no matching case, or a case that breaks,
                    // ends at the final return null.
                    switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {

                        case 1:
                            return selectable;

                        case 2:
                            return grouped;

                        case 3: {
                            // args[0] must be a ClippingViewHolder and args[1] a boxed int
                            // position. clippings.get throws IndexOutOfBoundsException for a
                            // position outside the list.
                            ClippingViewHolder holder = (ClippingViewHolder) args[0];
                            int position = (int) args[1];
                            final Clipping clipping = clippings.get(position);
                            // Hands the clipping type to the holder's own dispatch before any
                            // type-specific view is filled below.
                            holder.dispatch(42118, clipping.type);
                            // Only TEXT fills the excerpt, and only IMAGE or CHART load imageUrl
                            // into the thumbnail; other types touch neither view.
                            if (clipping.type == Clipping.Type.TEXT) {
                                holder.excerptText.setText(clipping.text);
                            } else if (clipping.type == Clipping.Type.IMAGE ||
                                    clipping.type == Clipping.Type.CHART) {
                                NewImageManagerFactory.getInstance().loadImage(clipping.imageUrl, holder.thumbnailView);
                            }
                            holder.fromTitleText.setText(clipping.title);
                            // LINK clippings get no source date; every other type shows sourceDate
                            // formatted through DateUtil with key 420789.
                            if (clipping.type != Clipping.Type.LINK) {
                                holder.fromDateText.setText((String) DateUtil.dispatch(420789, clipping.sourceDate));
                            }
                            // Only LINK rows change the disabled overlay, showing it while
                            // OfflineManager reports offline and hiding it otherwise.
                            if (clipping.type == Clipping.Type.LINK) {
                                if (OfflineManager.isOffline()) {
                                    holder.disabledOverlay.setVisibility(View.VISIBLE);
                                } else {
                                    holder.disabledOverlay.setVisibility(View.GONE);
                                }
                            }
                            // The saved date uses the same DateUtil key as the source date, so
                            // both dates share one format.
                            String dateSavedText = (String) DateUtil.dispatch(420789, clipping.savedDate);
                            // Decode the obfuscated prefix
                            short key = (short) (RandomGenerator.nextInt2() ^ 0x1302);
                            // The output array is sized to the source string's length, one slot
                            // per character read by the cursor.
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.next();
                                CodeTransform transform = CodeTransform.of(code);
                                int value = transform.toValue(code);
                                short[] keys = ShortLookup.keys;
                                // Addition binds tighter than XOR, so each table entry is XORed
                                // with (key + count) and the result is subtracted from the
                                // transformed value. The index wraps through count % keys.length,
                                // so with a five-entry table position 7 reuses keys[2].
                                chars[count] = transform.fromValue(value - (keys[count % keys.length] ^ key + count));
                                count++;
                            }
                            // The built characters are put in front of the formatted saved date in
                            // a single text.
                            holder.saveDateText.setText(new String(chars, 0, count) + dateSavedText);

                            // Both icons are hidden for every row here, and this case never makes
                            // them visible again; the category text starts visible and the
                            // branding check below may hide it.
                            holder.quickPicksIcon.setVisibility(View.GONE);
                            holder.commentIcon.setVisibility(View.GONE);
                            holder.itemCategoryText.setVisibility(View.VISIBLE);

                            // A comment counts only when it is non-null and non-empty. For example
                            // "" leaves the icon unselected, while a single space (length 1)
                            // selects it.
                            boolean hasComment = clipping.comment != null && clipping.comment.length() > 0;
                            holder.commentIcon.setSelected(hasComment);
                            holder.quickPicksIcon.setSelected(false);
                            // New listener objects are created on each bind. The comment listener
                            // captures this row's clipping, so a recycled holder never keeps the
                            // clipping of the row it showed before.
                            ClippingItemClickListener2 itemClickListener = new ClippingItemClickListener2(this);
                            holder.quickPicksIcon.setOnClickListener(itemClickListener);

                            ClippingCommentClickListener4 commentClickListener = new ClippingCommentClickListener4(this, clipping);
                            holder.commentIcon.setOnClickListener(commentClickListener);

                            // The click and long-click listeners are stored in the holder's fields
                            // rather than attached to a view in this method.
                            holder.clickListener = new ClippingClickListener(this, clipping);
                            holder.longClickListener = new ClippingLongClickListener(this, clipping);
                            // Both branches set the activated state explicitly, so a recycled row
                            // never keeps the highlight from a selected clipping it showed
                            // earlier.
                            if (clipping.selected) {
                                holder.itemView.setActivated(true);
                            } else {
                                holder.itemView.setActivated(false);
                            }

                            // Both media icons are reset to hidden before the loop, which re-shows
                            // them per asset. clipping.multimedia must be non-null because size()
                            // is called on it.
                            holder.multimediaIcon.setVisibility(View.GONE);
                            holder.secondaryMultimediaIcon.setVisibility(View.GONE);
                            if (clipping.multimedia.size() > 0) {
                                for (Publication.Multimedia asset : clipping.multimedia) {
                                    // With assets [AUDIO, VIDEO] while offline, only the primary
                                    // icon ends up visible. Repeated assets of one type just
                                    // re-set the same icon.
                                    if (asset.type == PublicationType.AUDIO) {
                                        holder.multimediaIcon.setVisibility(View.VISIBLE);
                                        PublicationIconBinder.updateIconView(holder.multimediaIcon, PublicationType.AUDIO);
                                    }

                                    if (asset.type == PublicationType.VIDEO && !OfflineManager.isOffline()) {
                                        holder.secondaryMultimediaIcon.setVisibility(View.VISIBLE);
                                        PublicationIconBinder.updateIconView(holder.secondaryMultimediaIcon, PublicationType.VIDEO);
                                    }
                                }
                            }
                            CustomFontTextView categoryText = holder.itemCategoryText;
                            // equals is called on brandingCategory, so it must be non-null. NONE
                            // hides the badge and breaks out of the switch, skipping the colour
                            // lookup.
                            if (clipping.brandingCategory.equals(Publication.BrandingCategory.NONE)) {
                                categoryText.setVisibility(View.GONE);
                                break;
                            }

                            categoryText.setVisibility(View.VISIBLE);
                            categoryText.setText(clipping.brandingCategory.displayName);
                            // The lookup returns an Object that is cast to an int colour resource
                            // id, which getColor then resolves against the adapter's context.
                            int categoryColor = (int) CarouselClickListener.getCategoryColor(150277, clipping.brandingCategory);
                            categoryText.setBackgroundColor(this.context.getResources().getColor(categoryColor));
                            break;
                        }

                        case 4:
                            // args[0] must be a boxed boolean. The rebind makes every visible row
                            // reflect the new flag.
                            this.selectable = (boolean) args[0];
                            notifyDataSetChanged();
                            break;

                        case 5:
                            this.grouped = (boolean) args[0];
                            notifyDataSetChanged();
                            break;

                        case 14:
                            // The item count is simply the size of the current list.
                            return this.clippings.size();
                        // Repeats the bind steps of case 3 for a generic ViewHolder, with two
                        // differences: the holder receives key 78184 instead of 42118, and the
                        // saved-date prefix comes from NavigationServiceInitializer.decodeString.
                        case 30: {
                            RecyclerView.ViewHolder holder2 = (RecyclerView.ViewHolder) args[0];
                            final int position = (int) args[1];
                            // The cast succeeds only for ClippingViewHolder instances; any other
                            // holder type throws ClassCastException.
                            ClippingViewHolder holder3 = (ClippingViewHolder) holder2;
                            final Clipping clipping2 = clippings.get(position);
                            holder3.dispatch(78184, clipping2.type);

                            if (clipping2.type == Clipping.Type.TEXT) {
                                holder3.excerptText.setText(clipping2.text);
                            } else if (clipping2.type == Clipping.Type.IMAGE ||
                                    clipping2.type == Clipping.Type.CHART) {
                                NewImageManagerFactory.getInstance().loadImage(clipping2.imageUrl, holder3.thumbnailView);
                            }
                            holder3.fromTitleText.setText(clipping2.title);
                            if (clipping2.type != Clipping.Type.LINK) {
                                holder3.fromDateText.setText((String) DateUtil.dispatch(420789, clipping2.sourceDate));
                            }
                            if (clipping2.type == Clipping.Type.LINK) {
                                if (OfflineManager.isOffline()) {
                                    holder3.disabledOverlay.setVisibility(View.VISIBLE);
                                } else {
                                    holder3.disabledOverlay.setVisibility(View.GONE);
                                }
                            }
                            String dateSavedText = (String) DateUtil.dispatch(420789, clipping2.savedDate);
                            // The two key arguments are each a RandomGenerator2.initSeedInt()
                            // value XORed with a constant and truncated to short.
                            holder3.saveDateText.setText(NavigationServiceInitializer.decodeString("",
                                    (short) (RandomGenerator2.initSeedInt() ^ 0xffffd566),
                                    (short) (RandomGenerator2.initSeedInt() ^ 0xffffc79b)) + dateSavedText);
                            holder3.quickPicksIcon.setVisibility(View.GONE);
                            holder3.commentIcon.setVisibility(View.GONE);
                            holder3.itemCategoryText.setVisibility(View.VISIBLE);
                            boolean hasComment = clipping2.comment != null && clipping2.comment.length() > 0;
                            holder3.commentIcon.setSelected(hasComment);
                            holder3.quickPicksIcon.setSelected(false);
                            ClippingItemClickListener2 itemClickListener = new ClippingItemClickListener2(this);
                            holder3.quickPicksIcon.setOnClickListener(itemClickListener);

                            ClippingCommentClickListener4 commentClickListener = new ClippingCommentClickListener4(this, clipping2);
                            holder3.commentIcon.setOnClickListener(commentClickListener);

                            holder3.clickListener = new ClippingClickListener(this, clipping2);
                            holder3.longClickListener = new ClippingLongClickListener(this, clipping2);
                            if (clipping2.selected) {
                                holder3.itemView.setActivated(true);
                            } else {
                                holder3.itemView.setActivated(false);
                            }

                            holder3.multimediaIcon.setVisibility(View.GONE);
                            holder3.secondaryMultimediaIcon.setVisibility(View.GONE);
                            if (clipping2.multimedia.size() > 0) {
                                for (Publication.Multimedia asset : clipping2.multimedia) {
                                    if (asset.type == PublicationType.AUDIO) {
                                        holder3.multimediaIcon.setVisibility(View.VISIBLE);
                                        PublicationIconBinder.updateIconView(holder3.multimediaIcon, PublicationType.AUDIO);
                                    }
                                    if (asset.type == PublicationType.VIDEO && !OfflineManager.isOffline()) {
                                        holder3.secondaryMultimediaIcon.setVisibility(View.VISIBLE);
                                        PublicationIconBinder.updateIconView(holder3.secondaryMultimediaIcon, PublicationType.VIDEO);
                                    }
                                }
                            }
                            CustomFontTextView categoryText2 = holder3.itemCategoryText;
                            if (clipping2.brandingCategory.equals(Publication.BrandingCategory.NONE)) {
                                categoryText2.setVisibility(View.GONE);
                                break;
                            }

                            categoryText2.setVisibility(View.VISIBLE);
                            categoryText2.setText(clipping2.brandingCategory.displayName);
                            int categoryColor2 = (int) CarouselClickListener.getCategoryColor(150277, clipping2.brandingCategory);
                            categoryText2.setBackgroundColor(this.context.getResources().getColor(categoryColor2));
                            break;
                        }
                        case 32: {
                            ViewGroup parent = (ViewGroup) args[0];
                            int viewType = (int) args[1];

                            // Inflating against the parent with attachToRoot false applies the
                            // parent's layout params without attaching the view, since
                            // RecyclerView adds item views itself.
                            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tile_workbook_clipping, parent, false);
                            // viewType is read but does not change the result, so every row uses
                            // the same tile and holder class.
                            return new ClippingViewHolder(v);
                        }

                        case 4745: {
                            int sort = (int) args[0];
                            // Mode 0 sorts newest first and 1 oldest first. Any other value leaves
                            // the order unchanged but still triggers a full rebind.
                            switch (sort) {
                                case 0:
                                    Collections.sort(clippings, Clipping.Comparators.newestFirst);
                                    break;

                                case 1:
                                    Collections.sort(clippings, Clipping.Comparators.oldestFirst);
                                    break;
                            }
                            notifyDataSetChanged();
                            break;
                        }
                    }
                    return null;
            }

    @Override
    public Object invoke(int op, Object... args) {
        return this.dispatch(op, args);
    }

    public boolean isSelectable() {
        // The dispatch result is unboxed, so this relies on the selected case returning a Boolean.
        return (boolean) this.dispatch(294540);
    }

    public void bindClipping(ClippingViewHolder holder, int position) {
        // The holder and position go in as args[0] and args[1], the order the bind cases read
        // them.
        this.dispatch(96179, holder, position);
    }

    public void setGrouped(boolean grouped) {
        this.dispatch(595094, grouped);
    }

    public boolean isGrouped() {
        return (boolean) this.dispatch(571047);
    }

    @Override
    public int getItemCount() {
        // The result is unboxed to int, so the selected case must return an Integer such as the
        // list size.
        return (int) this.dispatch(66135);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Passes the arguments in the same order as bindClipping, matching the slots case 30
        // reads.
        this.dispatch(547031, holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The result is cast to ViewHolder, so the selected case must return a holder, such as the
        // one case 32 inflates.
        return (RecyclerView.ViewHolder) this.dispatch(180362, parent, viewType);
    }

    @Override
    public void onSelectionChanged(int index) {
        // The index travels as args[0], the slot the sort case reads as its mode: 0 sorts newest
        // first and 1 oldest first.
        this.dispatch(70866, index);
    }

    public void setSelectable(boolean selectable) {
        this.dispatch(42081, selectable);
    }
}
