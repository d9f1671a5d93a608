/*
 * Error listener for the search list fragment that lets the superclass handle the error first,
 * then clears the fragment's loading flag and calls a fragment routine with false. Codes without a
 * case go to the superclass's invoke().
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.fragment.SearchPublicationListFragment;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.base.AlertErrorListener;

public class SearchErrorListener extends AlertErrorListener {

  public final SearchPublicationListFragment fragment;

  public SearchErrorListener(final SearchPublicationListFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  private Object handle(int param, Object... args) {
    int method = param % (0x83c49a4c ^ TPUtility.nextSeed());
    switch (method) {
      case 766: { // on(BarclaysLiveRequestError)
        BarclaysLiveRequestError error = (BarclaysLiveRequestError)args[0];
        // The superclass handler runs before the loading state changes.
        super.onError(error);
        this.fragment.loading = false;
        SearchPublicationListFragment.dispatchStatic(336810, this.fragment, false);
        return null;
      }
      default:
        // Passes the reduced code upward, not the original param.
        return super.invoke(method, args);
    }
  }

  @Override
  public Object invoke(int param, Object... args) {
    return handle(param, args);
  }

  @Override
  public void onError(BarclaysLiveRequestError error) {
    handle(187107, error);
  }

}
