/*
 * Navigation menu callback whose dispatch case closes the drawer and then opens a legal section
 * through the fragment's navigation host. onResult passes the received result to dispatch as its
 * first argument, with a fixed opcode reduced modulo a seed-derived value.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.NavigationMenuFragment;
import com.cyterex.barclayslive.sdk.legal.LegalSection;

public class LegalSectionCallback implements Callback {

  public final NavigationMenuFragment fragment;

  public LegalSectionCallback(NavigationMenuFragment navMenuFragment) {
    this.fragment = navMenuFragment;
  }


  public Object dispatch(int opcode, Object... args) {
    switch (opcode % (0x83c49a4c ^ EnvScanner.detectSeed())) {
      case 3183:
        // The argument is cast without a check, so a result that is not a LegalSection throws
        // ClassCastException here.
        LegalSection section = (LegalSection) args[0];
        fragment.navigationHost.closeDrawer();
        fragment.navigationHost.navigateToLegalSection(section);
        return null;
    }
    return null;
  }


  @Override
  public Object invoke(int opcode, Object... args) {
    return dispatch(opcode, args);
  }


  @Override
  public void onResult(Object result) {
    dispatch(219579, result);
  }
}
