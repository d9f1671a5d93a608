/*
 * Shows four research cards in a page and opens a research web view for the card that is tapped.
 * Every overridden lifecycle and UI method hands a constant to the private dispatchEvent switch,
 * and the branch is chosen by the remainder against a divisor computed at runtime. The creation
 * branch takes the shared ResearchMenuManager and builds an AsyncJSONCache. A menu load then
 * either fetches the mapping file through that cache or asks the manager for the research menu,
 * keeping the returned Cancellable in pendingRequest. applyMenuItems feeds a menu list into the
 * branch that fills menuItemValues, and the visibility branch shows only those cards whose key is
 * in that map.
 */
package com.cyterex.barclayslive.app.live.fragment.ce;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.app.live.ui.generic.BarclaysCardView;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.AnalystResultListener;
import app.live.support.SearchResultsListener;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.SettingsToggleListener;
import app.live.support.DeleteClippingsListener;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.ResearchMappingListener;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.EventsResultListener;
import app.live.support.ByteKey;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.NavigationServiceInitializer;
import app.live.support.TermsDialogClickListener;
import app.live.support.EventsErrorListener;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.VolleyDeliveryTask;
import app.live.support.SeedStore;
import app.live.support.ResearchRequestErrorListener3;
import app.live.support.RandomGenerator2;
import app.live.support.TextCodec;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.AuthHeaderInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventsFragment extends PageFragment implements View.OnClickListener {

    /**
     * Filled by EventsFragment$$ViewBinder when ButterKnife binds and nulled when it unbinds. The
     * visibility branch returns early if any of the four is null.
     */
    public BarclaysCardView macroCardView;
    public BarclaysCardView equitiesCardView;
    public BarclaysCardView creditCardView;
    public BarclaysCardView dataDrivenCardView;

    /**
     * The resume branch reads this to decide whether the menu must be loaded again.
     */
    public List<ResearchMenuManager.ResearchMenuItem> menuItems;
    /**
     * Taken from a static field of ResearchRequestErrorListener3 during the onCreate branch.
     */
    public ResearchMenuManager researchMenuManager;
    /**
     * Holds the single menu request in flight. A new load cancels the old one before replacing it,
     * and the stop and destroy-view branches cancel it and clear it.
     */
    public Cancellable pendingRequest;
    /**
     * Set to true next to super.hideContent and to false next to super.refreshState. Resume
     * refreshes only while it is true, and a configuration change hides the content again when it
     * was true.
     */
    public boolean started = false;
    /**
     * Created from the fragment's context in the onCreate branch and used to fetch the mapping
     * file.
     */
    public AsyncJSONCache jsonCache;
    /**
     * Maps a menu key to the string form of a menu item's mappedId. It is final, so the same map
     * is cleared and refilled.
     */
    public final Map<String, String> menuItemValues = new HashMap<>();

    /**
     * Log tag for the warning and debug messages written while menu items are applied.
     */
    public static String logTag6;

    /**
     * Each constant is assigned exactly once in the static initializer below.
     */
    public static final String stringConstantA;
    public static final String stringConstantB;
    public static final String stringConstantC;
    public static final String stringConstantD;
    public static final String stringConstantE;
    public static final String stringConstantF;
    public static final String stringConstantG;
    public static final String stringConstantH;
    public static final String stringConstantI;

    // String constants are decoded when the class is loaded.
    static {
        logTag6 = ClippingCommentSaveListener2.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xfffffba4));
        {
            // Each inline block walks its input with CharCursor and maps every code point through
            // its CodeTransform. The mapping uses a key (a seed source XORed with a constant) plus
            // the running index, and the String is built from the mapped values. Here the offset
            // loses key + index, so with key 5 the character at index 2 loses 7.
            short key = (short) (HashMixer.seed() ^ 0x59d);
            // The array is sized to the input's length. new String(codes, 0, length) then uses
            // only the filled prefix.
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CodeTransform transform = CodeTransform.forIndex(codePoint);
                codes[length] = transform.mapChar(transform.keyOffset(codePoint) - (key + length));
                length++;
            }
            stringConstantA = new String(codes, 0, length);
        }
        stringConstantB = DeleteClippingsListener.decodeString("",
                (short) (SeedStore.getCachedInt() ^ 0xffffdc64), (short) (SeedStore.getCachedInt() ^ 0xffffe85a));
        {
            // Java applies * and + before ^, so the subtracted amount is table[index %
            // table.length] ^ (index * step + key). With index 3, step 2 and key 1, that is
            // table[3 % n] ^ 7, where n is the table length.
            short key = (short) (RandomGenerator.nextInt2() ^ 0x50be);
            short step = (short) (RandomGenerator.nextInt2() ^ 0x5e29);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CodeTransform transform = CodeTransform.forIndex(codePoint);
                int offset = transform.keyOffset(codePoint);
                short[] table = ShortLookup.table;
                codes[length] = transform.mapChar(offset - (table[length % table.length] ^ length * step + key));
                length++;
            }
            stringConstantC = new String(codes, 0, length);
        }
        {
            short key = (short) (RandomGenerator.nextInt2() ^ 0x72c0);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CodeTransform transform = CodeTransform.forIndex(codePoint);
                // Same walk as the first block, but key + index is added to the offset instead of
                // subtracted.
                codes[length] = transform.mapChar(key + length + transform.keyOffset(codePoint));
                length++;
            }
            stringConstantD = new String(codes, 0, length);
        }
        stringConstantE = AnalystResultListener.decodeText("", (short) (RandomGenerator.nextInt2() ^ 0x6f61));
        {
            // Subtracts key + index and then adds a second seed-derived value, extra, at every
            // position.
            short key = (short) (SeedStore.getCachedInt() ^ 0xffff956b);
            short extra = (short) (SeedStore.getCachedInt() ^ 0xffffb6ce);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CodeTransform transform = CodeTransform.forIndex(codePoint);
                codes[length] = transform.mapChar(transform.keyOffset(codePoint) - (key + length) + extra);
                length++;
            }
            stringConstantF = new String(codes, 0, length);
        }
        {
            short key = (short) (HashMixer.seed() ^ 0x740e);
            short step = (short) (HashMixer.seed() ^ 0x16ed);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CodeTransform transform = CodeTransform.forIndex(codePoint);
                // Adds (index * step) ^ key, so the shift changes with both the step and the key.
                codes[length] = transform.mapChar((length * step ^ key) + transform.keyOffset(codePoint));
                length++;
            }
            stringConstantG = new String(codes, 0, length);
        }
        {
            short key = (short) (SeedStore.getCachedInt() ^ 0xfffff017);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CodeTransform transform = CodeTransform.forIndex(codePoint);
                int offset = transform.keyOffset(codePoint);
                short[] table = ShortLookup.table;
                // By precedence this subtracts table[index % table.length] ^ (key + index).
                codes[length] = transform.mapChar(offset - (table[length % table.length] ^ key + length));
                length++;
            }
            stringConstantH = new String(codes, 0, length);
        }
        stringConstantI = ByteKey.decodeText("", (short) (HashMixer.seed() ^ 0x2757));
    }

    /**
     * Static two-branch switch that uses the same runtime remainder. One branch starts a
     * research-menu request, and the other applies a list of menu items to the fragment.
     */
    public static Object loadMenuItems(int i, Object... objs) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3: {
                EventsFragment fragment = (EventsFragment) objs[0];
                // The earlier request is cancelled first, so pendingRequest only ever holds the
                // newest one.
                Cancellable cancellable = fragment.pendingRequest;
                if (cancellable != null) {
                    cancellable.cancel();
                }
                // Content is hidden before the request starts.
                fragment.hideContent();
                // Both configuration strings come from resources. The result and error listeners
                // are each built around this fragment.
                fragment.pendingRequest = fragment.researchMenuManager.loadResearchMenu(
                        fragment.getString(R.string.CONFIG_RCE_ALL_MENU_ITEMS),
                        fragment.getString(R.string.CONFIG_RCE_MAPPING_FOR_BCL_MENU),
                        new EventsResultListener(fragment), new EventsErrorListener3(fragment));
                break;
            }
            case 4: {
                EventsFragment fragment = (EventsFragment) objs[0];
                // The list is raw. Each element is cast to ResearchMenuItem in the loop, so an
                // element of another type throws ClassCastException.
                List list = (List) objs[1];
                // A null or empty list skips the rebuild and falls to the check below the loop.
                if (list != null && !list.isEmpty()) {
                    // Cleared first so keys from an earlier list do not linger.
                    fragment.menuItemValues.clear();
                    for (ResearchMenuManager.ResearchMenuItem item : (List<ResearchMenuManager.ResearchMenuItem>) list) {
                        // Null items and items without a label are skipped without logging.
                        if (item == null) {
                            continue;
                        }
                        String name = item.label;
                        if (name == null) {
                            continue;
                        }
                        String value = String.valueOf(item.mappedId);
                        // A value equal to the decoded comparison string, or an empty value, skips
                        // the key matching and reaches the warning log instead.
                        if (value != null
                                && !value.equals(SearchResultsListener.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffffe807)))
                                && !value.isEmpty()) {
                            // The label is matched without regard to case but stored under the
                            // decoded key itself. Later containsKey lookups therefore see the
                            // key's own spelling.
                            String macroKey = TextCodec.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffdf28),
                                    (short) (RandomSeeds.nextSeed() ^ 0xffffb408));
                            if (name.equalsIgnoreCase(macroKey)) {
                                fragment.menuItemValues.put(macroKey, value);
                                continue;
                            }
                            String equitiesKey;
                            {
                                short key = (short) (SeedStore.getCachedInt() ^ 0xffffd262);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.next();
                                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                                    // Subtracts twice the key plus the index. With key 4, index 1
                                    // loses 9.
                                    codes[length] = transform.mapChar(transform.keyOffset(codePoint) - (key + key + length));
                                    length++;
                                }
                                equitiesKey = new String(codes, 0, length);
                            }
                            if (name.equalsIgnoreCase(equitiesKey)) {
                                fragment.menuItemValues.put(equitiesKey, value);
                                continue;
                            }
                            String creditKey;
                            {
                                short key = (short) (RandomLong.nextValue() ^ 0xffffd7cf);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.next();
                                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                                    // Subtracts three times the key plus the index.
                                    codes[length] = transform.mapChar(transform.keyOffset(codePoint) - (key + key + key + length));
                                    length++;
                                }
                                creditKey = new String(codes, 0, length);
                            }
                            if (name.equalsIgnoreCase(creditKey)) {
                                fragment.menuItemValues.put(creditKey, value);
                                continue;
                            }
                            String dataDrivenKey = SubscriptionNavigationListener.decodeString("",
                                    (short) (RandomGenerator.nextInt2() ^ 0x144d));
                            // A label that matches none of the four keys is ignored without a log
                            // entry.
                            if (name.equalsIgnoreCase(dataDrivenKey)) {
                                fragment.menuItemValues.put(dataDrivenKey, value);
                            }
                            // This continue keeps accepted values away from the warning below.
                            continue;
                        }
                        // Logs the label of an item whose value was rejected.
                        BLog.w(logTag6,
                                new StringBuilder(AuthHeaderInterceptor.decodeString("",
                                        (short) (RandomGenerator2.initSeedInt() ^ 0xffffcbdc),
                                        (short) (RandomGenerator2.initSeedInt() ^ 0xffff930a))).append(name)
                                        .toString());
                    }
                    // Debug log of the whole map after the list has been applied.
                    BLog.d(logTag6,
                            new StringBuilder(TrackingRunnable.decodeString("",
                                    (short) (RandomLong.nextValue() ^ 0xffff8aeb),
                                    (short) (RandomLong.nextValue() ^ 0xfffffc22)))
                                    .append(fragment.menuItemValues.toString()).toString());
                    // This dispatchEvent call also comes after view creation and after a
                    // configuration change re-inflates the layout.
                    fragment.dispatchEvent(390723);
                    break;
                }
                // With a null or empty list, entries stored earlier are kept.
                if (!fragment.menuItemValues.isEmpty()) {
                    break;
                }
                fragment.menuItemValues.clear();
                break;
            }
            default:
                return null;
        }
        return null;
    }

    /**
     * Private switch behind every overridden method. The branch is the remainder of i against a
     * runtime divisor, and the default passes that remainder, not i, to PageFragment.dispatch.
     */
    private Object dispatchEvent(int i, Object... objs) {
        int action = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (action) {

            case 17:
                // The page title comes from a string resource.
                return this.getString(R.string.ce_events);

            case 21:
                // The flag is cleared before the parent refresh runs.
                this.started = false;
                super.refreshState();
                return null;
            case 96:
                // The parent onCreate runs first. Then the manager and the cache are set up, and
                // only then does a further dispatchEvent call follow.
                super.onCreate((Bundle) objs[0]);
                this.researchMenuManager = ResearchRequestErrorListener3.researchMenuManager;
                this.jsonCache = new AsyncJSONCache(this.getContext());

                dispatchEvent(300556);
                return null;
            case 100: {
                // Inflated with attachToRoot false because the fragment's container attaches the
                // view. ButterKnife.bind fills the four card fields through the ViewBinder.
                View view9 = ((LayoutInflater) objs[0]).inflate(R.layout.fragment_ce_research, (ViewGroup) objs[1], false);
                ButterKnife.bind(this, view9);
                return view9;
            }
            case 103:
                // After unbinding, any pending request is cancelled and cleared so nothing still
                // refers to the old views.
                super.onDestroyView();
                ButterKnife.unbind(this);
                if (this.pendingRequest != null) {
                    this.pendingRequest.cancel();
                    this.pendingRequest = null;
                }
                return null;
            case 117:
                super.onResume();
                // Refreshes only when started and no request is pending. It reloads only when
                // menuItems is null or empty.
                if (started) {
                    if (pendingRequest == null) {
                        refreshState();

                        if (menuItems == null || menuItems.isEmpty()) {
                            dispatchEvent(300556);
                        }

                    }
                }
                return null;
            case 120:
                // The pending request is cancelled before the refresh, so that refresh runs with
                // no request in flight.
                super.onStop();
                if (this.pendingRequest != null) {
                    this.pendingRequest.cancel();
                    this.pendingRequest = null;
                }
                if (started) {
                    refreshState();
                }
                return null;
            case 3390: {
                // The clicked view's id chooses the link and title. Any other id returns without
                // navigating.
                int viewId = ((View) objs[0]).getId();
                String link;
                String title;

                if (viewId == R.id.macro_card_view) {
                    link = TermsDialogClickListener.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffff85e4),
                            (short) (RandomSeeds.nextSeed() ^ 0xffff9e0d));
                    title = VolleyDeliveryTask.decodeString("", (short) (HashMixer.seed() ^ 0x388b));
                } else if (viewId == R.id.equities_card_view) {
                    {
                        short key = (short) (SeedStore.getCachedInt() ^ 0xffffb15d);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.next();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            // Adds key ^ index to the offset.
                            codes[length] = transform.mapChar((key ^ length) + transform.keyOffset(codePoint));
                            length++;
                        }
                        link = new String(codes, 0, length);
                    }
                    {
                        short key = (short) (RandomGenerator.nextInt2() ^ 0x7faf);
                        short extra = (short) (RandomGenerator.nextInt2() ^ 0x7eb8);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.next();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            // Subtracts key + index and then adds extra.
                            codes[length] = transform.mapChar(transform.keyOffset(codePoint) - (key + length) + extra);
                            length++;
                        }
                        title = new String(codes, 0, length);
                    }
                } else if (viewId == R.id.credit_card_view) {
                    link = NavigationServiceInitializer.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffa6ea), (short) (MersenneTwister.nextInt() ^ 0xffff8fe6));
                    title = SubscriptionSuccessListener.decryptLiteral("", (short) (MersenneTwister.nextInt() ^ 0xffffd18f));
                } else if (viewId == R.id.data_driven_card_view) {
                    {
                        short key = (short) (HashMixer.seed() ^ 0x1ed1);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.next();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            // Adds twice the key plus the index.
                            codes[length] = transform.mapChar(key + key + length + transform.keyOffset(codePoint));
                            length++;
                        }
                        link = new String(codes, 0, length);
                    }
                    {
                        short key = (short) (SeedGenerator.getSeedInt() ^ 0x6d99);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.next();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            // Subtracts key ^ index.
                            codes[length] = transform.mapChar(transform.keyOffset(codePoint) - (key ^ length));
                            length++;
                        }
                        title = new String(codes, 0, length);
                    }
                } else {
                    return null;
                }

                // Builds a RESEARCH web view with the chosen title and link and pushes it to the
                // top of the navigation activity's stack.
                WebViewFragment f = WebViewFragment.createWith(WebViewFragment.FragmentType.RESEARCH, title, link);

                this.getNavigationActivity().addFragmentToTop(f);

                return null;
            }
            case 3412: {
                super.onConfigurationChanged((Configuration) objs[0]);

                // started is captured before the dispatch calls below run, so the re-hide decision
                // uses its earlier value.
                boolean tmpFlag = this.started;

                // Runs only when a view exists. It unbinds, empties the container, inflates the
                // layout into that same container and binds again, so the card fields point at the
                // new views.
                if (this.getView() != null) {
                    ButterKnife.unbind(this);
                    ViewGroup container = (ViewGroup) this.getView();
                    container.removeAllViews();
                    View.inflate(this.getContext(), R.layout.fragment_ce_research, container);
                    ButterKnife.bind(this, this.getView());

                    // These are the same two dispatch calls that onViewCreated makes at its start
                    // and its end.
                    dispatchEvent(282524);
                    dispatchEvent(390723);

                    if (tmpFlag) {
                        this.hideContent();
                    }
                }
                return null;
            }

            case 205:
                // The flag is set before the parent hides the content.
                this.started = true;
                super.hideContent();
                return null;

            case 5: {
                // Finds the first TextView inside the group, searching nested groups depth-first.
                ViewGroup group = (ViewGroup) objs[0];

                // A null group returns null.
                if (group == null) {
                    return null;
                }

                TextView finding = null;

                int k = 0;
                while (k < group.getChildCount()) {
                    View child = group.getChildAt(k);

                    // A TextView child wins over any later sibling group. The first TextView found
                    // in a nested group stops the loop.
                    if (child instanceof TextView) {
                        finding = (TextView) child;
                        break;
                    }

                    if (child instanceof ViewGroup) {
                        // The nested search re-enters dispatchEvent with a selector constant, the
                        // same constant onViewCreated uses for each card.
                        TextView tv = (TextView) dispatchEvent(24049, (ViewGroup) child);
                        if (tv != null) {
                            finding = tv;
                            break;
                        }
                    }

                    k++;
                }

                return finding;
            }

            case 6: {
                boolean exists1 = DataFileProvider.ResearchMenu.MAPPING.exists(getContext());
                boolean exists2 = DataFileProvider.ResearchMenu.MAPPING.exists(getContext());

                // The mapping is fetched through jsonCache when the file is not on disk, or when
                // OfflineManager.dispatchState(498918) returns true. Otherwise loadMenuItems is
                // called directly. A null from dispatchState would throw NullPointerException when
                // unboxed.
                if (!exists1 && !exists2 || (Boolean) OfflineManager.dispatchState(498918)) {
                    jsonCache.loadJsonAsync(DataFileProvider.ResearchMenu.MAPPING, researchMenuManager.getMenuUrl(), new ResearchMappingListener(this), new EventsErrorListener(this));
                } else {
                    loadMenuItems(132245, this);
                }
                return null;
            }

            case 7:
                // All four cards send their clicks to onClick. Unlike the visibility branch, this
                // one does not check the fields for null.
                macroCardView.setOnClickListener(this);
                equitiesCardView.setOnClickListener(this);
                creditCardView.setOnClickListener(this);
                dataDrivenCardView.setOnClickListener(this);
                return null;
            case 8: {
                // Leaves the visibility unchanged while any card is unbound, for example after
                // unbinding.
                if (macroCardView == null || equitiesCardView == null || creditCardView == null || dataDrivenCardView == null) {
                    return null;
                }

                // A card whose key is absent is set to GONE, so it takes up no space in the
                // layout.
                macroCardView.setVisibility(menuItemValues.containsKey(HelpSectionsLoadListener.decryptString("", (short) (MersenneTwister.nextInt() ^ 0xffffe8b4), (short) (MersenneTwister.nextInt() ^ 0xfffff7f8))) ? View.VISIBLE : View.GONE);
                String equitiesKey;
                {
                    short key = (short) (MersenneTwister.nextInt() ^ 0xffffcb58);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        int offset = transform.keyOffset(codePoint);
                        short[] table = ShortLookup.table;
                        // By precedence the value is (table[index % table.length] ^ (2 * key +
                        // index)) + offset.
                        codes[length] = transform.mapChar((table[length % table.length] ^ key + key + length) + offset);
                        length++;
                    }
                    equitiesKey = new String(codes, 0, length);
                }
                equitiesCardView.setVisibility(menuItemValues.containsKey(equitiesKey) ? View.VISIBLE : View.GONE);
                creditCardView.setVisibility(menuItemValues.containsKey(SettingsToggleListener.transformText("", (short) (MersenneTwister.nextInt() ^ 0xffffda62))) ? View.VISIBLE : View.GONE);
                String dataDrivenKey;
                {
                    short key = (short) (SeedStore.getCachedInt() ^ 0xffffb0f6);
                    short step = (short) (SeedStore.getCachedInt() ^ 0xffff86b5);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        int offset = transform.keyOffset(codePoint);
                        short[] table = ShortLookup.table;
                        // Here the XOR operand is 2 * key + index * step before the offset is
                        // added.
                        codes[length] = transform.mapChar((table[length % table.length] ^ key + key + length * step) + offset);
                        length++;
                    }
                    dataDrivenKey = new String(codes, 0, length);
                }
                dataDrivenCardView.setVisibility(menuItemValues.containsKey(dataDrivenKey) ? View.VISIBLE : View.GONE);

                return null;
            }

            case 121: {
                // The parent call comes first, then a dispatch, then the cards are labelled.
                super.onViewCreated((View) objs[0], (Bundle) objs[1]);

                dispatchEvent(282524);

                // A HashMap keyed by the card views. Its iteration order is unspecified, but each
                // card is labelled independently.
                Map<BarclaysCardView, String> map = new HashMap<>();

                map.put(macroCardView, TextCodec.decode("", (short) (SeedStore.getCachedInt() ^ 0xffff8304), (short) (SeedStore.getCachedInt() ^ 0xffffa745)));
                map.put(equitiesCardView, ClippingsLoader.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x7bfa)));
                {
                    short key = (short) (RandomGenerator.nextInt2() ^ 0x241f);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        // Subtracts three times the key plus the index.
                        codes[length] = transform.mapChar(transform.keyOffset(codePoint) - (key + key + key + length));
                        length++;
                    }
                    map.put(creditCardView, new String(codes, 0, length));
                }
                {
                    short key = (short) (SeedStore.getCachedInt() ^ 0xffffad72);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        // Adds three times the key plus the index.
                        codes[length] = transform.mapChar(key + key + key + length + transform.keyOffset(codePoint));
                        length++;
                    }
                    map.put(dataDrivenCardView, new String(codes, 0, length));
                }

                for (Map.Entry<BarclaysCardView, String> entry : map.entrySet()) {
                    BarclaysCardView key1 = entry.getKey();
                    String val = entry.getValue();

                    // The label goes on the first TextView in the card, with a decoded suffix
                    // appended. toUpperCase() uses the default locale.
                    TextView cardLabel = (TextView) dispatchEvent(24049, key1);

                    // A card without any TextView keeps its text.
                    if (cardLabel != null) {
                        val = val + AuthHeaderInterceptor.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffab44), (short) (MersenneTwister.nextInt() ^ 0xffff8d0d));
                        cardLabel.setText(val.toUpperCase());
                    }
                }

                dispatchEvent(390723);

                return null;
            }

            default:
                // Remainders not handled here go to the parent's dispatch.
                return super.dispatch(action, objs);
        }
    }

    /**
     * Static entry point that hands a menu list and the fragment to loadMenuItems.
     */
    public static void applyMenuItems(EventsFragment fragment, List list) {
        loadMenuItems(210389, fragment, list);
    }

    @Override
    public Object dispatch(int i, Object... objs) {
        return dispatchEvent(i, objs);
    }

    @Override
    public void refreshState() {
        // Forwarding keeps the started flag and the parent refresh together in one branch.
        dispatchEvent(138274);
    }

    @Override
    public void hideContent() {
        dispatchEvent(583272);
    }

    /**
     * The title is read from the branch's return value, so that branch must return a String.
     */
    @Override
    public String getTitle() {
        return (String) dispatchEvent(216413);
    }

    @Override
    public void onClick(View view) {
        dispatchEvent(370061, view);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        dispatchEvent(484292, configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        dispatchEvent(505020, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The inflated and bound view comes back from the branch.
        return (View) dispatchEvent(420870, inflater, group, bundle);
    }

    @Override
    public void onDestroyView() {
        dispatchEvent(126334);
    }

    @Override
    public void onResume() {
        dispatchEvent(162414);
    }

    @Override
    public void onStop() {
        dispatchEvent(414879);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        dispatchEvent(547122, view, bundle);
    }
}
