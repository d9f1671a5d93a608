/*
 * Shows a workbook folder's clippings as list rows and routes the adapter's selection, editing,
 * sorting and comment-dialog actions through one private dispatcher. The constructor picks the
 * clipping list, depending on an offline state flag, and gets the layout inflater that getView
 * needs. getView reuses rows through a view holder and fills them by clipping type. The public
 * state methods call dispatchCase with fixed ids, and dispatchCase reduces each id modulo a
 * key-derived value before it picks a branch. Sorting, selection and flag changes all end with
 * notifyDataSetChanged so that visible rows are rebound.
 */
package com.cyterex.barclayslive.app.live.ui.workbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.manager.NewImageManager;
import com.cyterex.barclayslive.app.live.manager.NewImageManagerFactory;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.ui.generic.IconFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.SelectionPopUp;
import com.cyterex.barclayslive.app.live.util.DateUtil;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;
import com.cyterex.barclayslive.sdk.workbook.Clipping;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.ClippingClickListener2;
import app.live.support.ClippingItemClickListener;
import app.live.support.ClippingViewHolder2;
import support.CodeBook;
import app.live.support.CodeTransform;
import app.live.support.DispatchKey;
import app.live.support.LabelKey;
import app.live.support.PublicationIconBinder;
import support.ServiceKey;
import support.StaticKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClippingListAdapter extends BaseAdapter implements SelectionPopUp.OnPopupSelectionChangedListener {
   public static final String LABEL;

   public List<Clipping> clippings;

   public WorkbookFolder folder;

   public LayoutInflater inflater = null;

   public ClippingCommentModal commentModal;

   public WorkbookFragment fragment;

   public Context context;

   public boolean selectionActive = false;

   public Session session;

   public boolean editing = false;

   static {
     // The label text is built at class load from the string below, using two constants and two
     // StaticKey values.
     int first = ~-820362172 & 0x30e5d21c | ~820367900 & 0xcf1a4444;
     int second = (0x1b77d16f | 0xe4881dd5) & (~460837231 | ~-460841515);
     int key = StaticKey.get();
     // The expression is a XOR of key and first, because (a|b)&(~a|~b) keeps exactly the bits
     // where a and b differ.
     short offset = (short) ((key | first) & (~key | ~first));
     int key2 = StaticKey.get();
     // The same bitwise form gives a XOR of second and key2.
     short shift = (short) (~second & key2 | ~key2 & second);
     int[] codes = new int["1YU[ZRVN2NWW#EAORBN".length()];
     CharCursor cursor = new CharCursor("1YU[ZRVN2NWW#EAORBN");
     int index = 0;
     while (cursor.hasNext()) {
       int codePoint = cursor.next();
       CodeTransform transform = CodeTransform.forCodePoint(codePoint);
       int value = transform.decode(codePoint);
       // Each code point gets its own offset, which is the base offset plus the character's index.
       int sum = offset;
       // Example of the carry loop: 5 + 3 gives partial 6 and carry 2, then partial 4 and carry 4,
       // then partial 0 and carry 8, and finally sum 8 with carry 0.
       int carry = index;
       // adds index to offset bit by bit
       while (carry != 0) {
         int partial = sum ^ carry;
         carry = (sum & carry) << 1;
         sum = partial;
       }
       // (sum & value) + (sum | value) always equals sum + value, so this is value plus offset
       // minus shift, passed back through the same transform.
       codes[index] = transform.encode((sum & value) + (sum | value) - shift);
       index++;
     }
     LABEL = new String(codes, 0, index);
   }

   public void setSelectionActive(boolean selectionActive) {
     this.selectionActive = selectionActive;
     notifyDataSetChanged();
   }

   public void setEditing(boolean editing) {
     this.editing = editing;
     notifyDataSetChanged();
   }

   public ClippingListAdapter(Context context, WorkbookFragment frag, 
     WorkbookFolder folder, Session session) {
     this.context = context;
     this.session = session;
     // While the offline flag is set, the adapter keeps its own list holding only the four
     // supported clipping types. Otherwise it shares the folder's list, so the sorting in
     // dispatchCase also reorders folder.clippings.
     if ((Boolean) OfflineManager.dispatchState(498918)){
       this.clippings = new ArrayList<Clipping>();
       for (Clipping clipping: folder.clippings) {
         if (clipping.type.equals(Clipping.Type.PUBLICATION) || 
           clipping.type.equals(Clipping.Type.EXCERPT) || 
           clipping.type.equals(Clipping.Type.ARTICLE) || 
           clipping.type.equals(Clipping.Type.CHART)) {
           this.clippings.add(clipping);
           }
         }
       } else {
         this.clippings = folder.clippings;
       }
     this.fragment = frag;
     this.folder = folder;
     // The name of the system service is built at runtime from the string below; each character is
     // shifted by twice the key and by its index.
     short shift = (short) (ServiceKey.get() ^ 0x3f00);
     int[] codes = new int["cYripp\\gmfmcwiw".length()];
     CharCursor cursor = new CharCursor("cYripp\\gmfmcwiw");
     int index = 0;
     while (cursor.hasNext()) {
       int codePoint = cursor.next();
       CodeTransform transform = CodeTransform.forCodePoint(codePoint);
       codes[index] = transform.encode(transform.decode(codePoint) - (shift + shift + index));
       index++;
     }
     // getView depends on this inflater being set before any row is bound.
     this.inflater = (LayoutInflater) this.context
       .getSystemService(new String(codes, 0, index));
   }

   @Override
   public int getCount() {
     // A null list counts as empty, so the list view shows no rows and does not throw.
     return clippings == null ? 0 : clippings.size();

   }

   @Override
   public Object getItem(int position) {
     return clippings.get(position);
   }

   @Override
   public long getItemId(int position) {
     // The position is the row id, so ids are not stable across a sort.
     return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
     ClippingViewHolder2 vh = null;
     View v = convertView;
     Clipping clipping = this.clippings.get(position);
     // A new row is inflated and its child views are looked up once and stored in the holder tag.
     // Recycled rows get their holder back from getTag.
     if (v == null) {
       v = inflater.inflate(R.layout.list_item_workbook_clipping, null);
       vh = new ClippingViewHolder2(this);
       vh.actionLayout = (ViewGroup) v.findViewById(R.id.clippingItemExcerptLayout);
       vh.rowLayout = (ViewGroup) v.findViewById(R.id.clippingItemPubChartLayout);
       vh.footerLayout = (ViewGroup) v
         .findViewById(R.id.clippingItemPubThumbnailLayout);

       vh.headerLayout = (ViewGroup) v
         .findViewById(R.id.clippingItemChartThumbnailLayout);

       vh.contentLayout = (ViewGroup) v
         .findViewById(R.id.clippingItemExcerptThumbnailLayout);

       vh.trailingIcon = (IconFontTextView) v
         .findViewById(R.id.multimediaIcon);

       vh.leadingIcon = (IconFontTextView) v.
         findViewById(R.id.secondaryMultimediaIcon);

       // These three texts are looked up inside the excerpt layout, while the three texts that
       // follow come from the publication and chart layout, which has child ids of the same name.
       vh.statusText = (TextView) vh.actionLayout
         .findViewById(R.id.clippingItemExcerpt);

       vh.networkImage = (NetworkImageView) v
         .findViewById(R.id.clippingItemThumbnail);

       vh.titleText = (TextView) vh.actionLayout
         .findViewById(R.id.clippingItemFromTitle);

       vh.detailText = (TextView) vh.actionLayout
         .findViewById(R.id.clippingItemFromDate);

       vh.subtitleText = (TextView) vh.rowLayout
         .findViewById(R.id.clippingItemFromSector);

       vh.amountText = (TextView) vh.rowLayout
         .findViewById(R.id.clippingItemFromTitle);

       vh.countText = (TextView) vh.rowLayout
         .findViewById(R.id.clippingItemFromDate);

       vh.dateText = (TextView) v.findViewById(
         R.id.clippingItemSaveDate);

       vh.arrowImage = (ImageView) v.findViewById(
         R.id.clippingItemComment);

       vh.checkLayout = (ViewGroup) v.findViewById(R.id.clippingItemCommentLayout);
       vh.thumbnailImage = (ImageView) v.findViewById(R.id.selectButton);
       vh.rootView = v.findViewById(R.id.tile_overlay_disabled);
       v.setTag(vh);
     } else {
       vh = (ClippingViewHolder2) v.getTag();
     }

     // Apply data to list item
     if (clipping.type == Clipping.Type.EXCERPT) {
       vh.actionLayout.setVisibility(View.VISIBLE);
       vh.rowLayout.setVisibility(View.GONE);
       // The quote string is decoded at runtime and placed on both sides of the trimmed excerpt.
       String quote = CodeBook.decodeString("4", (short) (LabelKey.get() ^ 0xffff9b3a));
       vh.statusText.setText(quote + clipping.excerpt.trim() + quote);
       vh.titleText.setText(clipping.title);
       vh.detailText.setText((String) DateUtil.dispatch(420789, clipping.date));
       vh.footerLayout.setVisibility(View.GONE);
       vh.headerLayout.setVisibility(View.GONE);
       vh.contentLayout.setVisibility(View.VISIBLE);
       
     } else if (clipping.type == Clipping.Type.PUBLICATION
       || clipping.type == Clipping.Type.ARTICLE) {
       vh.actionLayout.setVisibility(View.GONE);
       vh.rowLayout.setVisibility(View.VISIBLE);
       vh.subtitleText.setText(clipping.sector);
       vh.amountText.setText(clipping.title);
       vh.countText.setText((String) DateUtil.dispatch(420789, clipping.date));
       vh.footerLayout.setVisibility(View.VISIBLE);
       vh.headerLayout.setVisibility(View.GONE);
       vh.contentLayout.setVisibility(View.GONE);
       ((NewImageManager) NewImageManagerFactory.dispatchInstance(132247))
         .loadImage(clipping.imageUrl, vh.networkImage);
     } else if (clipping.type == Clipping.Type.CHART) {
       vh.actionLayout.setVisibility(View.GONE);
       vh.rowLayout.setVisibility(View.VISIBLE);
       TextView sectorText = vh.subtitleText;
       // The sector label for chart rows is built from a fixed encoded string, using three times
       // the key plus the index, instead of from clipping.sector.
       short shift = (short) (LabelKey.get() ^ 0xffffa40e);
       int[] codes = new int[")MEUV".length()];
       CharCursor cursor = new CharCursor(")MEUV");
       int index = 0;
       while (cursor.hasNext()) {
         int codePoint = cursor.next();
         CodeTransform transform = CodeTransform.forCodePoint(codePoint);
         codes[index] = transform.encode(shift + shift + shift + index + transform.decode(codePoint));
         index++;
       }
       sectorText.setText(new String(codes, 0, index));
       vh.amountText.setText(clipping.title);
       vh.footerLayout.setVisibility(View.GONE);
       vh.headerLayout.setVisibility(View.VISIBLE);
       vh.contentLayout.setVisibility(View.GONE);
       // The date text is cleared because a recycled row may still show a publication date.
       vh.countText.setText("");
       
     }
         
     
     String cmt = clipping.comment;
     // A null or empty comment shows the disabled comment drawable; any other text shows the
     // enabled one.
     if (cmt == null || cmt.length() <= 0) {
       vh.arrowImage.setImageDrawable(this.context.getResources().getDrawable(
         R.drawable.comment_disabled));
     } else {
       vh.arrowImage.setImageDrawable(this.context.getResources().getDrawable(
         R.drawable.comment_enabled));
     }

     // The activated state reflects the clipping's selected flag, so selected rows can be styled
     // by the row background.
     if (clipping.selected)
       v.setActivated(true);
     else
       v.setActivated(false);
    
     
     // A new listener is bound on every call, so a recycled row never keeps the listener of an
     // earlier clipping.
     vh.checkLayout.setOnClickListener(new ClippingItemClickListener(this, clipping));

     vh.dateText.setText((String) DateUtil.dispatch(420789, clipping.saveDate));
     
      ImageView selectButton = vh.thumbnailImage;
      // The overlay visibility is only set while the offline flag is true; otherwise it keeps its
      // current state.
      if ((Boolean) OfflineManager.dispatchState(498918)) {
        if (clipping.type == Clipping.Type.CHART) {
          vh.rootView.setVisibility(View.VISIBLE);
        } else {
          vh.rootView.setVisibility(View.GONE);
          }
       }
      
      // The select button and comment icon are hidden in both branches. Only the branch where the
      // flag is false attaches a click listener to the select button.
      if ((Boolean) OfflineManager.dispatchState(498918)) {
        
        selectButton.setVisibility(View.INVISIBLE);
        vh.arrowImage.setVisibility(View.INVISIBLE);
       } else {
        selectButton.setVisibility(View.INVISIBLE); 
        vh.arrowImage.setVisibility(View.INVISIBLE);
        vh.thumbnailImage.setOnClickListener(new ClippingClickListener2(this));
       }
      
      // Both media icons are reset first, because a recycled row may still show the icons of
      // another clipping.
      vh.trailingIcon.setVisibility(View.GONE);
      vh.leadingIcon.setVisibility(View.GONE);
    
      if (clipping.multimedia.size() > 0) {
        // Any image entry shows the image icon. A video entry shows the video icon only when the
        // offline flag is false.
        for (final Publication.Multimedia m : clipping.multimedia) {
          if (m.type == PublicationType.IMAGE) {
            vh.trailingIcon.setVisibility(View.VISIBLE);
            PublicationIconBinder.updateIconView(vh.trailingIcon,
              PublicationType.IMAGE);
          }
          if (m.type == PublicationType.VIDEO && !(Boolean) OfflineManager.dispatchState(498918)) {
            vh.leadingIcon.setVisibility(View.VISIBLE);
            PublicationIconBinder.updateIconView(vh.leadingIcon,
              PublicationType.VIDEO);
          }
        }

      }
      
      

     return v;
   }

   /**
    * The public accessors and actions below each pass a fixed id to dispatchCase, together with
    * their arguments in order.
    */
   public boolean isSelectionActive() { return (Boolean) dispatchCase(510937); }
    

   public boolean isEditing() { return (Boolean) dispatchCase(589081); }

   public void setPosition(int position) {
     dispatchCase(108205, position); }
   

   /**
    * The view argument is passed as params[0], which the selection branch does not read; position
    * and isChecked arrive as params[1] and params[2].
    */
   public void setClippingSelected(final View v, int position, boolean isChecked) {

     dispatchCase(294544, v, position, isChecked);
   }

   @Override
   public void onSelectionChanged(int position) {
     dispatchCase(52833, position);
   }

   public void dismissCommentModal() { dispatchCase(372683); }

   /**
    * The branch is chosen by the id modulo a value derived from DispatchKey, so the branch an id
    * reaches depends on that key. Any remainder without a case returns null.
    */
   private Object dispatchCase(int dispatchvalue, Object... params) {
     switch(dispatchvalue % (0x83c49a4c ^ DispatchKey.get())) {
     case 1:
       // A dialog that is showing is dismissed, bound again and shown centred over the fragment's
       // view; without a showing dialog nothing happens.
       if (this.commentModal != null && this.commentModal.isShowing()) {
         this.commentModal.dismiss();
         ClippingCommentModal.bind(258483, this.commentModal);
         this.commentModal.showCentered(fragment.getView());
       }
       return null;
     case 2:
       return this.selectionActive;
     case 3:
       return this.editing;
     case 4:
       this.selectionActive = (Boolean) params[0];
       notifyDataSetChanged();
       return null;
     case 5: {
       int position = (Integer) params[1];
       boolean isChecked = (Boolean) params[2];
       Clipping clipping = clippings.get(position);
       clipping.selected = isChecked;

       // The fragment is told about the changed clipping before the rows are refreshed.
       this.fragment.onClippingChanged(clipping);
       notifyDataSetChanged();
       return null;
     }
     case 6:
       this.editing = (Boolean) params[0];
       notifyDataSetChanged();
       return null;
     case 7: {
       int position = (Integer) params[0];
       // Index 0 sorts by date and index 1 by title; any other index leaves the order as it is but
       // still refreshes the rows.
       if (position == 0) {
         Collections.sort(clippings, Clipping.Comparators.BY_DATE);
       } else if (position == 1) {
         Collections.sort(clippings, Clipping.Comparators.BY_TITLE);
       }
       notifyDataSetChanged();
       return null;
     }
     case 1602:
       // This mirrors getCount, including returning 0 when the list is null.
       return this.clippings == null ? 0 : this.clippings.size();
     case 1884:
       return this.clippings.get((Integer) params[0]);
     case 1889:
       return (long) (Integer) params[0];
     case 2472:
       return getView((Integer) params[0], (View) params[1], (ViewGroup) params[2]);
     case 4745:
       // The fragment's stored position is set first and then passed on to setPosition, which goes
       // back into this dispatcher.
       fragment.selectedPosition = (Integer) params[0];
       setPosition(fragment.selectedPosition);
       return null;
     }
     return null;
   }

   @Override
   public Object invoke(int methodId, Object... params) {
      return dispatchCase(methodId, params);
   }

}
