/*
 * A list screen that shows the items of one SearchResultCategory and opens a page for the item the
 * user taps. Each lifecycle override and the click handler packs its arguments into an Object
 * array and calls the private handle switch; the static factory and the list formatter go through
 * handleStatic in the same way. The category arrives in the arguments bundle or the saved state
 * during onCreate, is bound to a SearchCategoryListAdapter in onActivityCreated, and is written
 * back in onSaveInstanceState. Filter-model items start an asynchronous fetch whose Cancellable is
 * kept in a field. The destroy and detach paths call handle with the same code that each fetch
 * path uses before it starts.
 */
package com.cyterex.barclayslive.app.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.manager.ce.FilterMenuModelDataEngine;
import com.cyterex.barclayslive.app.live.ui.search.SearchCategoryListAdapter;
import com.cyterex.barclayslive.app.live.util.HttpUtil;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.search.SearchResultCategory;
import com.cyterex.barclayslive.sdk.search.SearchResultCategoryItem;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import app.live.support.AuthHeaderInterceptor;
import app.live.support.ByteKey;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SearchCategoryErrorListener;
import app.live.support.SearchCategorySuccessListener;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.SettingsToggleListener;
import app.live.support.ShortLookup;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.TermsDialogClickListener;
import app.live.support.TextCodec;
import app.live.support.TrackingRunnable;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SearchCategoryListFragment extends ListFragment {

    /**
     * Log tag passed to BLog.dispatchLog when building a subscription fragment fails. It is
     * assigned once, in the static initializer.
     */
    public static String TAG;
    public static final String KEY;
    /**
     * Category whose items the list shows. It is read by the adapter and by the item handling, and
     * it stays null when neither the arguments nor the saved state are present.
     */
    public SearchResultCategory category;
    /**
     * Pending filter-model request. Each new fetch replaces it, and case 14 cancels it and clears
     * it.
     */
    public Cancellable cancellable;

    static {
        // Builds TAG one character at a time. Each source character picks a CodeTransform, its key
        // offset is reduced by a runtime seed plus the character's position, and the transform
        // maps the result back to a character.
        short tagSeed = (short) (SeedStore.getCachedInt() ^ 0xffff8ad2);
        int[] tagChars = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            tagChars[tagLength] = transform.mapChar(transform.keyOffset(ch) - (tagSeed + tagLength));
            tagLength++;
        }
        // The array is sized to the source length, and only the tagLength slots that were filled
        // become the string.
        TAG = new String(tagChars, 0, tagLength);
        // KEY mixes two runtime values, a seed and a per-position step, with a ShortLookup entry.
        // The entry index wraps at the table length, so the table is reused for long strings.
        short keySeed = (short) (RandomLong.nextInt() ^ 0xfffffef1);
        short keyStep = (short) (RandomLong.nextInt() ^ 0xffff8242);
        int[] keyChars = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int keyOffset = transform.keyOffset(ch);
            short[] table = ShortLookup.table;
            // Because + binds tighter than ^, the table entry is XORed with (seed + seed + index *
            // step), and the key offset is added afterwards. For index 2 with step 3, that is
            // table[2] ^ (2*seed + 6).
            keyChars[keyLength] = transform.mapChar((table[keyLength % table.length] ^ keySeed + keySeed + keyLength * keyStep) + keyOffset);
            keyLength++;
        }
        KEY = new String(keyChars, 0, keyLength);
    }

    // Runs the instance operation selected by the code.
    private Object handle(int code, Object... args) {
        // The case is chosen by the code modulo a value derived from MersenneTwister, so the
        // numbers callers pass are not the case labels themselves. A code that lands on no label
        // returns null.
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 6: {
                // Handles a list item click. The item at the clicked position is turned into a
                // page by another handle call, so a position outside category.items makes get
                // throw.
                ListView listView = (ListView) args[0];
                View view = (View) args[1];
                int position = ((Integer) args[2]).intValue();
                PageFragment pageFragment = (PageFragment) handle(492917, new Object[]{this.category.items.get(position)});
                // A null page, such as the one a filter-model item produces, means nothing is
                // pushed. The parent fragment must be a PageFragment or the cast fails.
                if (pageFragment != null) {
                    ((PageFragment) getParentFragment()).getNavigationActivity().addFragmentToTop(pageFragment);
                }
                return null;
            }
            case 14:
                // The null check makes repeated calls harmless, and clearing the field lets the
                // next fetch start from a clean state.
                if (this.cancellable != null) {
                    this.cancellable.cancel();
                    this.cancellable = null;
                }
                return null;
            case 15: {
                // Builds the page for one item according to the category type. The subtitle text
                // serves as the URL for the LINK and filter-model items.
                SearchResultCategoryItem item = (SearchResultCategoryItem) args[0];
                switch (this.category.type) {
                    case ANALYST: {
                        AnalystFragment analystFragment = new AnalystFragment();
                        analystFragment.setSubtitleText(item.subtitleText);
                        analystFragment.setTitleText(item.titleText);
                        return analystFragment;
                    }
                    case LINK:
                        return WebViewFragment.createWith(WebViewFragment.FragmentType.LINK, item.subtitleText, item.titleText);
                    // This branch starts a network fetch instead of returning a page, so it
                    // returns null. The results reach SearchCategorySuccessListener with the
                    // title, and failures reach SearchCategoryErrorListener with the original URL
                    // and title.
                    case FILTER_MODEL: {
                        String url = item.subtitleText;
                        String title = item.titleText;
                        // Called before the new fetch overwrites the cancellable field.
                        handle(60124, new Object[0]);
                        String requestUrl = url;
                        boolean startsWith = requestUrl.startsWith(TermsDialogClickListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff818c), (short) (RandomGenerator2.initSeedInt() ^ 0xffffcfd7)));
                        short seed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffa717);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            chars[length] = transform.mapChar(seed + length + transform.keyOffset(ch));
                            length++;
                        }
                        String parameter = new String(chars, 0, length);
                        // The parameter is added only to URLs that start with the decoded prefix,
                        // and only if they do not already contain it. Any other URL gets it
                        // appended unconditionally, even if it is already present.
                        if (startsWith) {
                            if (!requestUrl.contains(parameter)) {
                                // 63 is the character code of '?', so queryIndex marks the start
                                // of the query string, or is -1 when there is none.
                                int queryIndex = requestUrl.indexOf(63);
                                short separatorSeed = (short) (RandomSeeds.nextSeed() ^ 0xffff848a);
                                int[] separatorChars = new int["".length()];
                                CharCursor separatorCursor = new CharCursor("");
                                int separatorLength = 0;
                                while (separatorCursor.hasNext()) {
                                    int ch = separatorCursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    separatorChars[separatorLength] = transform.mapChar((separatorSeed ^ separatorLength) + transform.keyOffset(ch));
                                    separatorLength++;
                                }
                                String separator = new String(separatorChars, 0, separatorLength);
                                // Insert the parameter before any query string
                                if (queryIndex != -1) {
                                    String path = requestUrl.substring(0, queryIndex);
                                    String query = requestUrl.substring(queryIndex);
                                    // When the path ends with the separator, exactly one trailing
                                    // character is dropped before the parameter goes in, and the
                                    // query is then reattached unchanged. For a 12-character URL
                                    // with '?' at index 8, the path is characters 0 to 7, and the
                                    // query is everything from index 8 on.
                                    requestUrl = (path.endsWith(separator) ? path.substring(0, path.length() - 1) : path) + parameter + query;
                                } else if (requestUrl.endsWith(separator)) {
                                    // With no query string, a URL of 10 characters that ends with
                                    // the separator keeps its first 9 characters and then gets the
                                    // parameter.
                                    requestUrl = requestUrl.substring(0, requestUrl.length() - 1) + parameter;
                                } else {
                                    requestUrl = requestUrl + parameter;
                                }
                            }
                        } else {
                            requestUrl = requestUrl + parameter;
                        }
                        Context context = getContext();
                        // The engine is created with the current context, which is null if the
                        // fragment is not attached.
                        this.cancellable = new FilterMenuModelDataEngine(context).fetchModelData(requestUrl, new SearchCategorySuccessListener(this, title), new SearchCategoryErrorListener(this, url, title));
                        return null;
                    }
                    case PUBLICATION:
                        return (PageFragment) handle(510954, new Object[]{item});
                    default:
                        return null;
                }
            }
            case 16: {
                // Does the same URL rewrite and fetch as the filter-model branch of case 15, but
                // it takes the URL and title directly as arguments and builds the prefix,
                // parameter and separator with different routines.
                String url = (String) args[0];
                String title = (String) args[1];
                handle(60124, new Object[0]);
                String requestUrl = url;
                boolean startsWith = requestUrl.startsWith(EventsErrorListener3.decodeValue("", (short) (RandomLong.nextInt() ^ 0xffff8927), (short) (RandomLong.nextInt() ^ 0xffffebd4)));
                short seed = (short) (RandomLong.nextInt() ^ 0xffff99e4);
                short step = (short) (RandomLong.nextInt() ^ 0xffff8a9e);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // Here the position times the step is XORed with the seed before the key
                    // offset is added. Position 0 therefore contributes just the seed.
                    chars[length] = transform.mapChar((length * step ^ seed) + transform.keyOffset(ch));
                    length++;
                }
                String parameter = new String(chars, 0, length);
                if (startsWith) {
                    if (!requestUrl.contains(parameter)) {
                        int queryIndex = requestUrl.indexOf(63);
                        String separator = SubscriptionSuccessListener.decodeKey("", (short) (RandomGenerator.nextInt2() ^ 0x210c));
                        // Insert the parameter before any query string
                        if (queryIndex != -1) {
                            String path = requestUrl.substring(0, queryIndex);
                            String query = requestUrl.substring(queryIndex);
                            requestUrl = (path.endsWith(separator) ? path.substring(0, path.length() - 1) : path) + parameter + query;
                        } else if (requestUrl.endsWith(separator)) {
                            requestUrl = requestUrl.substring(0, requestUrl.length() - 1) + parameter;
                        } else {
                            requestUrl = requestUrl + parameter;
                        }
                    }
                } else {
                    requestUrl = requestUrl + parameter;
                }
                Context context = getContext();
                this.cancellable = new FilterMenuModelDataEngine(context).fetchModelData(requestUrl, new SearchCategorySuccessListener(this, title), new SearchCategoryErrorListener(this, url, title));
                return null;
            }
            case 17: {
                // Builds a CeSubscriptionFragment from a URL, or returns null. The labelled blocks
                // split the outcomes: break notFound returns null silently when the query lacks
                // the key, and break failed falls through to logging the exception.
                String url = (String) args[0];
                String title = (String) args[1];
                String queryKey = ByteKey.decodeText("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff9d1b));
                notFound: {
                    Exception error;
                    failed: {
                        String queryValue;
                        StringBuilder urlBuilder;
                        try {
                            Map<String, List<String>> query = HttpUtil.parseQuery(url);
                            if (!query.containsKey(queryKey)) {
                                break notFound;
                            }
                            // Only the first value is used when the key repeats. A null mapping or
                            // an empty value list throws, and the catch turns that into the logged
                            // failure.
                            queryValue = Objects.requireNonNull(query.get(queryKey)).get(0);
                            // The subscription URL is the publications URL from resources,
                            // followed by the decoded separator and then the query value.
                            urlBuilder = new StringBuilder().append(getString(R.string.CONFIG_URL_FILTER_MODEL_PUBLICATIONS));
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        short separatorSeed = (short) (RandomLong.nextInt() ^ 0xffffca40);
                        int[] separatorChars = new int["".length()];
                        CharCursor separatorCursor = new CharCursor("");
                        int separatorLength = 0;
                        while (separatorCursor.hasNext()) {
                            int ch = separatorCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            separatorChars[separatorLength] = transform.mapChar(transform.keyOffset(ch) - (separatorSeed ^ separatorLength));
                            separatorLength++;
                        }
                        String separator = new String(separatorChars, 0, separatorLength);
                        String subscriptionUrl;
                        Bundle bundle;
                        CeSubscriptionFragment ceSubscriptionFragment;
                        try {
                            subscriptionUrl = urlBuilder.append(separator).append(queryValue).toString();
                            ceSubscriptionFragment = new CeSubscriptionFragment();
                            bundle = new Bundle();
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        String titleKey = TextCodec.decode("", (short) (RandomLong.nextInt() ^ 0xffffe572), (short) (RandomLong.nextInt() ^ 0xffff9d80));
                        try {
                            // The title and the built URL are stored under decoded keys that
                            // CeSubscriptionFragment reads from its arguments.
                            bundle.putString(titleKey, title);
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        short urlKeySeed = (short) (SeedStore.getCachedInt() ^ 0xffffd804);
                        int[] urlKeyChars = new int["".length()];
                        CharCursor urlKeyCursor = new CharCursor("");
                        int urlKeyLength = 0;
                        while (urlKeyCursor.hasNext()) {
                            int ch = urlKeyCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            urlKeyChars[urlKeyLength] = transform.mapChar(transform.keyOffset(ch) - (urlKeySeed + urlKeySeed + urlKeyLength));
                            urlKeyLength++;
                        }
                        String urlKey = new String(urlKeyChars, 0, urlKeyLength);
                        try {
                            bundle.putString(urlKey, subscriptionUrl);
                            ceSubscriptionFragment.setArguments(bundle);
                            // A successful build returns here, so the logging below runs only
                            // after an exception.
                            return ceSubscriptionFragment;
                        } catch (Exception e) {
                            error = e;
                        }
                    }
                    short messageSeed = (short) (RandomLong.nextInt() ^ 0xffffae68);
                    int[] messageChars = new int["".length()];
                    CharCursor messageCursor = new CharCursor("");
                    int messageLength = 0;
                    while (messageCursor.hasNext()) {
                        int ch = messageCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        messageChars[messageLength] = transform.mapChar(transform.keyOffset(ch) - (messageSeed + messageSeed + messageSeed + messageLength));
                        messageLength++;
                    }
                    String message = new String(messageChars, 0, messageLength);
                    // The log message is the decoded text followed by the URL that could not be
                    // converted, with the caught exception attached.
                    BLog.dispatchLog(222412, TAG, new StringBuilder(message).append(url).toString(), error, new Object[0]);
                }
                return null;
            }
            case 19: {
                // Decides how a publication item opens. A subtitle URL containing the decoded
                // marker is first tried as a subscription page.
                SearchResultCategoryItem item = (SearchResultCategoryItem) args[0];
                if (item.subtitleText != null) {
                    String url = item.subtitleText;
                    short seed = (short) (SeedGenerator.getSeedInt() ^ 0x1b87);
                    short step = (short) (SeedGenerator.getSeedInt() ^ 0x15ef);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        chars[length] = transform.mapChar(transform.keyOffset(ch) - (length * step ^ seed));
                        length++;
                    }
                    if (url.contains(new String(chars, 0, length))) {
                        // A non-null subscription fragment is pushed directly and null is
                        // returned, so the click path in case 6 pushes nothing more.
                        CeSubscriptionFragment ceSubscriptionFragment = (CeSubscriptionFragment) handle(96193, new Object[]{item.subtitleText, item.titleText});
                        if (ceSubscriptionFragment != null) {
                            ((PageFragment) getParentFragment()).getNavigationActivity().addFragmentToTop(ceSubscriptionFragment);
                            return null;
                        }
                    }
                }
                // This is the fallback when the subtitle is null, lacks the marker, or the
                // subscription build failed. A null subtitle is passed through as the web view's
                // URL.
                WebViewFragment webViewFragment = WebViewFragment.createWith(WebViewFragment.FragmentType.PUBLICATION, item.subtitleText, item.titleText);
                webViewFragment.showHeader = false;
                return webViewFragment;
            }
            case 90: {
                // The base call runs first. The adapter is then built from the category that
                // onCreate stored, which is null when no bundle supplied one.
                super.onActivityCreated((Bundle) args[0]);
                FragmentActivity activity = getActivity();
                SearchResultCategory searchResultCategory = this.category;
                setListAdapter(new SearchCategoryListAdapter(activity, searchResultCategory));
                return null;
            }
            case 96: {
                Bundle savedState = (Bundle) args[0];
                // Arguments take precedence over the saved state, so the saved state is read only
                // when the fragment was created without arguments.
                super.onCreate(savedState);
                Bundle source = getArguments() != null ? getArguments() : savedState;
                this.category = source != null ? (SearchResultCategory) source.getSerializable(SettingsToggleListener.transformText("", (short) (SeedStore.getCachedInt() ^ 0xffff92a4))) : null;
                return null;
            }
            case 100:
                // attachToRoot is false because the fragment manager attaches the returned view to
                // the container itself.
                return ((LayoutInflater) args[0]).inflate(R.layout.fragment_search_publication_list, (ViewGroup) args[1], false);
            case 101:
                super.onDestroy();
                // The base teardown runs first, then the same handle call that precedes each
                // fetch.
                handle(60124, new Object[0]);
                return null;
            case 104:
                super.onDetach();
                handle(60124, new Object[0]);
                return null;
            case 118: {
                Bundle outState = (Bundle) args[0];
                // The category is stored under a key built with the same formula as KEY, so a
                // recreated fragment that has no arguments can read it back in onCreate.
                super.onSaveInstanceState(outState);
                short seed = (short) (RandomGenerator.nextInt2() ^ 0x39);
                short step = (short) (RandomGenerator.nextInt2() ^ 0x491b);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    int keyOffset = transform.keyOffset(ch);
                    short[] table = ShortLookup.table;
                    chars[length] = transform.mapChar((table[length % table.length] ^ seed + seed + length * step) + keyOffset);
                    length++;
                }
                outState.putSerializable(new String(chars, 0, length), this.category);
                return null;
            }
            default:
                return null;
        }
    }

    // Runs the static operation selected by the code.
    public static Object handleStatic(int code, Object... args) {
        // Static counterpart of handle, using the same modulus. An unmatched code returns null.
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 18: {
                SearchCategoryListFragment target = (SearchCategoryListFragment) args[0];
                // Appends a labelled list to the caller's builder in place. A null or empty list
                // leaves the builder unchanged.
                StringBuilder builder = (StringBuilder) args[1];
                List list = (List) args[2];
                String name = (String) args[3];
                if (list == null || list.isEmpty()) {
                    return null;
                }
                short seed = (short) (HashMixer.mixInt() ^ 0x2409);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    chars[length] = transform.mapChar(seed + seed + seed + length + transform.keyOffset(ch));
                    length++;
                }
                // The output is a decoded prefix, the name, a decoded suffix, and then the items
                // joined by a decoded delimiter. TextUtils.join uses each item's toString, so
                // three items yield two delimiters.
                builder.append(new String(chars, 0, length)).append(name)
                        .append(AuthHeaderInterceptor.decrypt("", (short) (SeedGenerator.getSeedInt() ^ 0x75ca), (short) (SeedGenerator.getSeedInt() ^ 0x2345)));
                builder.append(TextUtils.join(TrackingRunnable.decrypt("", (short) (RandomGenerator.nextInt2() ^ 0x11e5), (short) (RandomGenerator.nextInt2() ^ 0x17d5)), list));
                return null;
            }
            case 20: {
                // Factory: puts the category into a new fragment's arguments so that onCreate can
                // restore it, including after the system recreates the fragment.
                SearchResultCategory searchResultCategory = (SearchResultCategory) args[0];
                Fragment fragment = new SearchCategoryListFragment();
                Bundle bundle = new Bundle();
                short seed = (short) (MersenneTwister.nextInt() ^ 0xffffda39);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    int keyOffset = transform.keyOffset(ch);
                    short[] table = ShortLookup.table;
                    // The ShortLookup entry is XORed with (seed + seed + index), because + is
                    // applied before ^.
                    chars[length] = transform.mapChar((table[length % table.length] ^ seed + seed + length) + keyOffset);
                    length++;
                }
                bundle.putSerializable(new String(chars, 0, length), searchResultCategory);
                fragment.setArguments(bundle);
                return fragment;
            }
            default:
                return null;
        }
    }

    /**
     * The result of handleStatic is discarded, so the only effect is what is appended to the
     * builder.
     */
    public static void appendList(SearchCategoryListFragment fragment, StringBuilder builder, List list, String name) {
        handleStatic(246469, new Object[]{fragment, builder, list, name});
    }

    /**
     * Exposes handle to other classes. The arguments must match the types the selected case casts
     * to, or a ClassCastException is thrown.
     */
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The bundle may be null on first creation. The selected case tolerates that, and a null
        // category follows only when the arguments are also missing.
        handle(24140, new Object[]{bundle});
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The container and the saved state are forwarded too, but the case that inflates the
        // layout reads only the inflater and the container.
        return (View) handle(480980, new Object[]{layoutInflater, viewGroup, bundle});
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // This must run after onCreate, because the adapter is built from the category that
        // onCreate restored.
        handle(162387, new Object[]{bundle});
    }

    @Override
    public void onDestroy() {
        // Routes teardown through handle so that the base onDestroy and the follow-up handle call
        // run in that order.
        handle(493003, new Object[0]);
    }

    @Override
    public void onDetach() {
        // Detach repeats the same follow-up call as destroy. The cancel step's null check makes
        // running it twice harmless.
        handle(270599, new Object[0]);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Delegates so the category is written into the outgoing bundle after the base class has
        // saved its own state.
        handle(66239, new Object[]{bundle});
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The position and id are boxed for the Object array. The click case reads the list view,
        // the row view and the position, and ignores the id.
        handle(144270, new Object[]{listView, view, Integer.valueOf(position), Long.valueOf(id)});
    }
}
