/*
 * Layout listener that keeps the workbook fragment's arrow in step with its sliding panel after
 * each layout pass; a static helper returns the shared request queue. onLayoutChange() boxes its
 * nine arguments into handle(), which picks the case by code modulo a TPUtility-derived value.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.volley.BarclaysRequestQueue;
import com.cyterex.barclayslive.volley.BarclaysRequestQueueOffline;
import com.cyterex.live.R;

public class WorkbookLayoutListener implements View.OnLayoutChangeListener {

  public final WorkbookFragment fragment;

  public static Object dispatch(int param, Object... args) {
    switch (param % (0x83c49a4c ^ TPUtility.nextSeed())) {
      case 2: {
        BarclaysRequestQueue queue = VolleyQueueHolder.requestQueue;
        // When the holder's queue is null, the result of the offline queue class's dispatch is
        // returned in its place.
        return queue == null ? (BarclaysRequestQueueOffline)BarclaysRequestQueueOffline.dispatch(96193) : queue;
      }
      default:
        return null;
    }
  }

  public WorkbookLayoutListener(final WorkbookFragment fragment) {
    this.fragment = fragment;
  }

  private Object handle(int param, Object... args) {
    int method = param % (0x83c49a4c ^ TPUtility.nextSeed());
    switch (method) {
      case 3707: // onLayoutChange(Landroid/view/View;IIIIIIII)V
        View view = (View)args[0];
        int i = (int)args[1];
        int i2 = (int)args[2];
        int i3 = (int)args[3];
        int i4 = (int)args[4];
        int i5 = (int)args[5];
        int i6 = (int)args[6];
        int i7 = (int)args[7];
        int i8 = (int)args[8];
        // The arrow shows only while the panel can slide: an open panel gets the back icon and a
        // closed one the right icon. A panel that cannot slide hides the arrow with GONE.
        if (this.fragment.slidingPanel.isSlideable()) {
          this.fragment.arrowView.setVisibility(View.VISIBLE);
          if (this.fragment.slidingPanel.isOpen()) {
            this.fragment.arrowView.setBackgroundResource(R.drawable.icon_arrow_back);
          } else {
            this.fragment.arrowView.setBackgroundResource(R.drawable.icon_arrow_right);
          }
        } else {
          this.fragment.arrowView.setVisibility(View.GONE);
        }
        break;
      default:
        break;
    }
    return null;
  }

  public Object invoke(int param, Object... args) {
    return handle(param, args);
  }

  @Override
  public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
    handle(532675, view, i, i2, i3, i4, i5, i6, i7, i8);
  }
}
