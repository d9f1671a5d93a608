/*
 * Deletes a highlight on the server when a callback delivers it. onResult builds a DELETE request
 * whose URL is formatted from a configured template and the highlight's position. It attaches a
 * HighlightsDeleteParser, a delete listener and an error listener bound to the fragment, then
 * queues the request on the fragment's highlights engine.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.publication.Highlight;
import com.cyterex.barclayslive.sdk.publication.HighlightsDeleteParser;
import com.cyterex.barclayslive.volley.Request;

public class HighlightDeleteCallback implements Callback {

    public final ViewPublicationFragment fragment;

    public HighlightDeleteCallback(ViewPublicationFragment fragment) {
        this.fragment = fragment;
    }

    // routes a call code to the matching handler
    @Override
    public Object dispatch(int code, Object... args) {
        // Codes that reduce to 1 and to 3183 both run onResult, so either value deletes the
        // highlight passed as the first argument.
        switch (code % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 1:
                onResult(args[0]);
                return null;
            case 3183:
                onResult(args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onResult(Object obj) {
        Highlight highlight = (Highlight) obj;
        EngineBase engine = this.fragment.highlightsEngine;
        int position = highlight.getPosition();
        // Both listeners get the fragment and its log tag, and the delete listener also gets the
        // highlight, so the response handler holds the highlight that the request targets.
        HighlightDeleteListener deleteListener = new HighlightDeleteListener(this, ViewPublicationFragment.logTag, this.fragment, highlight);
        PublicationFragmentErrorListener errorListener = new PublicationFragmentErrorListener(this, ViewPublicationFragment.logTag, this.fragment);
        Request request = engine.createRequest(Request.Method.DELETE,
                engine.formatUrl(com.cyterex.live.R.string.CONFIG_SERVER_URL_DELETE_HIGHLIGHTS, new Object[]{position}), null,
                new HighlightsDeleteParser(), deleteListener, errorListener);
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S_BACKUP);
        engine.addToQueue(request);
    }
}
