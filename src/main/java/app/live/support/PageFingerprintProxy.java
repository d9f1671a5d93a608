package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.app.live.ui.settings.FingerprintSettingsWorkflow;

public class PageFingerprintProxy extends
    FingerprintSettingsWorkflow.AbstractParentProxy<PageFragment> {
  public final PageFragment fragment;

  public PageFingerprintProxy(PageFragment fragment, PageFragment instance) {
    super(instance);
 
    this.fragment = fragment;
  }

  private Object dispatchProxy(int id, Object... args) {
    int key = id % (0x83c49a4c ^ DispatchSeed.get());
    switch (key) {
    case 1598 :
      return this.fragment.getContext();
    case 454:
      if ((Boolean) args[0])
        (((PageFragment) this.fragment)).session.stop();
     return null;
    case 767 :
      return (AuthManager) AuthManager.dispatch(174336);
    }
    return super.dispatch(key,args);
  }
  
  @Override
  public void onWorkflowFinished(boolean stopSession) {
    dispatchProxy(126685,stopSession);
  }

  @Override
  public Object dispatch(int id, Object... args) {
    return dispatchProxy(id,args);
  }
  
  @Override
  public AuthManager getAuthManager() {
    return (AuthManager) dispatchProxy(331372);
  }
  
  @Override
  public Context getContext() {
    return (Context) dispatchProxy(482478);
  }
}
