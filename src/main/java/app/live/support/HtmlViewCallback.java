/*
 * Takes a callback result as text, asks the fragment's web view to highlight its current
 * selection, and then starts a lookup of the selected text's location. That lookup gets a new
 * HtmlHighlightCallback holding this object and the text. Both handled cases run these same steps,
 * and any other case returns null.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.ViewHTMLFragment;

/** Highlights the current HTML selection and requests its location.  See {@link HtmlHighlightCallback} for more. */
public class HtmlViewCallback implements Callback {

	public final ViewHTMLFragment fragment;

	public HtmlViewCallback(ViewHTMLFragment fragment) {
		this.fragment = fragment;
	}

	private Object dispatchHtmlSelection(int selector, Object... args) {
        switch(selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 1:
			{
				// The result must be a String; any other type throws ClassCastException.
				String text = (String) args[0];
				// The highlight is requested before the location lookup is started.
				fragment.webView.highlightSelection();
				HtmlHighlightCallback callback = new HtmlHighlightCallback(this, text);
				fragment.webView.getSelectedTextLoc(callback);
				break;
			}
		case 3183:
			{
				String text = (String) args[0];
				fragment.webView.highlightSelection();
				HtmlHighlightCallback callback = new HtmlHighlightCallback(this, text);
				fragment.webView.getSelectedTextLoc(callback);
				break;
			}
		default:
			return null;
		}
		return null;
	}

	@Override
	public Object dispatch(int selector, Object... args) {
		return this.dispatchHtmlSelection(selector, args);
	}

	@Override
	public void onResult(Object result) {
		this.dispatchHtmlSelection(526140, result);
	}
}
