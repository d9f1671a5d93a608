/*
 * Runnable bound to one navigation activity whose only dispatch case hides the activity's download
 * progress container. run passes a fixed opcode to dispatch, and the case taken depends on the
 * opcode's remainder against a mask XORed with EnvScanner.detectSeed().
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;

public class DownloadProgressHider implements Runnable {

  public final NavigationActivity activity;

  public static int defaultDelay = 300;


  public DownloadProgressHider(NavigationActivity activity) {
    this.activity = activity;
  }


  private Object dispatch(int opcode, Object... args) {
    switch (opcode % (0x83c49a4c ^ EnvScanner.detectSeed())) {
      case 4732:
        // GONE removes the container from layout as well as from view.
        activity.mDownloadProgressContainer.setVisibility(View.GONE);
        return null;
    }
    return null;
  }


  public Object invoke(int opcode, Object... args) {
    return dispatch(opcode, args);
  }


  @Override
  public void run() {
    dispatch(245172);
  }
}
