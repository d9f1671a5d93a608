/*
 * Runnable that shows the analyst header view's header layout when that view's visibility rule
 * allows it and hides it otherwise. run() passes a fixed code to handle(), which reduces the code
 * modulo a TPUtility-derived value and acts only on the matching case.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.magazine.AnalystHeaderView;

public class AnalystHeaderUpdater implements Runnable {

  public final AnalystHeaderView view;

  public AnalystHeaderUpdater(AnalystHeaderView view) {
    this.view = view;
  }

  private Object handle(int param, Object... args) {
    int method = param % (0x83c49a4c ^ TPUtility.nextSeed());
    switch (method) {
      case 4732: // run()V
        view.headerLayout.setVisibility(view.visibilityRule.shouldShowHeader() ? View.VISIBLE : View.GONE);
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
  public void run() {
    handle(311293);
  }
}
