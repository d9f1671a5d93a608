/*
 * Routes a tap on a search suggestion. It hides the soft keyboard, picks a destination by
 * suggestion type, and then logs a search click event with the upper-cased title. Analyst
 * suggestions rebuild their link from query parameters before an analyst screen opens. The three
 * prefix types ask the adapter's op 210389 and fall back to op 210386 when it returns false. The
 * default type chooses between the search screen, an external or default web view, or a submitted
 * search. Keys, prefixes and formats are built per character by codec loops seeded from key
 * providers.
 */
package app.live.support;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.AnalystFragment;
import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.ui.search.SearchSuggestionsAdapter;
import com.cyterex.barclayslive.app.live.util.HttpUtil;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.sdk.search.SearchSuggestion;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import support.KeyProviderD;
import support.KeyProviderE;

/**
 * Opens the screen that belongs to a tapped search suggestion and reports the tap.
 */
public class SearchSuggestionClickListener2 implements View.OnClickListener {

    public final SearchSuggestion suggestion;
    public final String query;
    public final SearchSuggestionsAdapter adapter;

    public SearchSuggestionClickListener2(SearchSuggestionsAdapter adapter, SearchSuggestion suggestion, String query) {
        this.adapter = adapter;
        this.suggestion = suggestion;
        this.query = query;
    }

