/*
 * Runs the research page, which shows four cards and starts a publication subscription request for
 * whichever card the user taps. Every lifecycle override and callback forwards to dispatchInternal
 * with a fixed id, and the static helpers go through dispatchStatic; both reduce the id by a
 * modulus derived from MersenneTwister.nextInt() before switching. The research menu is loaded
 * either through AsyncJSONCache or through ResearchMenuManager. populateMenuItems turns the
 * returned items into menuMapping, which decides which cards are visible and supplies the query
 * sent on a click. The shown flag and the two Cancellable fields are the state the cases share:
 * requests are cancelled on stop and view destruction, and shown records whether content was last
 * hidden.
 */
package com.cyterex.barclayslive.app.live.fragment.ce;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.app.live.ui.generic.BarclaysCardView;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionListParser;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import app.live.support.CeResearchErrorListener;
import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.AnalystResultListener;
import app.live.support.SearchResultsListener;
import app.live.support.ResearchMappingSuccessListener;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.ResearchSubscribeListener;
import app.live.support.DeleteClippingsListener;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.ResearchRequestErrorListener;
import app.live.support.ResearchErrorListener2;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.ByteKey;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.NavigationServiceInitializer;
import app.live.support.TermsDialogClickListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.ResearchMenuListener2;
import app.live.support.VolleyDeliveryTask;
import app.live.support.SeedStore;
import app.live.support.ResearchRequestErrorListener3;
import app.live.support.RandomGenerator2;
import app.live.support.PublicationComparator2;
import app.live.support.StringDecoder;
import app.live.support.CeResearchSuccessListener;
import app.live.support.HashMixer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Research page showing the macro, equities, credit and data driven cards.
 */
public class CeResearchFragment extends PageFragment implements View.OnClickListener {
    /**
     * Log tag passed to the BLog calls in this class; it is assigned in the static block.
     */
    public static String logTag5;
    /**
     * Decoded once when the class loads, like the three keys after it.
     */
    public static final String menuKey;
    public static final String labelKey;
    public static final String resourceKey;
    public static final String tagKey;
    /**
     * Handle of the in-flight publication request. It is reassigned when a tapped card has a
     * mapped query, and cancelled and nulled by the cancel and destroy-view cases.
     */
    public Cancellable subscriptionRequest;
    /**
     * Handle of the in-flight research menu load; starting a new load cancels the previous handle
     * first.
     */
    public Cancellable menuRequest;
    /**
     * Created in the create case with the fragment's context, and used for the asynchronous menu
     * load when no copy is stored.
     */
    public AsyncJSONCache jsonCache;
    public ResearchMenuManager menuManager;
    /**
     * Card fields are filled by ButterKnife.bind and set to null by unbind, so they are null
     * before the view exists and after it is destroyed.
     */
    public BarclaysCardView dataDrivenCard;
    public CeSubscriptionsManager subscriptionsManager;
    /**
     * Read in the resume case, where a non-empty list skips the menu reload.
     */
    public List<ResearchMenuManager.ResearchMenuItem> menuItems;
    public BarclaysCardView creditCard;
    public BarclaysCardView macroCard;
    public BarclaysCardView equitiesCard;
    /**
     * Set to true together with super.hideContent and to false together with super.refreshState,
     * so it tells which of the two ran last. The cancel and resume cases use it to decide whether
     * to refresh.
     */
    public boolean shown = false;
    // Menu names of this screen mapped to their full queries.
    public final Map<String, String> menuMapping = new HashMap<>();

