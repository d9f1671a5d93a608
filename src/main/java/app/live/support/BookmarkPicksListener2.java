package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.fragment.AbstractPublicationFragment;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.model.favpicks.BookMarkPicks;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.watch.Publication;

import org.json.JSONObject;

public class BookmarkPicksListener2 implements SuccessListener {
  public final AbstractPublicationFragment fragment;
  public final Publication publication;
  public final Context context;
  public final String tag;

  public BookmarkPicksListener2(AbstractPublicationFragment fragment,
      Publication publication, Context context, String tag) {
    this.fragment = fragment;
    this.publication = publication;
    this.context = context;
    this.tag = tag;
  }

  private Object handleBookmarkResponse(int id, Object... args) {
    switch ( id % (0x83c49a4c ^ DispatchSeed.get())) {
    case 5879 : 
    {
      Object response = args[0];
      JSONObject json = (JSONObject) args[1];
      BookMarkPicks bookmarkPicks = (BookMarkPicks) response;
      boolean result = false;

      if (bookmarkPicks != null && bookmarkPicks.publications != null) {
        // A publication without an id (-1) is matched by its key instead
        for (Publication pub : bookmarkPicks.publications) {
          if (-1L == this.publication.id ? this.publication.key.equals(pub.key)
            : this.publication.id == pub.id) {
            result = true;
            break;
          }
        }
      }
      PublicationManager.dispatch(24058, this.context, this.publication,
            this.tag, false, result);
    }
      return null;

    }
    return null;
  }

  @Override
  public Object dispatch(int id, Object... args) {
    return handleBookmarkResponse( id, args);
  }
  
  @Override
  public void onSuccess(Object response, JSONObject json) {
    handleBookmarkResponse(438671, response,json);
  }
}
