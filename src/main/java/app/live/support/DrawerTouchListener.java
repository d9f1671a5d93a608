/*
 * Closes the workbook fragment's sliding pane when a finger is lifted, and also holds a static
 * comparison of two JSONArrays. onTouch passes the view and the event to handle and unboxes the
 * Boolean it returns. The comparison of single elements is left to
 * TileFeedsTouchListener.jsonEquals.
 */
package app.live.support;

import android.view.MotionEvent;
import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;

import org.json.JSONArray;
import org.json.JSONException;

public class DrawerTouchListener implements View.OnTouchListener {
   public final WorkbookFragment fragment;

   /**
    * Two null arrays are equal; one null array or a difference in length makes them unequal, and a
    * JSONException while reading an element also gives false.
    */
   public static Object handleStatic(int i, Object... objArr) {
      switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
         case 2:
            JSONArray jSONArray = (JSONArray) objArr[0];
            JSONArray jSONArray2 = (JSONArray) objArr[1];
            boolean z = true;
            if (jSONArray == null && jSONArray2 == null) {
               return Boolean.valueOf(true);
            }
            if (jSONArray == null || jSONArray2 == null) {
               return Boolean.valueOf(false);
            }
            if (jSONArray.length() != jSONArray2.length()) {
               return Boolean.valueOf(false);
            }
            try {
               for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                  // The loop stops at the first pair that jsonEquals does not report as equal, so
                  // later elements are not read.
                  if (!((Boolean) TileFeedsTouchListener.jsonEquals(438805, jSONArray.get(i2), jSONArray2.get(i2))).booleanValue()) {
                     z = false;
                     break;
                  }
               }
               return Boolean.valueOf(z);
            } catch (JSONException unused) {
               return Boolean.valueOf(false);
            }
         default:
            return null;
      }
   }

   public DrawerTouchListener(WorkbookFragment workbookFragment) {
      this.fragment = workbookFragment;
   }

   private Object handle(int i, Object... objArr) {
      switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
         case 4145:
            View view = (View) objArr[0];
            int action = ((MotionEvent) objArr[1]).getAction();
            // A tap released while the pane is open closes it and consumes the event.
            if (action == MotionEvent.ACTION_UP && this.fragment.slidingPaneLayout.isOpen() && this.fragment.slidingPaneLayout.isSlideable()) {
               this.fragment.slidingPaneLayout.closePane();
               // An active action mode is finished along with the pane.
               if (this.fragment.actionMode != null) {
                  this.fragment.actionMode.finish();
               }
               // Returning true consumes the touch; any other event returns false and goes on to
               // the view.
               return Boolean.valueOf(true);
            }
            return Boolean.valueOf(false);
         default:
            return null;
      }
   }

   public Object dispatch(int i, Object... objArr) {
      return handle(i, objArr);
   }

   @Override
   public boolean onTouch(View view, MotionEvent motionEvent) {
      return ((Boolean) handle(64255, view, motionEvent)).booleanValue();
   }
}
