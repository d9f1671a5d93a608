/*
 * Copies a fetched publication's content into the publication held by the web view's HTML
 * fragment, then has the view process its document list for the stored URL. onSuccess routes the
 * result through applyPublication under an entry code taken modulo a DispatchSeed-derived divisor.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.generic.BarclaysWebView;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.watch.Publication;

import org.json.JSONObject;

public class WebViewDocumentListener implements SuccessListener {

	public final BarclaysWebView view;
	public final String url;

	public WebViewDocumentListener(final BarclaysWebView view0, final String documentUrl) {
		this.view = view0;
		this.url = documentUrl;
	}

	private Object applyPublication(int i, final Object... args) {
		switch (i % (0x83c49a4c ^ DispatchSeed.seed())) {
			case 5879:
				final Publication publication = (Publication) args[0];
				final JSONObject response = (JSONObject) args[1];
				// Only the content field is copied, onto the fragment's existing publication
				// object; document-list processing runs afterwards, so it sees the updated
				// content.
				BarclaysWebView._$$Nest$fgetmHTMLFragment(this.view).getPublication().content = publication.content;
				BarclaysWebView._$$Nest$mprocessDocumentList(this.view, this.url);
				return null;
			default:
				return null;
		}
	}

	@Override
	public void onSuccess(final Object result, final JSONObject response) {
		applyPublication(264352, result, response);
	}

	@Override
	public Object invoke(int i, Object... args) {
		return applyPublication(i, args);
	}
}
