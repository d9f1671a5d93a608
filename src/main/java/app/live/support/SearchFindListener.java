package app.live.support;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.cyterex.barclayslive.app.live.ui.search.SearchTool;

/**
 * Webview find listener that handles search results.
 */
public class SearchFindListener implements WebView.FindListener {
    public final SearchTool tool;

    public SearchFindListener(SearchTool tool) {
        this.tool = tool;
    }

    private Object handle(int method, Object... args) {
        switch (method % (0x83c49a4c ^ SeedSource.value())) {

            case 3577:
                {
                    final int activeMatchOrdinal = (Integer) args[0];
                    final int numberOfMatches = (Integer) args[1];
                    final boolean isDoneCounting = (Boolean) args[2];
                    if (isDoneCounting) {
                        tool.webView.clearMatches();
                        tool.matchCount = numberOfMatches;
                        if (tool.matchCount > 0) {
                            tool.searchField.setHint(String.format(tool.matchFormat, 1, tool.matchCount));

                            Context context = tool.webView.getContext();
                            // decode the system service name
                            short serviceKey = (short) (PadSource.value() ^ 0xffffc70f);
                            int[] serviceChars = new int["".length()];
                            CodePointIterator serviceIterator = new CodePointIterator("");
                            int serviceLength = 0;
                            while (serviceIterator.hasNext()) {
                                int codePoint = serviceIterator.next();
                                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                                serviceChars[serviceLength] = codec.encode(codec.decode(codePoint) - (serviceKey + serviceLength));
                                serviceLength++;
                            }
                            InputMethodManager imm = (InputMethodManager) context
                                    .getSystemService(new String(serviceChars, 0, serviceLength));
                            imm.hideSoftInputFromWindow(tool.inputView.getWindowToken(), 0);

                        } else {
                            tool.searchField.setHint(String.format(tool.matchFormat, 0, 0));
                        }
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return handle(method, args);
    }

    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        handle(388281, activeMatchOrdinal, numberOfMatches, isDoneCounting);
    }
}