    private Object handle(int op, Object... args) {
        // Same remainder rule as the other listeners: only 3390 acts, and other ops return null.
        switch (op % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 3390: {
                View view = (View) args[0];
                // getSystemService returns null for a name it does not know, which would make the
                // next line throw.
                InputMethodManager inputManager = (InputMethodManager) adapter.context.getSystemService(AuthStrings.decrypt("", (short) (SeedSource.nextInt() ^ 0x4797), (short) (SeedSource.nextInt() ^ 0x1525)));
                // The keyboard is hidden with the tapped view's window token before any screen is
                // pushed.
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                SearchFragment searchFragment;
                WebViewFragment webViewFragment;
                switch (suggestion.type) {
                    case ANALYST: {
                        // externalLink starts as the raw query and is replaced only when the
                        // parameter named linkKey is present. Only its first value is used.
                        Map<String, List<String>> params = HttpUtil.parseQuery(query);
                        String externalLink = query;
                        String linkKey = StringDecoderC.decodeText("", (short) (Counter.nextInt() ^ 0xffffee02));
                        if (params.get(linkKey) != null) {
                            try {
                                externalLink = params.get(linkKey).get(0);
                                Map<String, List<String>> linkParams = HttpUtil.parseQuery(externalLink);

                                short paramSeed = (short) (KeyProvider.nextInt() ^ 0xffffe3ca);
                                int[] paramChars = new int["".length()];
                                CodePointReader paramReader = new CodePointReader("");
                                int paramLength = 0;
                                while (paramReader.hasNext()) {
                                    int codePoint = paramReader.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    // Each value is raised by the seed XOR its position: seed 10
                                    // at position 3 adds 9.
                                    paramChars[paramLength] = codec.fromValue((paramSeed ^ paramLength) + codec.toValue(codePoint));
                                    paramLength++;
                                }
                                String paramKey = new String(paramChars, 0, paramLength);
                                // If the key is absent, get returns null and the chained get
                                // throws. The catch below takes that, and externalLink keeps the
                                // linkKey value set just above.
                                String paramValue = linkParams.get(paramKey).get(0);

                                short formatSeed = (short) (KeyProviderE.getSeedInt() ^ 0x5afe);
                                short formatOffset = (short) (KeyProviderE.getSeedInt() ^ 0x35ce);
                                int[] formatChars = new int["".length()];
                                CodePointReader formatReader = new CodePointReader("");
                                int formatLength = 0;
                                while (formatReader.hasNext()) {
                                    int codePoint = formatReader.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    // The value, minus seed plus position, plus the offset: seed 4
                                    // and offset 1 at position 2 lower it by 5.
                                    formatChars[formatLength] = codec.fromValue(codec.toValue(codePoint) - (formatSeed + formatLength) + formatOffset);
                                    formatLength++;
                                }
                                String linkFormat = new String(formatChars, 0, formatLength);
                                // The same value fills up to four slots. A format with more
                                // placeholders throws MissingFormatArgumentException, which is
                                // also caught below.
                                externalLink = String.format(linkFormat, paramValue, paramValue, paramValue, paramValue);
                            } catch (RuntimeException e) {
                                short messageSeed = (short) (KeyProvider.nextInt() ^ 0xffffd9d4);
                                short messageStep = (short) (KeyProvider.nextInt() ^ 0xffff9354);
                                int[] messageChars = new int["".length()];
                                CodePointReader messageReader = new CodePointReader("");
                                int messageLength = 0;
                                while (messageReader.hasNext()) {
                                    int codePoint = messageReader.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    // * binds tighter than ^, so position times step is XORed with
                                    // the seed before it is added.
                                    messageChars[messageLength] = codec.fromValue((messageLength * messageStep ^ messageSeed) + codec.toValue(codePoint));
                                    messageLength++;
                                }
                                // The failure is only logged at debug level with its cause, and
                                // the analyst screen still opens with whatever externalLink holds.
                                BLog.logDebugWithCause(SearchSuggestionsAdapter.class.getName(), new String(messageChars, 0, messageLength), e);
                            }
                        }
                        AnalystFragment analystFragment = new AnalystFragment();
                        analystFragment.setUrl(externalLink);
                        // adapter.host must be non-null here, as in every branch except the one
                        // that checks it below.
                        adapter.host.getFragmentStack().addFragmentToTop(analystFragment);
                        break;
                    }
                    case WEB_LINK:
                        // Opens the query as a LINK web view titled with the suggestion's title.
                        webViewFragment = WebViewFragment.createWith(WebViewFragment.FragmentType.LINK, query, suggestion.title);
                        adapter.host.getFragmentStack().addFragmentToTop(webViewFragment);
                        break;
                    case PRIMARY_PREFIX:
                        // Op 210389 gets the suggestion, the query, a first-slot string and a null
                        // second slot. Its Boolean is unboxed, so a null result would throw. On
                        // false, op 210386 handles the query and title instead.
                        if (!(Boolean) SearchSuggestionsAdapter.dispatch(210389, adapter, suggestion, query,
                                LabelStrings.decode("", (short) (SeedSource.nextInt() ^ 0x36d), (short) (SeedSource.nextInt() ^ 0x21f6)), null)) {
                            SearchSuggestionsAdapter.dispatch(210386, adapter, query, suggestion.title);
                        }
                        break;
                    case SECONDARY_PREFIX: {
                        short prefixSeed = (short) (KeyProviderE.getSeedInt() ^ 0x2c39);
                        short prefixStep = (short) (KeyProviderE.getSeedInt() ^ 0x69ed);
                        int[] prefixChars = new int["".length()];
                        CodePointReader prefixReader = new CodePointReader("");
                        int prefixLength = 0;
                        while (prefixReader.hasNext()) {
                            int codePoint = prefixReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int value = codec.toValue(codePoint);
                            short[] keyValues = KeyTable.values;
                            // Subtracts a KeyTable entry XOR (position times step plus seed). The
                            // entry cycles by position modulo the table length, so with four
                            // entries position 5 uses entry 1.
                            prefixChars[prefixLength] = codec.fromValue(value - (keyValues[prefixLength % keyValues.length] ^ prefixLength * prefixStep + prefixSeed));
                            prefixLength++;
                        }
                        // Here the built prefix fills the second slot and the first is null, the
                        // reverse of PRIMARY_PREFIX.
                        if (!(Boolean) SearchSuggestionsAdapter.dispatch(210389, adapter, suggestion, query, null,
                                new String(prefixChars, 0, prefixLength))) {
                            SearchSuggestionsAdapter.dispatch(210386, adapter, query, suggestion.title);
                        }
                        break;
                    }
                    case ALTERNATE_PREFIX:
                        if (!(Boolean) SearchSuggestionsAdapter.dispatch(210389, adapter, suggestion, query,
                                PrefixStrings.decode("", (short) (Counter.nextInt() ^ 0xffffb9ae)), null)) {
                            SearchSuggestionsAdapter.dispatch(210386, adapter, query, suggestion.title);
                        }
                        break;

                    case CONTEXT_LINK:
                        // createFragment takes op 348650 with the context, and its Object result
                        // is cast to WebViewFragment.
                        webViewFragment = (WebViewFragment) WebViewFragment.createFragment(348650, adapter.context,
                                WebViewFragment.FragmentType.CONTEXT_LINK, query);
                        adapter.host.getFragmentStack().addFragmentToTop(webViewFragment);
                        break;
                    default: {
                        short searchSeed = (short) (KeyProvider.nextInt() ^ 0xffff8724);
                        short searchOffset = (short) (KeyProvider.nextInt() ^ 0xffffe8dd);
                        int[] searchChars = new int["".length()];
                        CodePointReader searchReader = new CodePointReader("");
                        int searchLength = 0;
                        while (searchReader.hasNext()) {
                            int codePoint = searchReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // The value, minus seed plus position, minus the offset.
                            searchChars[searchLength] = codec.fromValue(codec.toValue(codePoint) - (searchSeed + searchLength) - searchOffset);
                            searchLength++;
                        }
                        // Search queries go to the search screen, other links open in a web view.
                        if (query.startsWith(new String(searchChars, 0, searchLength))) {
                            // With a host, the existing search screen takes the new query in
                            // place. Without one, a new SearchFragment is pushed through the
                            // activity, so adapter.context must then be a NavigationActivity.
                            if (adapter.host != null) {
                                adapter.host.setQuery(query);
                            } else {
                                searchFragment = new SearchFragment();
                                searchFragment.setQuery(query);
                                ((NavigationActivity) adapter.context).addFragmentToTop(searchFragment);
                            }
                        } else if (query.startsWith(StringDecoderB.decryptString("", (short) (Counter.nextInt() ^ 0xffff9271), (short) (Counter.nextInt() ^ 0xfffffc90)))) {
                            webViewFragment = WebViewFragment.createWith(WebViewFragment.FragmentType.EXTERNAL, query, suggestion.title);
                            // Navigation controls are turned off on the web view before it is
                            // pushed.
                            webViewFragment.navigationEnabled = false;
                            adapter.host.getFragmentStack().addFragmentToTop(webViewFragment);
                        } else if (suggestion.type == SearchSuggestion.SuggestionType.SEARCH_TERM && suggestion.identifier.startsWith(NodeStrings.decodeString("", (short) (KeyProviderD.nextSeed() ^ 0xffffc2d2)))) {
                            // A matching search-term suggestion fills the search box with its
                            // title and submits it, instead of opening a page.
                            adapter.host.setSearchText(suggestion.title);
                            adapter.host.submitSearch();
                        } else {
                            // Any other query opens in a DEFAULT web view.
                            webViewFragment = WebViewFragment.createWith(WebViewFragment.FragmentType.DEFAULT, query, suggestion.title);
                            adapter.host.getFragmentStack().addFragmentToTop(webViewFragment);
                        }
                        break;
                    }
                }

                // Report the selected suggestion.
                UsageAnalytic usageAnalytic = PublicationComparator2.usageAnalytic;
                // Locale.ROOT keeps upper-casing independent of the device language, so a Turkish
                // locale cannot change how i is upper-cased.
                String label = suggestion.title.toUpperCase(Locale.ROOT);
                // replaceAll below treats pattern as a regular expression, not as literal text.
                String pattern = Fetcher.decryptLiteral("", (short) (KeyProviderB2.seed() ^ 0x4079));
                short replacementSeed = (short) (SeedSource.nextInt() ^ 0x3afb);
                int[] replacementChars = new int["".length()];
                CodePointReader replacementReader = new CodePointReader("");
                int replacementLength = 0;
                while (replacementReader.hasNext()) {
                    int codePoint = replacementReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Adds twice the seed plus the position to each value.
                    replacementChars[replacementLength] = codec.fromValue(replacementSeed + replacementSeed + replacementLength + codec.toValue(codePoint));
                    replacementLength++;
                }
                // The replacement string also gives $ and backslash special meaning. The event is
                // logged only after navigation, so an exception in any branch above skips it.
                usageAnalytic.logEvent(adapter.context, UsageAnalyticContext.Event.CLICK, UsageAnalyticContext.Type.SEARCH, null, label.replaceAll(pattern, new String(replacementChars, 0, replacementLength)), null, ElementStrings.decodeString("", (short) (Counter.nextInt() ^ 0xffff818a)));
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * When the case matches, args[0] must be a View.
     */
    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }

    @Override
    public void onClick(View view) {
        // The handling runs only if 93555 leaves remainder 3390 against the runtime divisor.
        handle(93555, view);
    }
}
