/*
 * Completes a publication load for one id. On success it hands the Publication to
 * PublicationManager with fixed flags, then removes the id from a shared set of ids.
 * notifyFinished performs the same removal on its own. Codes 11 and 5879 reach these two methods;
 * other codes go to LiveListener.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.sdk.util.LiveListener;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.Set;

import org.json.JSONObject;

public class PublicationFavouriteListener extends LiveListener
{
	public final Context context;
	public final long publicationId;

	public PublicationFavouriteListener(Context context, long publicationId)
	{
		this.context = context;
		this.publicationId = publicationId;
	}

	@Override
	public Object invoke(int id, Object... args)
	{
		// Call codes are reduced by a runtime key before matching
		int code = id % (0x83c49a4c ^ SwitchKeys.current());
		switch (code)
		{
			case 11:
				notifyFinished();
				return null;
			case 5879:
				onSuccess(args[0], (JSONObject) args[1]);
				return null;
			default:
				return super.invoke(code, args);
		}
	}

	@Override
	public void onSuccess(Object result, JSONObject response)
	{
		// A result that is not a Publication throws here, before the id is removed from the set.
		Publication publication = (Publication) result;
		PublicationManager.dispatch(300553, context, publication, "", false, false, true, false, false);
		notifyFinished();
	}

	@Override
	public void notifyFinished()
	{
		((Set<Long>) PublicationManager.dispatch(426783)).remove(publicationId);
	}
}
