/*
 * Keeps a row of dot ImageViews in step with the selected ViewPager page. currentPage and the
 * dotViews list are the shared state: handleStatic sets the old dot to the carousel's inactive
 * image and the new dot to its active image. A page selection reaches handleStatic through handle
 * only when the page differs, and the scroll callbacks only unbox their arguments.
 */
package app.live.support;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.barclayslive.app.live.ui.generic.Carousel;

import java.util.ArrayList;

public class PageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
   /**
    * Static, so a change here applies to every PageIndicator.
    */
   public static int dotSize = 24;
   public static int dotSpacing = 12;
   public static byte layoutMode = (byte) 1;
   public final Carousel carousel;
   public ArrayList<ImageView> dotViews = new ArrayList<>();
   public int currentPage = 0;

   public PageIndicator(Carousel carousel, Context context) {
      super(context);
      this.carousel = carousel;
      // The indicator fills the parent's width at a fixed height of 50 pixels and takes weight 1
      // inside a LinearLayout parent.
      LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 50);
      layoutParams.weight = 1.0f;
      setLayoutParams(layoutParams);
      setOrientation(HORIZONTAL);
      setGravity(Gravity.CENTER_HORIZONTAL);
   }

   public static Object handleStatic(int i, Object... objArr) {
      switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
         case 3:
            PageIndicator pageIndicator = (PageIndicator) objArr[0];
            int intValue = ((Integer) objArr[1]).intValue();
            // Reset the previous dot, then highlight the new one.
            if (!(pageIndicator.currentPage == -1 || pageIndicator.dotViews.size() <= 0 || pageIndicator.currentPage >= pageIndicator.dotViews.size())) {
               // With three dots, an old index of -1 or 3, or an empty list, skips the reset.
               ImageView imageView = (ImageView) pageIndicator.dotViews.get(pageIndicator.currentPage);
               if (imageView != null) {
                  imageView.setImageResource(pageIndicator.carousel.inactiveDotRes);
               }
            }
            // currentPage takes the new index even when no dot matches it; with three dots and
            // index 5 nothing is highlighted, and the next call skips the reset because 5 is out
            // of range.
            pageIndicator.currentPage = intValue;
            // The same range guard applies to the new index, so with three dots an index of 3 or
            // -1 highlights nothing.
            if (!(intValue == -1 || pageIndicator.dotViews.size() <= 0 || pageIndicator.currentPage >= pageIndicator.dotViews.size())) {
               ImageView imageView2 = (ImageView) pageIndicator.dotViews.get(pageIndicator.currentPage);
               if (imageView2 != null) {
                  imageView2.setImageResource(pageIndicator.carousel.activeDotRes);
               }
            }
            return null;
         default:
            return null;
      }
   }

   private Object handle(int i, Object... objArr) {
      switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
         // The scroll-state and scroll-offset callbacks only unbox their arguments and change
         // nothing.
         case 3802:
            ((Integer) objArr[0]).intValue();
            return null;
         case 3803:
            ((Integer) objArr[0]).intValue();
            ((Float) objArr[1]).floatValue();
            ((Integer) objArr[2]).intValue();
            return null;
         case 3804:
            int intValue = ((Integer) objArr[0]).intValue();
            // Selecting the page that is already current does nothing, which avoids swapping the
            // same images again.
            if (this.currentPage != intValue) {
               PageIndicator.handleStatic(30058, this, intValue);
            }
            return null;
         default:
            return null;
      }
   }

   public Object dispatch(int i, Object... objArr) {
      return handle(i, objArr);
   }

   @Override
   public void onPageScrollStateChanged(int i) {
      handle(406539, i);
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      handle(550804, position, positionOffset, positionOffsetPixels);
   }

   @Override
   public void onPageSelected(int i) {
      handle(484684, i);
   }
}
