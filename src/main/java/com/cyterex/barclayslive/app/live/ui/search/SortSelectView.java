/*
 * Shows a pop-up that lists sort options in a vertical RecyclerView and hands the chosen option to
 * the stored callback. The constructor copies the given options, inflates the list layout, binds a
 * SortAdapter over the copied list with a SortSelectCallback tied to this view, and adds the
 * result to the parent pop-up's content container. invokeCommand forwards to handleCommand. Its
 * case 2 repeats the build step, and every other key goes to the parent class.
 */
package com.cyterex.barclayslive.app.live.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.common.DividerItemDecoration;
import com.cyterex.barclayslive.app.live.ui.generic.CustomPopUp;
import com.cyterex.barclayslive.sdk.search.SortOption;
import com.cyterex.live.R;

import app.live.support.MersenneTwister;
import app.live.support.SortSelectCallback;

import java.util.ArrayList;
import java.util.List;

public class SortSelectView extends CustomPopUp<Context> {
   public final Callback<SortOption> onSortSelected;
   /**
    * Owned copy of the options that the adapter reads, so it is filled before the adapter is
    * created.
    */
   public final List<SortOption> sortOptions = new ArrayList();

   public SortSelectView(Context context, List<SortOption> options, Callback<SortOption> callback) {
      super(context);
      this.onSortSelected = callback;
      // A null list leaves sortOptions empty, so the pop-up shows no rows rather than failing.
      if(options != null) {
         this.sortOptions.addAll(options);
      }

      View content = LayoutInflater.from(this.mContext).inflate(R.layout.popover_sort_select, (ViewGroup)null);
      RecyclerView sortList = (RecyclerView)ButterKnife.findById(content, R.id.sortListView);
      sortList.setLayoutManager(new LinearLayoutManager(this.mContext));
      sortList.addItemDecoration(new DividerItemDecoration(this.mContext.getResources().getDrawable(R.drawable.filter_list_divider)));
      sortList.setAdapter(new SortAdapter(this.sortOptions, new SortSelectCallback(this)));
      // Width is fixed by a dimension resource, and -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so
      // the height follows the rows.
      content.setLayoutParams(new ViewGroup.LayoutParams(this.mContext.getResources().getDimensionPixelSize(R.dimen.sort_select_view_width), -2));
      this.contentContainer.addView(content);
   }

   // Routes numbered commands; case 2 inflates and attaches the sort list again, others go to the parent.
   private Object handleCommand(int command, Object... args) {
      // The divisor is computed from MersenneTwister at call time, so which command values reach
      // case 2 depends on its state. The reduced index, not the original command, is what the
      // parent receives.
      int index = command % (0x83c49a4c ^ MersenneTwister.nextInt());
      switch(index) {
      case 2: {
         View content = LayoutInflater.from(this.mContext).inflate(R.layout.popover_sort_select, (ViewGroup)null);
         RecyclerView sortList = (RecyclerView)ButterKnife.findById(content, R.id.sortListView);
         sortList.setLayoutManager(new LinearLayoutManager(this.mContext));
         sortList.addItemDecoration(new DividerItemDecoration(this.mContext.getResources().getDrawable(R.drawable.filter_list_divider)));
         sortList.setAdapter(new SortAdapter(this.sortOptions, new SortSelectCallback(this)));
         content.setLayoutParams(new ViewGroup.LayoutParams(this.mContext.getResources().getDimensionPixelSize(R.dimen.sort_select_view_width), -2));
         // Each run adds another content view to the container, next to the one the constructor
         // added.
         this.contentContainer.addView(content);
         return null;
      }
      default:
         return super.invokeCommand(index, args);
      }
   }

   @Override
   public Object invokeCommand(int command, Object... args) {
      return this.handleCommand(command, args);
   }
}
