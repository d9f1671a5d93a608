/*
 * Extends DialogDismissClickListener: when the reduced selector is 1, the handler's update action
 * is launched on its activity; every other value goes to the parent's dispatch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.versioncheck.VersionCheckHandler;

public class VersionCheckDelegate extends DialogDismissClickListener {
  public final VersionCheckHandler handler;

  public VersionCheckDelegate(VersionCheckHandler handler) {
    this.handler = handler;
  }

  private Object handleVersionCheck(int m, Object... a) {
    int reduced = m % (0x83c49a4c ^ MersenneTwister.nextInt());
    switch (reduced) {
      case 1:
        handler.updateAction.launch(handler.activity);
        return null;
      default:
        // Passes the already-reduced value, not the original m.
        return super.dispatch(reduced, a);
    }
  }

  @Override
  public Object dispatch(int m, Object... a) {
    return handleVersionCheck(m, a);
  }
}
