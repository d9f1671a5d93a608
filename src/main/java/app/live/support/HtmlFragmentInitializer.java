/*
 * Runs deferred setup for a ViewHTMLFragment. run passes a fixed code to the shared handler, which
 * does nothing unless the fragment is still added. When it is, the handler logs a rebuilt message
 * and starts a highlights fetch if OfflineManager reports false. It then sets up the toolbar and
 * adds a SearchTool to the top tools container once. When the menu is shown, it hides the search
 * tool and resets the web view's margins. Fetch handles go through trackRequest and are stored in
 * folderRequest.
 */
package app.live.support;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.view.View;

import com.cyterex.barclayslive.app.live.constants.UIConstants;
import com.cyterex.barclayslive.app.live.fragment.ViewHTMLFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.ui.search.SearchTool;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;
import support.DoubleKeyDecoder;

public class HtmlFragmentInitializer implements Runnable {
    public final ViewHTMLFragment fragment;

    public HtmlFragmentInitializer(ViewHTMLFragment fragment) {
        this.fragment = fragment;
    }

    private Object initializeView(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 4732:
                // The isAdded guard covers every step, so a run after the fragment has been
                // removed touches none of its views.
                if (fragment.isAdded()) {
                    String tag = ViewHTMLFragment.logTag;
                    short seed = (short) (LogMessageKey.value() ^ 0xffffee97);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.nextCodePoint();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        // Each code point is mapped through its transform with the seed plus its
                        // position added, then mapped back to a character.
                        chars[length] = transform.mapChar(seed + length + transform.keyOffset(codePoint));
                        length++;
                    }
                    BLog.dispatch(492906, tag, new String(chars, 0, length), new Object[0]);
                    // The OfflineManager result is cast and unboxed, so it must be a Boolean;
                    // highlights are refetched only when it is false.
                    if (!((Boolean) OfflineManager.dispatch(498918)).booleanValue()) {
                        // Old highlights are cleared before an id is chosen, so a fragment with
                        // neither id ends up with an empty list.
                        fragment.highlights.clear();
                        // The numeric pubId wins; -1 means it is unset, and only then is the
                        // string caPubId tried.
                        if (fragment.pubId != -1) {
                            fragment.folderRequest = fragment.trackRequest(fragment.highlightsEngine.fetchHighlights(SingleKeyDecoder.decode("", (short) (HighlightQueryKey.value() ^ 0x5cbc)), fragment.pubId, fragment.highlightsSuccessListener, fragment.errorListener2));
                        } else if (fragment.caPubId != null) {
                            fragment.folderRequest = fragment.trackRequest(fragment.highlightsEngine.fetchHighlightsByCaPubId(DoubleKeyDecoder.decode("", (short) (CaHighlightQueryKey.value() ^ 0xffffa4b9), (short) (CaHighlightQueryKey.value() ^ 0xffffdb27)), fragment.caPubId, fragment.highlightsSuccessListener, fragment.errorListener2));
                        }
                    }
                    fragment.setupToolbar();
                    LinearLayout linearLayout = (LinearLayout) fragment.fragmentView.findViewById(R.id.toolsTopContainer);
                    // The tag marks a SearchTool that is already in the container, so repeated
                    // runs add no second one and the field keeps the earlier instance.
                    if (linearLayout.findViewWithTag(UIConstants.labelText) == null) {
                        fragment.searchTool = new SearchTool(fragment.activity, fragment.webView);
                        // In preview the search tool is added to the layout but hidden.
                        if (fragment.isPreview) {
                            fragment.searchTool.setVisibility(View.GONE);
                        } else {
                            fragment.searchTool.setVisibility(View.VISIBLE);
                        }
                        fragment.searchTool.setTag(UIConstants.labelText);
                        linearLayout.addView(fragment.searchTool);
                    }
                    // This overrides the visibility chosen above and replaces the web view's
                    // layout params with match-parent sizes and zero margins.
                    if (fragment.isMenuShown()) {
                        fragment.searchTool.setVisibility(View.GONE);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 0, 0, 0);
                        fragment.webView.setLayoutParams(params);
                    }
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int code, Object... args) {
        return initializeView(code, args);
    }

    @Override
    public void run() {
        initializeView(299271);
    }
}