    // Decodes the encoded string constants.
    static {
        logTag5 = "";
        // Seeds are an int from SeedStore.getCachedInt() XORed with a constant and cast to short.
        // The cast keeps only the low 16 bits, and the value is sign-extended when it is added in
        // int arithmetic.
        short tagSeed1 = (short) (SeedStore.getCachedInt() ^ 0xffff95e2);
        short tagSeed2 = (short) (SeedStore.getCachedInt() ^ 0xffffc926);
        // The array is sized by the source's char length, an upper bound on the values the cursor
        // yields. Only the first tagLength entries become the String, through the code-point
        // constructor.
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CodeTransform transform = CodeTransform.forChar(ch);
            // Each value is mapped to a code by its CodeTransform, shifted by an offset that
            // depends on the seeds and the index, and mapped back to a character.
            tagCodes[tagLength] = transform.fromCode(transform.toCode(ch) - (tagSeed1 + tagLength) + tagSeed2);
            tagLength++;
        }
        logTag5 = new String(tagCodes, 0, tagLength);
        // Some constants are decoded by helpers in the support package, each taking the source and
        // one or two 16-bit seeds.
        menuKey = NavigationServiceInitializer.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffffa93f),
                (short) (SeedStore.getCachedInt() ^ 0xfffffefe));
        short labelSeed = (short) (SeedGenerator.getSeedInt() ^ 0x71dd);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            int ch = labelCursor.next();
            CodeTransform transform = CodeTransform.forChar(ch);
            int code = transform.toCode(ch);
            short[] table = ShortLookup.TABLE;
            // ShortLookup.TABLE is indexed modulo its length, so it repeats for strings longer
            // than the table. Because + binds tighter than ^, the table entry is XORed with
            // labelSeed + labelLength.
            labelCodes[labelLength] = transform.fromCode(code - (table[labelLength % table.length] ^ labelSeed + labelLength));
            labelLength++;
        }
        labelKey = new String(labelCodes, 0, labelLength);
        resourceKey = ByteKey.decode("", (short) (HashMixer.seed() ^ 0x7af2));
        short keySeed = (short) (MersenneTwister.nextInt() ^ 0xffff886e);
        int[] keyCodes = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.next();
            CodeTransform transform = CodeTransform.forChar(ch);
            keyCodes[keyLength] = transform.fromCode(transform.toCode(ch) - (keySeed ^ keyLength));
            keyLength++;
        }
        tagKey = new String(keyCodes, 0, keyLength);
    }

    /**
     * Central dispatcher for instance behaviour: the id is reduced once and matched against the
     * cases below. An unmatched value goes to super.dispatch as the reduced value, not the
     * original id. result stays null except in the title and view-creation cases.
     */
    private Object dispatchInternal(int id, Object... args) {
        Object result = null;
        // Because the modulus comes from MersenneTwister.nextInt() on each call, which case a
        // fixed id reaches depends on what that method returns.
        int reducedId = id % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (reducedId) {
            case 6:
                {
                    // Cancel pending requests.
                    Cancellable subscription = subscriptionRequest;
                    // Each handle is nulled after cancel, so later checks, such as the resume
                    // case's test that both are null, see no request pending.
                    if (subscription != null) {
                        subscription.cancel();
                        subscriptionRequest = null;
                    }
                    Cancellable menu = menuRequest;
                    if (menu != null) {
                        menu.cancel();
                        menuRequest = null;
                    }
                    // Content hidden for the cancelled work is restored only when shown says it
                    // was hidden.
                    if (this.shown) {
                        refreshState();
                    }
                    break;
                }
            case 7:
                {
                    // Load the research menu.
                    boolean primaryCached = DataFileProvider.ResearchMenu.MAPPING.isStored(getContext());
                    boolean secondaryCached = DataFileProvider.ResearchMenu.FILE.isStored(getContext());
                    // By precedence this reads (neither file stored) ||
                    // OfflineManager.dispatchState(498918). In that case the mapping is loaded
                    // asynchronously from menuManager.getMenuUrl(); otherwise
                    // dispatchStatic(354653) gets the fragment. The Boolean cast unboxes, so a
                    // null result would throw NullPointerException.
                    if (!primaryCached && !secondaryCached || (Boolean) OfflineManager.dispatchState(498918)) {
                        jsonCache.loadJsonAsync(DataFileProvider.ResearchMenu.MAPPING, menuManager.getMenuUrl(),
                                new ResearchMappingSuccessListener(this), new ResearchErrorListener2(this));
                        break;
                    }
                    dispatchStatic(354653, this);
                    break;
                }
            case 8:
                {
                    // Show the cards that have a mapped menu entry.
                    BarclaysCardView macroCard = this.macroCard;
                    // If any card is null, the view is not bound (for example after unbind), and
                    // the whole case is skipped, including the log.
                    if (macroCard != null && this.equitiesCard != null && this.creditCard != null && dataDrivenCard != null) {
                        short macroSeed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffaa0b);
                        int[] macroCodes = new int["".length()];
                        CharCursor macroCursor = new CharCursor("");
                        int macroLength = 0;
                        while (macroCursor.hasNext()) {
                            int ch = macroCursor.next();
                            CodeTransform transform = CodeTransform.forChar(ch);
                            macroCodes[macroLength] = transform.fromCode(macroSeed + macroSeed + macroSeed + macroLength + transform.toCode(ch));
                            macroLength++;
                        }
                        String macroKey = new String(macroCodes, 0, macroLength);
                        // A card is VISIBLE only when menuMapping holds its key, and GONE
                        // otherwise. The key rebuilt here must match the one populateMenuItems
                        // stores, which is the decoded key rather than the item's label.
                        macroCard.setVisibility(menuMapping.containsKey(macroKey) ? View.VISIBLE : View.GONE);
                        BarclaysCardView equitiesCard = this.equitiesCard;
                        // The click case rebuilds this same key with its own seed constants, and
                        // both results must agree for a tapped card to find its query.
                        short equitiesSeed1 = (short) (SeedStore.getCachedInt() ^ 0xffffe5c0);
                        short equitiesSeed2 = (short) (SeedStore.getCachedInt() ^ 0xfffff3cc);
                        int[] equitiesCodes = new int["".length()];
                        CharCursor equitiesCursor = new CharCursor("");
                        int equitiesLength = 0;
                        while (equitiesCursor.hasNext()) {
                            int ch = equitiesCursor.next();
                            CodeTransform transform = CodeTransform.forChar(ch);
                            equitiesCodes[equitiesLength] = transform.fromCode(equitiesSeed1 + equitiesLength + transform.toCode(ch) + equitiesSeed2);
                            equitiesLength++;
                        }
                        String equitiesKey = new String(equitiesCodes, 0, equitiesLength);
                        equitiesCard.setVisibility(menuMapping.containsKey(equitiesKey) ? View.VISIBLE : View.GONE);
                        BarclaysCardView creditCard = this.creditCard;
                        short creditSeed1 = (short) (RandomGenerator2.initSeedInt() ^ 0xffff93c8);
                        short creditSeed2 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffa539);
                        int[] creditCodes = new int["".length()];
                        CharCursor creditCursor = new CharCursor("");
                        int creditLength = 0;
                        while (creditCursor.hasNext()) {
                            int ch = creditCursor.next();
                            CodeTransform transform = CodeTransform.forChar(ch);
                            creditCodes[creditLength] = transform.fromCode(transform.toCode(ch) - (creditSeed1 + creditLength) - creditSeed2);
                            creditLength++;
                        }
                        String creditKey = new String(creditCodes, 0, creditLength);
                        creditCard.setVisibility(menuMapping.containsKey(creditKey) ? View.VISIBLE : View.GONE);
                        BarclaysCardView dataDrivenCard = this.dataDrivenCard;
                        short dataSeed1 = (short) (RandomLong.nextInt() ^ 0xffffd5a2);
                        short dataSeed2 = (short) (RandomLong.nextInt() ^ 0xfffff923);
                        int[] dataCodes = new int["".length()];
                        CharCursor dataCursor = new CharCursor("");
                        int dataLength = 0;
                        while (dataCursor.hasNext()) {
                            int ch = dataCursor.next();
                            CodeTransform transform = CodeTransform.forChar(ch);
                            dataCodes[dataLength] = transform.fromCode(transform.toCode(ch) - (dataLength * dataSeed2 ^ dataSeed1));
                            dataLength++;
                        }
                        String dataDrivenKey = new String(dataCodes, 0, dataLength);
                        dataDrivenCard.setVisibility(menuMapping.containsKey(dataDrivenKey) ? View.VISIBLE : View.GONE);
                        String tag = CeResearchFragment.logTag5;
                        boolean hasMacro = menuMapping.containsKey(macroKey);
                        String presentText = ClippingCommentSaveListener2.decode("", (short) (RandomLong.nextInt() ^ 0xffffe8eb));
                        short absentSeed = (short) (SeedGenerator.getSeedInt() ^ 0x22ab);
                        int[] absentCodes = new int["".length()];
                        CharCursor absentCursor = new CharCursor("");
                        int absentLength = 0;
                        while (absentCursor.hasNext()) {
                            int ch = absentCursor.next();
                            CodeTransform transform = CodeTransform.forChar(ch);
                            absentCodes[absentLength] = transform.fromCode(transform.toCode(ch) - (absentSeed + absentLength));
                            absentLength++;
                        }
                        String absentText = new String(absentCodes, 0, absentLength);
                        // One present or absent text per card, in macro, equities, credit, data
                        // driven order. The last test is negated with its branches swapped, which
                        // gives the same result as the others.
                        Object[] logArgs = {hasMacro ? presentText : absentText,
                                menuMapping.containsKey(equitiesKey) ? presentText : absentText,
                                menuMapping.containsKey(creditKey) ? presentText : absentText,
                                !menuMapping.containsKey(dataDrivenKey) ? absentText : presentText};
                        short formatSeed1 = (short) (MersenneTwister.nextInt() ^ 0xffff9b67);
                        short formatSeed2 = (short) (MersenneTwister.nextInt() ^ 0xffffef41);
                        int[] formatCodes = new int[""
                                .length()];
                        CharCursor formatCursor = new CharCursor("");
                        int formatLength = 0;
                        while (formatCursor.hasNext()) {
                            int ch = formatCursor.next();
                            CodeTransform transform = CodeTransform.forChar(ch);
                            int code = transform.toCode(ch);
                            short[] table = ShortLookup.TABLE;
                            // As in the static block, + binds before ^, so the table entry is
                            // XORed with formatSeed1 + formatSeed1 + formatLength * formatSeed2
                            // before code is added.
                            formatCodes[formatLength] = transform.fromCode((table[formatLength % table.length] ^ formatSeed1 + formatSeed1 + formatLength * formatSeed2) + code);
                            formatLength++;
                        }
                        // The decoded format string is passed to BLog.logVerbose with the four
                        // texts as its arguments.
                        BLog.logVerbose(tag, new String(formatCodes, 0, formatLength), logArgs);
                    }
                    break;
                }
            case 17:
                // Title comes from a string resource; getTitle casts this result to String.
                result = getString(R.string.action_navigation_research);
                break;
            case 21:
                this.shown = false;
                super.refreshState();
                break;
            case 96:
                {
                    // Base onCreate runs first. The managers and the cache are assigned before
                    // dispatchInternal(156293), so anything reached from that call can use
                    // menuManager, subscriptionsManager and jsonCache.
                    super.onCreate((Bundle) args[0]);
                    menuManager = ResearchRequestErrorListener3.researchMenuManager;
                    // The manager comes from a static dispatch call and is cast, so a result of
                    // any other type throws ClassCastException.
                    subscriptionsManager = (CeSubscriptionsManager) CeSubscriptionsManager.dispatchStatic(595111);
                    jsonCache = new AsyncJSONCache(getContext());
                    dispatchInternal(156293);
                    break;
                }
            case 100:
                {
                    LayoutInflater inflater = (LayoutInflater) args[0];
                    ViewGroup container = (ViewGroup) args[1];
                    Bundle savedInstanceState = (Bundle) args[2];
                    // attachToRoot is false because the fragment returns the view and the
                    // container attaches it. bind then fills the four card fields through
                    // CeResearchFragment$$ViewBinder.
                    View view = inflater.inflate(R.layout.fragment_ce_research, container, false);
                    result = view;
                    ButterKnife.bind(this, view);
                    break;
                }
            case 103:
                {
                    // unbind nulls the card fields, so any later visibility pass finds them null
                    // and does nothing. Both requests are then cancelled as in the cancel case.
                    super.onDestroyView();
                    ButterKnife.unbind(this);
                    Cancellable subscription = subscriptionRequest;
                    if (subscription != null) {
                        subscription.cancel();
                        subscriptionRequest = null;
                    }
                    Cancellable menu = menuRequest;
                    if (menu != null) {
                        menu.cancel();
                        menuRequest = null;
                    }
                    break;
                }
            case 117:
                super.onResume();
                // Refreshes only when content is hidden and no request is outstanding. After the
                // refresh, a non-empty menuItems ends the case; otherwise dispatchInternal(156293)
                // runs again.
                if (this.shown && subscriptionRequest == null && menuRequest == null) {
                    refreshState();
                    List<ResearchMenuManager.ResearchMenuItem> items = this.menuItems;
                    if (items != null && !items.isEmpty()) {
                        break;
                    }
                    dispatchInternal(156293);
                }
                break;
            case 120:
                {
                    super.onStop();
                    // Base onStop runs before dispatchInternal(348644).
                    dispatchInternal(348644);
                    break;
                }
            case 121:
                {
                    super.onViewCreated((View) args[0], (Bundle) args[1]);
                    // The cards are non-null here because onCreateView bound them, and a missing
                    // card view would already have thrown in bind.
                    this.macroCard.setOnClickListener(this);
                    this.equitiesCard.setOnClickListener(this);
                    this.creditCard.setOnClickListener(this);
                    dataDrivenCard.setOnClickListener(this);
                    // Listeners are set before dispatchInternal(90173), so any card that becomes
                    // visible is already clickable.
                    dispatchInternal(90173);
                    break;
                }
            case 205:
                this.shown = true;
                super.hideContent();
                break;
            case 3390:
                {
                    // The tapped view's id selects the card. Each branch rebuilds that card's key,
                    // looks up its query in menuMapping and records a CLICK event on a BUTTON with
                    // its own decoded label.
                    int cardId = ((View) args[0]).getId();
                    String cardKey;
                    String fullQuery;
                    if (cardId == R.id.macro_card_view) {
                        short macroSeed = (short) (RandomGenerator.nextInt2() ^ 0x6d04);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CodeTransform transform = CodeTransform.forChar(ch);
                            codes[length] = transform.fromCode(transform.toCode(ch) - (macroSeed + macroSeed + macroSeed + length));
                            length++;
                        }
                        cardKey = new String(codes, 0, length);
                        // menuMapping.get returns null when no mapping has been built or this
                        // card's entry is missing, which leads to the reload path below.
                        fullQuery = menuMapping.get(cardKey);
                        PublicationComparator2.usageAnalytic.trackEvent(getContext(), UsageAnalyticContext.Event.CLICK, UsageAnalyticContext.Type.BUTTON,
                                SubscriptionNavigationListener.decodeLabel("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffddc3)), null, null, null);
                    } else if (cardId == R.id.equities_card_view) {
                        short equitiesSeed1 = (short) (SeedStore.getCachedInt() ^ 0xffff9ac6);
                        short equitiesSeed2 = (short) (SeedStore.getCachedInt() ^ 0xffffa6b7);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CodeTransform transform = CodeTransform.forChar(ch);
                            codes[length] = transform.fromCode(equitiesSeed1 + length + transform.toCode(ch) + equitiesSeed2);
                            length++;
                        }
                        cardKey = new String(codes, 0, length);
                        fullQuery = menuMapping.get(cardKey);
                        PublicationComparator2.usageAnalytic.trackEvent(getContext(), UsageAnalyticContext.Event.CLICK, UsageAnalyticContext.Type.BUTTON,
                                TrackingRunnable.decrypt("",
                                (short) (RandomSeeds.nextSeed() ^ 0xffffcd29), (short) (RandomSeeds.nextSeed() ^ 0xffffe2e1)), null, null, null);
                    } else if (cardId == R.id.credit_card_view) {
                        short creditSeed1 = (short) (MersenneTwister.nextInt() ^ 0xffffe9c8);
                        short creditSeed2 = (short) (MersenneTwister.nextInt() ^ 0xffffb01a);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CodeTransform transform = CodeTransform.forChar(ch);
                            codes[length] = transform.fromCode(transform.toCode(ch) - (length * creditSeed2 ^ creditSeed1));
                            length++;
                        }
                        cardKey = new String(codes, 0, length);
                        fullQuery = menuMapping.get(cardKey);
                        UsageAnalytic analytic = PublicationComparator2.usageAnalytic;
                        Context context = getContext();
                        UsageAnalyticContext.Event event = UsageAnalyticContext.Event.CLICK;
                        UsageAnalyticContext.Type type = UsageAnalyticContext.Type.BUTTON;
                        short labelSeed = (short) (HashMixer.seed() ^ 0x54c9);
                        int[] labelCodes = new int["".length()];
                        CharCursor labelCursor = new CharCursor("");
                        int labelLength = 0;
                        while (labelCursor.hasNext()) {
                            int ch = labelCursor.next();
                            CodeTransform transform = CodeTransform.forChar(ch);
                            int code = transform.toCode(ch);
                            short[] table = ShortLookup.TABLE;
                            labelCodes[labelLength] = transform.fromCode((table[labelLength % table.length] ^ labelSeed + labelSeed + labelLength) + code);
                            labelLength++;
                        }
                        analytic.trackEvent(context, event, type, new String(labelCodes, 0, labelLength), null, null, null);
                    } else if (cardId == R.id.data_driven_card_view) {
                        short dataSeed = (short) (RandomSeeds.nextSeed() ^ 0xfffff4da);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CodeTransform transform = CodeTransform.forChar(ch);
                            codes[length] = transform.fromCode(transform.toCode(ch) - (dataSeed + length));
                            length++;
                        }
                        cardKey = new String(codes, 0, length);
                        fullQuery = menuMapping.get(cardKey);
                        PublicationComparator2.usageAnalytic.trackEvent(getContext(), UsageAnalyticContext.Event.CLICK, UsageAnalyticContext.Type.BUTTON,
                                DeleteClippingsListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffa511),
                                (short) (RandomLong.nextInt() ^ 0xffffbe93)), null, null, null);
                    } else {
                        // A click from any other view leaves both values null, and nothing further
                        // happens.
                        cardKey = null;
                        fullQuery = null;
                    }
                    if (cardKey != null) {
                        if (fullQuery != null) {
                            // A mapped query goes straight to dispatchStatic(504929) with the
                            // fragment, the key and the query.
                            dispatchStatic(504929, this, cardKey, fullQuery);
                            break;
                        }
                        // Mapping not loaded yet: reload the menu and subscribe once it arrives.
                        hideContent();
                        dispatchInternal(156293);
                        // Assigned after the reload call; it replaces any listener left from an
                        // earlier tap.
                        menuManager.listener = new ResearchMenuListener2(this, cardKey);
                    }
                    break;
                }
            case 3412:
                {
                    super.onConfigurationChanged((Configuration) args[0]);
                    // Captured after the base call and before the view is rebuilt, so content that
                    // was hidden is hidden again on the new layout.
                    boolean wasShown = this.shown;
                    // Without a view, for example before onCreateView or after onDestroyView, a
                    // configuration change does nothing more here.
                    if (getView() != null) {
                        ButterKnife.unbind(this);
                        ViewGroup parent = (ViewGroup) getView();
                        // The old children are removed and the layout is inflated into the
                        // existing root, which View.inflate attaches. Unbinding first and binding
                        // afterwards leaves the card fields pointing at the new views.
                        parent.removeAllViews();
                        View.inflate(getContext(), R.layout.fragment_ce_research, parent);
                        ButterKnife.bind(this, getView());
                        // Listeners must be set again because the new card views replace the old
                        // ones.
                        this.macroCard.setOnClickListener(this);
                        this.equitiesCard.setOnClickListener(this);
                        this.creditCard.setOnClickListener(this);
                        dataDrivenCard.setOnClickListener(this);
                        if (wasShown) {
                            hideContent();
                        }
                        dispatchInternal(90173);
                    }
                    break;
                }
            default:
                return super.dispatch(reducedId, args);
        }
        return result;
    }

    /**
     * Static counterpart of dispatchInternal for callers that hold only a fragment reference.
     * args[0] is the fragment in every case, and the id is reduced the same way. Unmatched ids
     * return null, as do all matched ones.
     */
    public static Object dispatchStatic(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                {
                    Fragment fragment = (CeResearchFragment) args[0];
                    String message = (String) args[1];
                    // getContext is null once the fragment is detached, and the toast is skipped
                    // then.
                    if (fragment.getContext() != null) {
                        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            case 4:
                {
                    CeResearchFragment fragment = (CeResearchFragment) args[0];
                    // The earlier menu load is cancelled before a new one starts, so menuRequest
                    // tracks only the latest load started here.
                    Cancellable previous = fragment.menuRequest;
                    if (previous != null) {
                        previous.cancel();
                    }
                    fragment.hideContent();
                    // The menu-items and mapping identifiers come from two config string
                    // resources. Both listeners receive the fragment.
                    fragment.menuRequest = fragment.menuManager.loadResearchMenu(fragment.getString(R.string.CONFIG_RCE_ALL_MENU_ITEMS),
                            fragment.getString(R.string.CONFIG_RCE_MAPPING_FOR_BCL_MENU), new CeResearchSuccessListener(fragment),
                            new CeResearchErrorListener(fragment));
                    break;
                }
            case 5:
                {
                    CeResearchFragment fragment = (CeResearchFragment) args[0];
                    Object[] logArgs = new Object[2];
                    String publicationKey = (String) args[1];
                    logArgs[0] = publicationKey;
                    String fullQuery = (String) args[2];
                    logArgs[1] = fullQuery;
                    BLog.logVerbose(CeResearchFragment.logTag5,
                            StringDecoder.decodeText("",
                            (short) (RandomGenerator2.initSeedInt() ^ 0xffff9c7c), (short) (RandomGenerator2.initSeedInt() ^ 0xfffffd23)), logArgs);
                    // Runs before subscriptionRequest is reassigned below, so anything it clears
                    // is the earlier request, not this one.
                    fragment.dispatchInternal(348644);
                    fragment.hideContent();
                    // The key is stored on the shared manager before the request is built and
                    // enqueued.
                    fragment.subscriptionsManager.subscriptionKey = publicationKey;
                    CeSubscriptionsManager manager = fragment.subscriptionsManager;
                    // Both listeners carry publicationKey along with the fragment.
                    ResearchSubscribeListener subscribeListener = new ResearchSubscribeListener(fragment, publicationKey);
                    ResearchRequestErrorListener errorListener = new ResearchRequestErrorListener(fragment, publicationKey);
                    short paramSeed = (short) (HashMixer.seed() ^ 0x6bec);
                    int[] paramCodes = new int["".length()];
                    CharCursor paramCursor = new CharCursor("");
                    int paramLength = 0;
                    while (paramCursor.hasNext()) {
                        int ch = paramCursor.next();
                        CodeTransform transform = CodeTransform.forChar(ch);
                        paramCodes[paramLength] = transform.fromCode(transform.toCode(ch) - (paramSeed + paramSeed + paramLength));
                        paramLength++;
                    }
                    // Five format arguments for the publication URL resource, in this order: the
                    // integers 3 and 75, two decoded parameters, and the card's full query.
                    Object[] urlArgs = new Object[5];
                    String firstParam = new String(paramCodes, 0, paramLength);
                    String secondParam = FavPickErrorListener5.decrypt("", (short) (SeedStore.getCachedInt() ^ 0xffffda8b));
                    EngineBase engine = manager.engine;
                    urlArgs[0] = 3;
                    urlArgs[1] = 75;
                    urlArgs[2] = firstParam;
                    urlArgs[3] = secondParam;
                    urlArgs[4] = fullQuery;
                    // formatUrl fills CONFIG_SERVER_URL_RESEARCH_PUBLICATION with urlArgs. The
                    // request takes null as its second argument and parses its response with
                    // CeSubscriptionListParser.
                    Request request = engine.createRequest(engine.formatUrl(R.string.CONFIG_SERVER_URL_RESEARCH_PUBLICATION, urlArgs), null,
                            new CeSubscriptionListParser(), subscribeListener, errorListener);
                    // enqueue returns the handle kept in subscriptionRequest, which the cancel and
                    // destroy-view cases cancel.
                    request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                    fragment.subscriptionRequest = engine.enqueue(request);
                    break;
                }
            case 9:
                {
                    // Build the menu mapping from the loaded menu items.
                    CeResearchFragment fragment = (CeResearchFragment) args[0];
                    List list = (List) args[1];
                    // A null or empty list leaves an existing mapping untouched.
                    if (list != null && !list.isEmpty()) {
                        // The mapping is rebuilt from scratch each time, so keys missing from the
                        // new list disappear.
                        fragment.menuMapping.clear();
                        String tag = CeResearchFragment.logTag5;
                        String countPrefix = TermsDialogClickListener.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x4deb),
                                (short) (SeedGenerator.getSeedInt() ^ 0x6f1a));
                        BLog.logVerbose(tag, new StringBuilder(countPrefix).append(list.size()).toString());
                        // The first pass only logs each non-null item's label and mappedId; the
                        // mapping is built in the second pass. The raw list is cast per element,
                        // so an element of another type throws ClassCastException.
                        for (ResearchMenuManager.ResearchMenuItem item : (List<ResearchMenuManager.ResearchMenuItem>) list) {
                            if (item != null) {
                                String itemTag = CeResearchFragment.logTag5;
                                String itemPrefix = VolleyDeliveryTask.decodeText("", (short) (RandomLong.nextInt() ^ 0xffff918d));
                                BLog.logVerbose(itemTag,
                                        new StringBuilder(itemPrefix).append(item.label)
                                        .append(AnalystResultListener.decodeString("",
                                        (short) (RandomGenerator2.initSeedInt() ^ 0xffff96f3))).append(item.mappedId).toString());
                            }
                        }
                        for (ResearchMenuManager.ResearchMenuItem item : (List<ResearchMenuManager.ResearchMenuItem>) list) {
                            if (item == null) {
                                continue;
                            }
                            String name = item.label;
                            if (name == null) {
                                continue;
                            }
                            // String.valueOf turns mappedId into text. An empty result, or one
                            // equal to the decoded excluded value, is not mapped and falls through
                            // to the info log with the label.
                            String fullQuery = String.valueOf(item.mappedId);
                            if (fullQuery != null) {
                                short excludedSeed1 = (short) (SeedStore.getCachedInt() ^ 0xffffe6e1);
                                short excludedSeed2 = (short) (SeedStore.getCachedInt() ^ 0xffff9da4);
                                int[] excludedCodes = new int["".length()];
                                CharCursor excludedCursor = new CharCursor("");
                                int excludedLength = 0;
                                while (excludedCursor.hasNext()) {
                                    int ch = excludedCursor.next();
                                    CodeTransform transform = CodeTransform.forChar(ch);
                                    excludedCodes[excludedLength] = transform.fromCode(transform.toCode(ch) - (excludedSeed1 + excludedLength) + excludedSeed2);
                                    excludedLength++;
                                }
                                if (!fullQuery.equals(new String(excludedCodes, 0, excludedLength)) && !fullQuery.isEmpty()) {
                                    short firstSeed1 = (short) (RandomSeeds.nextSeed() ^ 0xffffdc5a);
                                    short firstSeed2 = (short) (RandomSeeds.nextSeed() ^ 0xffffd106);
                                    int[] firstCodes = new int["".length()];
                                    CharCursor firstCursor = new CharCursor("");
                                    int firstLength = 0;
                                    while (firstCursor.hasNext()) {
                                        int ch = firstCursor.next();
                                        CodeTransform transform = CodeTransform.forChar(ch);
                                        firstCodes[firstLength] = transform.fromCode((firstLength * firstSeed2 ^ firstSeed1) + transform.toCode(ch));
                                        firstLength++;
                                    }
                                    String firstKey = new String(firstCodes, 0, firstLength);
                                    // Labels are compared, ignoring case, against four keys in
                                    // order. The first match is stored under the key as decoded,
                                    // not under the label, so lookups with the same key succeed.
                                    // For example, two items whose labels both equal firstKey
                                    // ignoring case share one entry, and the later item's query
                                    // wins.
                                    if (name.equalsIgnoreCase(firstKey)) {
                                        fragment.menuMapping.put(firstKey, fullQuery);
                                        continue;
                                    }
                                    String secondKey = SubscriptionSuccessListener.decode("", (short) (HashMixer.seed() ^ 0x6708));
                                    if (name.equalsIgnoreCase(secondKey)) {
                                        fragment.menuMapping.put(secondKey, fullQuery);
                                        continue;
                                    }
                                    short thirdSeed = (short) (SeedStore.getCachedInt() ^ 0xffffaa96);
                                    int[] thirdCodes = new int[""
                                            .length()];
                                    CharCursor thirdCursor = new CharCursor("");
                                    int thirdLength = 0;
                                    while (thirdCursor.hasNext()) {
                                        int ch = thirdCursor.next();
                                        CodeTransform transform = CodeTransform.forChar(ch);
                                        thirdCodes[thirdLength] = transform.fromCode(thirdSeed + thirdSeed + thirdLength + transform.toCode(ch));
                                        thirdLength++;
                                    }
                                    String thirdKey = new String(thirdCodes, 0, thirdLength);
                                    if (name.equalsIgnoreCase(thirdKey)) {
                                        fragment.menuMapping.put(thirdKey, fullQuery);
                                        continue;
                                    }
                                    String fourthKey = SearchResultsListener.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff896e));
                                    if (name.equalsIgnoreCase(fourthKey)) {
                                        fragment.menuMapping.put(fourthKey, fullQuery);
                                    }
                                    // Items whose query passed but whose label matches none of the
                                    // four keys are dropped without logging.
                                    continue;
                                }
                            }
                            // Reached only for a skipped query; the label is logged at info level.
                            String skipTag = CeResearchFragment.logTag5;
                            String skipPrefix = StringDecoder.decodeText("",
                                    (short) (HashMixer.seed() ^ 0x7d4b), (short) (HashMixer.seed() ^ 0x1bf6));
                            BLog.logInfo(skipTag, new StringBuilder(skipPrefix).append(name).toString());
                        }
                        String mappingTag = CeResearchFragment.logTag5;
                        short mappingSeed = (short) (HashMixer.seed() ^ 0x4df5);
                        int[] mappingCodes = new int["".length()];
                        CharCursor mappingCursor = new CharCursor("");
                        int mappingLength = 0;
                        while (mappingCursor.hasNext()) {
                            int ch = mappingCursor.next();
                            CodeTransform transform = CodeTransform.forChar(ch);
                            mappingCodes[mappingLength] = transform.fromCode(transform.toCode(ch) - (mappingSeed + mappingSeed + mappingLength));
                            mappingLength++;
                        }
                        String mappingPrefix = new String(mappingCodes, 0, mappingLength);
                        BLog.logVerbose(mappingTag, new StringBuilder(mappingPrefix).append(fragment.menuMapping.toString()).toString());
                        // After the rebuild, dispatchInternal(90173) runs, the same call made when
                        // the view is created and after a configuration change.
                        fragment.dispatchInternal(90173);
                        break;
                    }
                    if (!fragment.menuMapping.isEmpty()) {
                        break;
                    }
                    fragment.menuMapping.clear();
                    break;
                }
            default:
                return null;
        }
        return null;
    }

    /**
     * Public entry point that forwards the fragment and the raw item list to dispatchStatic.
     */
    public static void populateMenuItems(CeResearchFragment fragment, List list) {
        dispatchStatic(276515, fragment, list);
    }

    /**
     * Each override below passes its arguments to dispatchInternal with a fixed id, in the order
     * the matching case reads them. Only getTitle and onCreateView use the returned value.
     */
    @Override
    public Object dispatch(int id, Object... args) {
        return dispatchInternal(id, args);
    }

    @Override
    public void refreshState() {
        dispatchInternal(126252);
    }

    @Override
    public void hideContent() {
        dispatchInternal(330810);
    }

    @Override
    public String getTitle() {
        return (String) dispatchInternal(300567);
    }

    @Override
    public void onClick(View view) {
        dispatchInternal(544380, view);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        dispatchInternal(117621, configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        dispatchInternal(174415, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return (View) dispatchInternal(312672, inflater, group, bundle);
    }

    @Override
    public void onDestroyView() {
        dispatchInternal(168411);
    }

    @Override
    public void onResume() {
        dispatchInternal(198480);
    }

    @Override
    public void onStop() {
        dispatchInternal(72252);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        dispatchInternal(246572, view, bundle);
    }
}
