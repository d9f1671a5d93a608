/*
 * Holds a context, publication, publication type and name. When its result arrives, it asks
 * PublicationManager for an Intent built from those four values and starts that service with the
 * context. The result value is only cast and not otherwise used.
 */
package app.live.support;

import android.content.Context;
import android.content.Intent;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;

/**
 * Starts the service whose intent PublicationManager builds for a publication.
 */
public class PublicationIntentCallback implements Callback {

	public final Context context;
	public final Publication publication;
	public final PublicationType publicationType;
	public final String name;

	public PublicationIntentCallback(
			Context context,
			Publication publication,
			PublicationType publicationType,
			String name) {

		this.context = context;
		this.publication = publication;
		this.publicationType = publicationType;
		this.name = name;
	}

	private Object dispatchEvent(int selector, Object... args) {
		switch( selector % ( 0x83c49a4c ^ MersenneTwister.nextInt() ) ) {
			case 3183:
				// Cast to Void, so any non-null result of another type throws ClassCastException.
				Void aVoid = (Void)args[0];

				// Start the service for the publication
				Intent intent = (Intent) PublicationManager.dispatch( 390719, context, publication, publicationType, name );
				// The same stored context that helped build the intent is used to start it.
				context.startService( intent );
				return null;
		}
		return null;
	}

	@Override
	public Object dispatch(int selector, Object... args) {
		return dispatchEvent(selector, args);
	}

	@Override
	public void onResult(Object aVoid) {
		dispatchEvent(598272, aVoid);
	}
}
