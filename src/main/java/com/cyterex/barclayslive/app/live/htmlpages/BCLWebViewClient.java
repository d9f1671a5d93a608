/*
 * Routes every link and resource load of an in-app WebView to native screens, research requests,
 * bundled asset files or outside apps. shouldOverrideUrlLoading maps each URL to a request type,
 * parses it with UriParser and branches on the parsed type. The branches open fragments on the
 * NavigationActivity or start research requests, whose Cancellable is kept in pendingRequest so
 * that one request is tracked at a time. onPageFinished asks the NativeDeviceBridge to adjust the
 * loaded page and then copies changed cookies into the shared BarclaysCookieManager. The two error
 * callbacks load fallback pages, and shouldInterceptRequest serves matching paths from assets.
 * dispatch and dispatchStatic reach the same handlers through integer codes reduced by a
 * seed-derived divisor.
 */
package com.cyterex.barclayslive.app.live.htmlpages;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.fragment.AbstractPublicationFragment;
import com.cyterex.barclayslive.app.live.fragment.AnalystFragment;
import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment.FragmentType;
import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.parser.CompanySelectedUri;
import com.cyterex.barclayslive.app.live.parser.LaunchPageUri;
import com.cyterex.barclayslive.app.live.parser.LegalUri;
import com.cyterex.barclayslive.app.live.parser.ParsedUri;
import com.cyterex.barclayslive.app.live.parser.PublicationUri;
import com.cyterex.barclayslive.app.live.parser.ResearchPublicationUri;
import com.cyterex.barclayslive.app.live.parser.UriParser;
import com.cyterex.barclayslive.app.live.parser.UriParserException;
import com.cyterex.barclayslive.app.live.util.BarclaysCookieManager;
import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.research.ResearchData;
import com.cyterex.barclayslive.sdk.research.ResearchEngine;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.vendor.SupportedVendorParser;
import com.cyterex.live.R;

import app.live.support.AnalystResultListener;
import app.live.support.BrandingTagCallback;
import app.live.support.ByteKey;
import app.live.support.CharCursor;
import app.live.support.CharShifter;
import app.live.support.ClientErrorListener;
import app.live.support.CodeTransform;
import app.live.support.DualKeyCodec;
import app.live.support.HashMixer;
import app.live.support.HeaderTagCallback;
import app.live.support.LiteralCodec;
import app.live.support.LoginLinkClickListener;
import app.live.support.MaskedText;
import app.live.support.MersenneTwister;
import app.live.support.MultimediaServiceInitializer;
import app.live.support.OffsetCodec;
import app.live.support.PairKeyCodec;
import app.live.support.PublicationLaunchListener;
import app.live.support.PublicationSuccessListener;
import app.live.support.QuickPickCallback;
import app.live.support.RandomGenerator;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.RandomSource;
import app.live.support.ResearchSuccessListener3;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.SessionPreferenceCallback;
import app.live.support.ShortLookup;
import app.live.support.SingleKeyCodec;
import app.live.support.SplitKeyCodec;
import app.live.support.StringScrambler;
import app.live.support.SymbolCodec;
import app.live.support.TableCodec;
import app.live.support.TextCodec;
import app.live.support.WebRequestVendorCheck;
import app.live.support.WebViewAlertErrorListener;
import app.live.support.WebViewClientCallback;
import app.live.support.WebViewErrorListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class provides a client implementation of a web view that will be used by the integrated web view to determine routing of all links.
 */
public class BCLWebViewClient extends WebViewClient{
    /** The tag for Android logging. */
    public static String logTag;

    /** Text decoded when the class is loaded. */
    public static final String LABEL;

    /** The {@link NavigationActivity} that this Client extends across. */
    public final NavigationActivity   activity;

    /** The {@link PageFragment} that this Client extends across. */
    public final PageFragment         fragment;

    /** A reference to the device capabilities bridge. */
    public final NativeDeviceBridge deviceBridge;

    /** An engine for requesting research */
    public final ResearchEngine researchEngine;

    /** Error Listener To Handle Webview Errors */
    public final ErrorListener errorListener;

    /** In progress research request. */
    public Cancellable         pendingRequest;

    /**
     * A listener for research results requested by this client.
     */
    public final SuccessListener<ResearchData> researchListener = new ResearchSuccessListener3( this );

    static {
        // logTag is set once, when the class loads, from TextCodec with a key XORed with
        // SeedGenerator's seed; every log call in this class and dispatchStatic code 3 use this
        // same value.
        logTag = TextCodec.decode( "", (short)( SeedGenerator.getSeedInt() ^ 0xfc7 ) );
        // The key depends on SeedStore's cached seed, so LABEL is only meaningful if that seed is
        // ready when this class initialises.
        short labelKey = (short)( SeedStore.getCachedInt() ^ 0xffffdcdf );
        // There is one slot per character of the literal; labelLength counts the slots the loop
        // fills, and only that many become the String.
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor( "" );
        int labelLength = 0;
        // Each character is handled by the CodeTransform picked for it: it is decoded to a number,
        // shifted and encoded back.
        while( labelCursor.hasNext() ) {
            int c = labelCursor.next();
            CodeTransform transform = CodeTransform.of( c );
            // The shift is three times the key plus the position, so the same character at
            // positions 0 and 1 gives results one apart.
            labelCodes[labelLength] = transform.encode( labelKey + labelKey + labelKey + labelLength + transform.decode( c ) );
            labelLength++;
        }
        // Only the first labelLength codes are used, so untouched trailing slots never reach
        // LABEL.
        LABEL = new String( labelCodes, 0, labelLength );
    }

    /**
     * Constructor.
     *
     * @param fragment The {@link PageFragment} that this client is for.
     * @param deviceBridge A reference to the device's capabilities bridge.
     */
    public BCLWebViewClient(final PageFragment fragment, final NativeDeviceBridge deviceBridge) {
        // Field initializers run before this body, so researchListener has already received this
        // while activity, fragment and the other final fields were still unset; fragment must be
        // non-null because it is dereferenced on the next line.
        this.fragment = fragment;
        // activity is taken from the fragment; shouldOverrideUrlLoading skips all routing when it
        // is null.
        this.activity = this.fragment.getNavigationActivity();

        // One ResearchEngine per client, bound to the activity, serves the research, news, market
        // and publication requests made below.
        this.researchEngine = new ResearchEngine( this.activity );
        this.deviceBridge = deviceBridge;
        // The alert error listener receives this client and the activity; it is the error path for
        // every research request this client starts.
        this.errorListener = new WebViewAlertErrorListener( this, this.activity );
    }

    /**
     * @param view The WebView that is initiating the callback.
     * @param request The {@link WebResourceRequest} used to request the resource.
     * @param error The {@link WebResourceError} received.
     */
    @Override
    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error){
        // The full request URL string is what the pattern below is matched against.
        final String endPoint = request.getUrl().toString();
        // The regular expression is built character by character, with a key from SeedGenerator's
        // seed.
        short patternKey = (short)( SeedGenerator.getSeedInt() ^ 0x354 );
        int[] patternCodes = new int["".length()];
        CharCursor patternCursor = new CharCursor( "" );
        int patternLength = 0;
        while( patternCursor.hasNext() ) {
            int c = patternCursor.next();
            CodeTransform transform = CodeTransform.of( c );
            // Each character moves down by twice the key plus its index.
            patternCodes[patternLength] = transform.encode( transform.decode( c ) - ( patternKey + patternKey + patternLength ) );
            patternLength++;
        }
        // String.matches requires the whole URL to fit the pattern, not only a part; a matching
        // URL is left alone and no fallback runs.
        boolean foundURL = endPoint.matches( new String( patternCodes, 0, patternLength ) );

        if( !foundURL ) {
            // When the supported vendor list is already usable for this activity, the view is sent
            // straight to a fallback address from TextCodec.
            if ( DataFileProvider.SupportedVendors.VENDORS.isUsable( this.activity ) ) {
                view.loadUrl( TextCodec.decode( "", (short)( RandomSeeds.nextSeed() ^ 0xffffb41b ) ) );
            } else {
                // Otherwise the vendor list is loaded asynchronously: WebRequestVendorCheck gets
                // this client and the failed request to act once the list arrives, and
                // WebViewErrorListener gets the view for the failure path. This override does not
                // call super.
                new AsyncJSONCache( this.activity )
                    .loadJsonAsync( DataFileProvider.SupportedVendors.VENDORS,
                                    new SupportedVendorParser(),
                                    new WebRequestVendorCheck( this, request ),
                                    new WebViewErrorListener( this, view ) );
            }
        }
    }

    /**
     * Routes an operation code to the matching handler of this client.
     *
     * @param code The operation code.
     * @param args The arguments of the operation.
     *
     * @return The result of the operation, or null.
     */
    public Object dispatch(final int code, final Object... args) {
        // result stays null for cases that call void handlers, so only codes reaching cases 15 and
        // 16 return a value.
        Object result = null;
        // The divisor comes from SeedStore's cached seed on each call. For a divisor d, codes 6, d
        // + 6 and 2d + 6 all reach case 6. Java's % keeps the sign of code, so a negative code
        // gives a negative remainder and falls to default.
        switch( code % ( 0x83c49a4c ^ SeedStore.getCachedInt() ) ) {
            case 1:
                // Code 1 cancels the in-flight research request, if any.
                this.cancelPendingRequest();
                break;
            case 6:
                // Arguments are cast without checks, so a wrong type or a too-short array throws
                // ClassCastException or ArrayIndexOutOfBoundsException back to the caller.
                this.handleEvent( (PublicationUri) args[0] );
                break;
            case 7:
                this.requestPublication( (String) args[0] );
                break;
            case 8:
                // Code 8 opens a web view fragment with the toolbar shown.
                this.handleEvent( (FragmentType) args[0], (String) args[1], (String) args[2] );
                break;
            case 9:
                // args[3] is unboxed, so a null Boolean throws NullPointerException.
                this.handleEvent( (FragmentType) args[0], (String) args[1], (String) args[2], (Boolean) args[3] );
                break;
            case 10:
                // Code 10 installs a new pending request after cancelling the old one.
                this.handleEvent( (Cancellable) args[0] );
                break;
            case 11:
                // Code 11 runs the cookie sync for the given URL alone, without the page-finish
                // steps.
                this.syncCookies( (String) args[0] );
                break;
            case 12:
                // Code 12 runs the full page-finish handling, which ends with the same cookie
                // sync.
                this.onPageFinished( (WebView) args[0], (String) args[1] );
                break;
            case 13:
                // Code 13 reaches the four-argument error callback; args[1] must be a non-null
                // Integer.
                this.onReceivedError( (WebView) args[0], ((Integer) args[1]).intValue(), (String) args[2], (String) args[3] );
                break;
            case 15:
                // Codes 15 and 16 return the WebView callbacks' results: a WebResourceResponse, or
                // a Boolean that is true on every normal return.
                result = this.shouldInterceptRequest( (WebView) args[0], (WebResourceRequest) args[1] );
                break;
            case 16:
                result = this.shouldOverrideUrlLoading( (WebView) args[0], (String) args[1] );
                break;
            default:
                // Remainders with no case, such as 0, 2, 3, 4, 5 and 14, return null and do
                // nothing.
                return null;
        }
        // For the void cases this is still the initial null.
        return result;
    }

    /**
     * Routes a static operation code.
     *
     * @param code The operation code.
     * @param args The arguments of the operation.
     *
     * @return The result of the operation, or null.
     */
    public static Object dispatchStatic(final int code, final Object... args) {
        // Declared as String because the only value-returning case yields logTag.
        String result = null;
        // The same divisor as dispatch is used, and the static cases 2 and 3 fall on remainders
        // that dispatch leaves unused.
        switch( code % ( 0x83c49a4c ^ SeedStore.getCachedInt() ) ) {
            // Code 2 finishes a request from outside the instance; args[0] must be a
            // BCLWebViewClient.
            case 2: {
                final BCLWebViewClient client = (BCLWebViewClient) args[0];
                // The spinner that handleEvent(Cancellable) showed is hidden.
                client.fragment.hideSpinner();
                // The reference is dropped without calling cancel, unlike cancelPendingRequest, so
                // the request object is not touched.
                client.pendingRequest = null;
                break;
            }
            case 3:
                // Code 3 returns the tag that the static initialiser set.
                result = logTag;
                break;
            default:
                // Any other code returns null.
                return null;
        }
        return result;
    }

    /**
     * @param view The Web View that will load the new URL.
     * @param url The new URL to load.
     *
     * @return Whether this client overrides the URL request.
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

        // fragment was dereferenced in the constructor, so this check mainly covers a null
        // activity; in that case nothing is routed but true is still returned, so the WebView does
        // not load the URL.
        if( (this.activity != null) && (this.fragment != null) ) {
            // The method name and url are logged together below, through a format string built in
            // the following loop.
            final String methodName = LiteralCodec.decode( "", (short)( HashMixer.seed() ^ 0xffff913b ) );
            short formatKey = (short)( RandomLong.nextInt() ^ 0x6d08 );
            int[] formatCodes = new int["".length()];
            CharCursor formatCursor = new CharCursor( "" );
            int formatLength = 0;
            while( formatCursor.hasNext() ) {
                int c = formatCursor.next();
                CodeTransform transform = CodeTransform.of( c );
                // Each format character moves down by the key plus its index.
                formatCodes[formatLength] = transform.encode( transform.decode( c ) - ( formatKey + formatLength ) );
                formatLength++;
            }
            // BLog.dispatchLog takes a leading code, the tag, the format and its arguments.
            BLog.dispatchLog( 444823, logTag, new String( formatCodes, 0, formatLength ), new Object[]{ methodName, url } );

            // FileStorageManager turns the raw url into the string that is matched and parsed
            // below; it must be non-null, because hashCode is called on it next.
            String requestType = (String) FileStorageManager.dispatchFileOps( 577092, url );

            // Maps some request types onto others before parsing.
            switch( requestType.hashCode() ) {
                // The hash code only picks a candidate case and equals confirms it, so a different
                // string with the same hash keeps its value.
                case -1691882787:
                    // A confirmed match is replaced by another text from SingleKeyCodec before
                    // parsing.
                    if( requestType.equals( AnalystResultListener.decodeText( "", (short)( SeedGenerator.getSeedInt() ^ 0x3f27 ) ) ) ) {
                        // The replacement reaches UriParser in place of the original request type.
                        requestType = SingleKeyCodec.decode( "", (short)( HashMixer.seed() ^ 0xfffff175 ) );
                    }
                    break;
                case -642011416:
                    if( requestType.equals( SymbolCodec.decode( "", (short)( RandomLong.nextInt() ^ 0x65ee ) ) ) ) {
                        // This replacement is built with a ShortLookup key chosen by the position
                        // modulo the table length, combined with a key from RandomGenerator.
                        short typeKey = (short)( RandomGenerator.nextSeedInt() ^ 0xffffea9e );
                        int[] typeCodes = new int["".length()];
                        CharCursor typeCursor = new CharCursor( "" );
                        int typeLength = 0;
                        while( typeCursor.hasNext() ) {
                            int c = typeCursor.next();
                            CodeTransform transform = CodeTransform.of( c );
                            int decoded = transform.decode( c );
                            short[] keys = ShortLookup.KEYS;
                            // In Java, + binds tighter than ^, so the shift is keys[i] ^ (typeKey
                            // + i). With keys[1] = 5, typeKey = 2 and i = 1 this gives 5 ^ 3 = 6,
                            // not (5 ^ 2) + 1 = 8.
                            typeCodes[typeLength] = transform.encode( decoded - ( keys[typeLength % keys.length] ^ typeKey + typeLength ) );
                            typeLength++;
                        }
                        // Only the filled slots form the new request type.
                        requestType = new String( typeCodes, 0, typeLength );
                    }
                    break;
                case 1791063697:
                    // The text to compare and its replacement each use two key values from one
                    // seed source.
                    if( requestType.equals( OffsetCodec.decode( "", (short)( RandomSeeds.nextSeed() ^ 0xffffddae ), (short)( RandomSeeds.nextSeed() ^ 0xffff935b ) ) ) ) {
                        requestType = SplitKeyCodec.decode( "", (short)( SeedGenerator.getSeedInt() ^ 0x6b7a ), (short)( SeedGenerator.getSeedInt() ^ 0x2edf ) );
                    }
                    break;
                // Here the text to compare is built only after the hash matches, by a loop instead
                // of a codec call.
                case 1871553424: {
                    short matchKey = (short)( SeedStore.getCachedInt() ^ 0xffffe414 );
                    short matchStep = (short)( SeedStore.getCachedInt() ^ 0xffff83a8 );
                    int[] matchCodes = new int["".length()];
                    CharCursor matchCursor = new CharCursor( "" );
                    int matchLength = 0;
                    while( matchCursor.hasNext() ) {
                        int c = matchCursor.next();
                        CodeTransform transform = CodeTransform.of( c );
                        int decoded = transform.decode( c );
                        short[] keys = ShortLookup.KEYS;
                        // The shift added to each character is keys[i] ^ (2·matchKey +
                        // i·matchStep), because + and * bind tighter than ^.
                        matchCodes[matchLength] = transform.encode( ( keys[matchLength % keys.length] ^ matchKey + matchKey + matchLength * matchStep ) + decoded );
                        matchLength++;
                    }
                    // Only an exact match is replaced; any other string with this hash passes
                    // through unchanged.
                    if( requestType.equals( new String( matchCodes, 0, matchLength ) ) ) {
                        // On a match, the replacement moves each character by the offset minus the
                        // key plus its index.
                        short typeKey = (short)( RandomGenerator.nextSeedInt() ^ 0xffffd362 );
                        short typeOffset = (short)( RandomGenerator.nextSeedInt() ^ 0xffffe40e );
                        int[] typeCodes = new int["".length()];
                        CharCursor typeCursor = new CharCursor( "" );
                        int typeLength = 0;
                        while( typeCursor.hasNext() ) {
                            int c = typeCursor.next();
                            CodeTransform transform = CodeTransform.of( c );
                            // Example: with key 3 and offset 5, the character at index 2 moves by
                            // 5 − (3 + 2) = 0.
                            typeCodes[typeLength] = transform.encode( transform.decode( c ) - ( typeKey + typeLength ) + typeOffset );
                            typeLength++;
                        }
                        requestType = new String( typeCodes, 0, typeLength );
                    }
                    break;
                }
                default:
                    break;
            }

            try{
                // UriParser.parse throws UriParserException for input it can't parse; the
                // exception is caught at the end and only logged.
                ParsedUri parsedUri = UriParser.parse( requestType );
                // Each branch below handles one parsed type; types without a branch reach default
                // and are handed to another app.
                switch( parsedUri.type ) {
                    case LAUNCH_PAGE: {
                        LaunchPageUri launchPageUri = (LaunchPageUri) parsedUri;
                        // Launch pages open as STANDARD web view fragments.
                        FragmentType type = FragmentType.STANDARD;
                        // Path and query are passed on without scheme or host.
                        String content = launchPageUri.getPathAndQuery();
                        short titleKey = (short)( RandomSource.initSeedInt() ^ 0xffff8b9d );
                        int[] titleCodes = new int["".length()];
                        CharCursor titleCursor = new CharCursor( "" );
                        int titleLength = 0;
                        while( titleCursor.hasNext() ) {
                            int c = titleCursor.next();
                            CodeTransform transform = CodeTransform.of( c );
                            int decoded = transform.decode( c );
                            short[] keys = ShortLookup.KEYS;
                            titleCodes[titleLength] = transform.encode( decoded - ( keys[titleLength % keys.length] ^ titleKey + titleLength ) );
                            titleLength++;
                        }
                        // The title comes from a query parameter whose name is built above; it may
                        // be null.
                        String s = launchPageUri.getQueryParameter( new String( titleCodes, 0, titleLength ) );
                        // The second parameter controls the toolbar flag.
                        String s1 = launchPageUri.getQueryParameter( SingleKeyCodec.decode( "", (short)( MersenneTwister.nextSeed() ^ 0x6034 ) ) );
                        // A missing parameter gives true. When present, Boolean.parseBoolean gives
                        // true only for "true" in any letter case, so "yes" or "1" hide the
                        // toolbar.
                        this.handleEvent( type, content, s, s1 != null ? Boolean.parseBoolean( s1 ) : true );
                        break;
                    }
                    case LEGAL: {
                        final LegalUri legalUri = (LegalUri) parsedUri;
                        // host may be null, and a null host skips the rename check below.
                        String host = legalUri.uri.getHost();

                        // A host equal to the built name, ignoring case, is replaced by another
                        // built name before use.
                        if( host != null && host.equalsIgnoreCase( DualKeyCodec.decode( "", (short)( RandomLong.nextInt() ^ 0x1d8c ), (short)( RandomLong.nextInt() ^ 0x38ae ) ) ) ) {
                            host = SplitKeyCodec.decode( "",
                                                         (short)( RandomSeeds.nextSeed() ^ 0xffffdc7b ),
                                                         (short)( RandomSeeds.nextSeed() ^ 0xffffbefa ) );
                        }

                        // The legal section gets a relative URI string: the path is the host, and
                        // the query is copied still encoded, so its escapes are not applied twice.
                        this.fragment.showLegalSection(
                            new Uri.Builder()
                                    .path( host )
                                    .encodedQuery( legalUri.uri.getEncodedQuery() )
                                .toString() );
                        break;
                    }
                    case RESEARCH:
                        // requestResearch returns a Cancellable. handleEvent(Cancellable) cancels
                        // any earlier request, shows the spinner and keeps this one until
                        // researchListener or errorListener handles the outcome.
                        this.handleEvent( this.researchEngine.requestResearch( parsedUri.getPathAndQuery(), researchListener, errorListener ) );
                        break;

                    case NEWS:
                        // News links take the same research path as RESEARCH.
                        this.handleEvent( this.researchEngine.requestResearch( parsedUri.getPathAndQuery(), researchListener, errorListener ) );
                        break;

                    case MARKET:
                        // Market links do the same.
                        this.handleEvent( this.researchEngine.requestResearch( parsedUri.getPathAndQuery(), researchListener, errorListener ) );
                        break;

                    case EXTERNAL_PAGE: {
                        // createFragment is called with a leading code, the activity, the type and
                        // the full parsed URI, and its result is cast to WebViewFragment.
                        final WebViewFragment events = (WebViewFragment) WebViewFragment.createFragment( 348650, this.activity, FragmentType.EXTERNAL, parsedUri.uri.toString() );
                        this.activity.addFragmentToTop( events );
                        break;
                    }
                    case COMPANY_PAGE: {
                        // Company pages get the COMPANY type, which the COMPANY_SELECTED branch
                        // below checks to decide on title and page data.
                        final WebViewFragment company = (WebViewFragment) WebViewFragment.createFragment( 348650, this.activity, FragmentType.COMPANY, parsedUri.uri.toString() );
                        this.activity.addFragmentToTop( company );
                        break;
                    }
                    case COMPANY_SELECTED: {
                        // Only a WebViewFragment can show a selected company; in any other
                        // fragment the link is dropped.
                        if( this.fragment instanceof WebViewFragment ) {
                            final WebViewFragment webViewFragment = (WebViewFragment) this.fragment;
                            final CompanySelectedUri companySelectedUri = (CompanySelectedUri) parsedUri;
                            // isCompany decides both the title rule and whether page data is
                            // built.
                            boolean isCompany = webViewFragment.fragmentType == FragmentType.COMPANY;

                            String ticker;
                            // The company query is used when present; otherwise a query parameter
                            // named by the loop below gives the ticker, which may be null.
                            if( companySelectedUri.getCompanyQuery() != null ) {
                                ticker = companySelectedUri.getCompanyQuery();
                            }
                            else {
                                // The parameter name is built with a ShortLookup key and a key
                                // from RandomGenerator.
                                short tickerKey = (short)( RandomGenerator.nextSeedInt() ^ 0xfffff6d2 );
                                int[] tickerCodes = new int["".length()];
                                CharCursor tickerCursor = new CharCursor( "" );
                                int tickerLength = 0;
                                while( tickerCursor.hasNext() ) {
                                    int c = tickerCursor.next();
                                    CodeTransform transform = CodeTransform.of( c );
                                    int decoded = transform.decode( c );
                                    short[] keys = ShortLookup.KEYS;
                                    tickerCodes[tickerLength] = transform.encode( ( keys[tickerLength % keys.length] ^ tickerKey + tickerKey + tickerLength ) + decoded );
                                    tickerLength++;
                                }
                                ticker = companySelectedUri.getQueryParameter( new String( tickerCodes, 0, tickerLength ) );
                            }

                            String title = companySelectedUri.getCompanyPath();
                            // Outside a company page the header comes from string resources: the
                            // ticker form when a ticker exists, otherwise the plain header, but
                            // only when the URI gives no company path.
                            if( !isCompany ) {
                                if( ticker != null ) {
                                    title = this.activity.getResources()
                                                         .getString( R.string.creditcenter_header_text_ticker, ticker );
                                }
                                else if( title == null ) {
                                    title = this.activity.getResources()
                                                         .getString( R.string.creditcenter_header_text );
                                }
                            }
                            // The ticker is used as the title only when title is null and ticker
                            // is not. On a company page with path null and ticker "ABC" the title
                            // is "ABC"; with path "x" it is "x"; with both null it is null.
                            // Outside a company page the title is already non-null here.
                            webViewFragment.title = title != null || ticker == null ? title : ticker;

                            if( isCompany ) {
                                // valueKey and nameField are the two JSON keys of each page-data
                                // entry.
                                final String valueKey = MaskedText.reveal( "", (short)( HashMixer.seed() ^ 0xffffe2c7 ) );
                                short nameKey = (short)( RandomGenerator.nextSeedInt() ^ 0xffffdaa4 );
                                short nameStep = (short)( RandomGenerator.nextSeedInt() ^ 0xffffd5f9 );
                                int[] nameCodes = new int["".length()];
                                CharCursor nameCursor = new CharCursor( "" );
                                int nameLength = 0;
                                while( nameCursor.hasNext() ) {
                                    int c = nameCursor.next();
                                    CodeTransform transform = CodeTransform.of( c );
                                    int decoded = transform.decode( c );
                                    short[] keys = ShortLookup.KEYS;
                                    // The shift for the name field is keys[i] ^ (2·nameKey +
                                    // i·nameStep), added to the character.
                                    nameCodes[nameLength] = transform.encode( ( keys[nameLength % keys.length] ^ nameKey + nameKey + nameLength * nameStep ) + decoded );
                                    nameLength++;
                                }
                                final String nameField = new String( nameCodes, 0, nameLength );
                                try {
                                    // The page data is an array of two objects, each holding one
                                    // name and one value.
                                    JSONArray array = new JSONArray();
                                    JSONObject jSONObject = new JSONObject();
                                    short labelKey = (short)( RandomSource.initSeedInt() ^ 0xffffc3fb );
                                    short labelStep = (short)( RandomSource.initSeedInt() ^ 0xffffa0f6 );
                                    int[] labelCodes = new int["".length()];
                                    CharCursor labelCursor = new CharCursor( "" );
                                    int labelLength = 0;
                                    while( labelCursor.hasNext() ) {
                                        int c = labelCursor.next();
                                        CodeTransform transform = CodeTransform.of( c );
                                        int decoded = transform.decode( c );
                                        short[] keys = ShortLookup.KEYS;
                                        labelCodes[labelLength] = transform.encode( decoded - ( keys[labelLength % keys.length] ^ labelLength * labelStep + labelKey ) );
                                        labelLength++;
                                    }
                                    // The first entry pairs a built label with the ticker.
                                    // Android's JSONObject.put removes the key when the value is
                                    // null, so a null ticker leaves this entry without a value
                                    // key.
                                    array.put( jSONObject.put( nameField, new String( labelCodes, 0, labelLength ) ).put( valueKey, ticker ) );
                                    JSONObject jSONObject1 = new JSONObject();
                                    String secondLabel = SymbolCodec.decode( "", (short)( MersenneTwister.nextSeed() ^ 0x608e ) );
                                    // The second entry holds 2 when the company query is present
                                    // and non-empty, else 3. An empty query string counts as
                                    // absent here, although it was still taken as the ticker
                                    // above.
                                    array.put( jSONObject1.put( nameField, secondLabel )
                                                          .put( valueKey, companySelectedUri.getCompanyQuery() != null && !companySelectedUri.getCompanyQuery()
                                                                                                                                           .isEmpty() ? 2 : 3 ) );
                                    webViewFragment.pageData = array;
                                }
                                catch( JSONException e ) {
                                    // A JSONException is rethrown unchecked, so it leaves
                                    // shouldOverrideUrlLoading instead of reaching the
                                    // UriParserException catch.
                                    throw new RuntimeException( e );
                                }
                            }
                            // loadContent runs on every WebViewFragment that reaches this branch,
                            // after the title and any page data are set.
                            webViewFragment.loadContent();
                        }
                        break;
                    }
                    case ANALYST: {
                        // Analyst links always open a new AnalystFragment on top.
                        AbstractPublicationFragment analystFragment = new AnalystFragment();
                        String query = parsedUri.getPathAndQuery();
                        // The path and query are parsed again as a Uri only to read one query
                        // parameter.
                        final Uri url2 = Uri.parse( query );

                        short cidKey = (short)( MersenneTwister.nextSeed() ^ 0x32fc );
                        short cidOffset = (short)( MersenneTwister.nextSeed() ^ 0x1ce5 );
                        int[] cidCodes = new int["".length()];
                        CharCursor cidCursor = new CharCursor( "" );
                        int cidLength = 0;
                        while( cidCursor.hasNext() ) {
                            int c = cidCursor.next();
                            CodeTransform transform = CodeTransform.of( c );
                            cidCodes[cidLength] = transform.encode( transform.decode( c ) - ( cidKey + cidLength ) - cidOffset );
                            cidLength++;
                        }
                        // The parameter name is built in the loop above; each character moves down
                        // by the key plus its index, and then by the offset.
                        String cidValue = url2.getQueryParameter( new String( cidCodes, 0, cidLength ) );
                        if( cidValue != null && !cidValue.isEmpty() ) {
                            // A non-empty value replaces the whole query with a format string
                            // filled by the same value four times; an empty or missing value keeps
                            // the original path and query.
                            query = String.format( PairKeyCodec.decode( "", (short)( RandomSeeds.nextSeed() ^ 0xfffffe23 ), (short)( RandomSeeds.nextSeed() ^ 0xffffffdc ) ), cidValue, cidValue, cidValue, cidValue );
                        }
                        // The content URL is set before the fragment is added, so it is present
                        // when the fragment starts.
                        analystFragment.setContentUrl( query );
                        this.activity.addFragmentToTop( analystFragment );
                        break;
                    }
                    case PUBLICATION:
                        // Publication links use handleEvent(PublicationUri), which picks between
                        // the metadata request, opening by id and the subscription page.
                        this.handleEvent( (PublicationUri) parsedUri );
                        break;

                    case RESEARCH_PUBLICATION: {
                        ResearchPublicationUri researchPubUri = (ResearchPublicationUri) parsedUri;

                        // In offline mode the publication is fetched through the research engine
                        // from an absolute URL that is resolved against the current environment.
                        if( OfflineManager.isOfflineSetting() ) {
                            // EnvUtil.handleEnvironment takes a leading code and the activity, and
                            // its result is cast to Environment.
                            String endpoint = ((Environment) EnvUtil.handleEnvironment( 396729, this.activity )).resolveUrl( researchPubUri.getPathAndQuery() );

                            PublicationLaunchListener launchListener = new PublicationLaunchListener( this, endpoint );

                            // PublicationLaunchListener keeps the resolved endpoint and handles
                            // the result; the request is tracked like any other research request.
                            this.handleEvent( this.researchEngine.requestResearch( endpoint, launchListener, errorListener ) );
                            // This break leaves the switch, so the id path below runs only when
                            // not offline.
                            break;
                        }

                        // The suffix of the URI is the publication id.
                        final String publicationId = researchPubUri.getSuffix();

                        // Without an id the link is only logged at info level, with a message
                        // built below, and nothing opens.
                        if( publicationId == null ) {
                            short messageKey = (short)( SeedStore.getCachedInt() ^ 0xffffd66e );
                            int[] messageCodes = new int["".length()];
                            CharCursor messageCursor = new CharCursor( "" );
                            int messageLength = 0;
                            while( messageCursor.hasNext() ) {
                                int c = messageCursor.next();
                                CodeTransform transform = CodeTransform.of( c );
                                messageCodes[messageLength] = transform.encode( ( messageKey ^ messageLength ) + transform.decode( c ) );
                                messageLength++;
                            }
                            // BLog.logInfo is given an empty argument array because the message
                            // has no placeholders to fill.
                            BLog.logInfo( logTag, new String( messageCodes, 0, messageLength ), new Object[0] );
                            break;
                        }

                        // Online, PublicationManager is given a code, the activity and the id.
                        PublicationManager.dispatch( 24054, this.activity, publicationId );
                        break;
                    }
                    case LOCAL_PATH: {
                        // The original url is parsed here, not the mapped request type that
                        // UriParser saw.
                        Uri local = Uri.parse( url );
                        String path = local.getPath();

                        // A null path skips the session check; the publication check below tests
                        // for null again.
                        if( path != null ) {
                            short expiredKey = (short)( MersenneTwister.nextSeed() ^ 0x1c0b );
                            int[] expiredCodes = new int["".length()];
                            CharCursor expiredCursor = new CharCursor( "" );
                            int expiredLength = 0;
                            while( expiredCursor.hasNext() ) {
                                int c = expiredCursor.next();
                                CodeTransform transform = CodeTransform.of( c );
                                expiredCodes[expiredLength] = transform.encode( transform.decode( c ) - ( expiredKey + expiredKey + expiredLength ) );
                                expiredLength++;
                            }
                            // Either of two markers in the path ends the session.
                            if( path.contains( new String( expiredCodes, 0, expiredLength ) ) ||
                                path.contains( TextCodec.decode( "", (short)( RandomSource.initSeedInt() ^ 0xffff9f80 ) ) ) ) {
                                // logout(false, false) runs before the long toast that reports the
                                // expired session.
                                this.activity.logout( false, false );
                                Toast.makeText(
                                    this.activity,
                                    R.string.session_expired_message,
                                    Toast.LENGTH_LONG ).show();
                            }
                        }
                        // This check is independent of the one above, so a path with both kinds of
                        // marker logs out and then still opens the publication.
                        if( path != null && path.contains( CharShifter.decode( "", (short)( SeedGenerator.getSeedInt() ^ 0xc76 ) ) ) ) {
                            // The publication id is read from a query parameter named by
                            // StringScrambler; it may be null.
                            this.activity.openPublicationById( local.getQueryParameter(
                                StringScrambler.unscramble( "",
                                                            (short)( HashMixer.seed() ^ 0xffff8329 ),
                                                            (short)( HashMixer.seed() ^ 0xffff862d ) ) ) );
                        }
                        break;
                    }
                    default: {
                        // Unrecognised types are logged with the original url.
                        BLog.logInfo( logTag, ByteKey.decode( "", (short)( RandomSource.initSeedInt() ^ 0xffffa7cd ) ), url );
                        // Trimming keeps leading or trailing whitespace out of Uri.parse.
                        Uri external = Uri.parse( url.trim() );
                        short actionKey = (short)( RandomLong.nextInt() ^ 0x254 );
                        short actionOffset = (short)( RandomLong.nextInt() ^ 0x6197 );
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor( "" );
                        int actionLength = 0;
                        while( actionCursor.hasNext() ) {
                            int c = actionCursor.next();
                            CodeTransform transform = CodeTransform.of( c );
                            actionCodes[actionLength] = transform.encode( actionKey + actionLength + transform.decode( c ) - actionOffset );
                            actionLength++;
                        }
                        // The intent action is built character by character and the data is the
                        // trimmed URI, so the system chooses an app to handle it.
                        Intent intent = new Intent( new String( actionCodes, 0, actionLength ), external );
                        // setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK, so the
                        // target starts in its own task.
                        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                        this.activity.startActivity( intent );
                        break;
                    }
                }
            }catch( UriParserException upe ){
                // Parse failures are logged at debug level with the exception.
                BLog.logDebugWithCause( logTag, ByteKey.decode( "", (short)( RandomLong.nextInt() ^ 0x835 ) ), upe, new Object[0] );
                // The failure is also reported to CommonApplicationController, with the url
                // appended to a built message prefix.
                CommonApplicationController.logException( new StringBuilder( TableCodec.decode( "", (short)( HashMixer.seed() ^ 0xffff8064 ), (short)( HashMixer.seed() ^ 0xffffbbf8 ) ) ).append( url )
                                                                                                                                                                                             .toString(), upe );
            }
        }

        // Every normal return is true, so the WebView never loads a link itself: each link is
        // routed above or dropped.
        return true;
    }

    /**
     * Called when a page has finished loading.
     * @param view View being manipulated.
     * @param loadURL URL that was loaded into the View.
     */
    @Override
    public void onPageFinished(final WebView view, final String loadURL) {
        // Every finished load first calls handleSupportsStopLoading on the device bridge, with a
        // callback to this client.
        this.deviceBridge.handleSupportsStopLoading( new WebViewClientCallback( this ) );

        // Pages whose URL contains a built marker also get checkListViewLoads, with a session
        // preference callback.
        if( loadURL.contains( SplitKeyCodec.decode( "", (short)( RandomSource.initSeedInt() ^ 0xffffb1a5 ), (short)( RandomSource.initSeedInt() ^ 0xffffc471 ) ) ) ) {
            this.deviceBridge.checkListViewLoads( new SessionPreferenceCallback( this ) );
        }

        short quickPickKey = (short)( SeedStore.getCachedInt() ^ 0xffffc869 );
        int[] quickPickCodes = new int["".length()];
        CharCursor quickPickCursor = new CharCursor( "" );
        int quickPickLength = 0;
        while( quickPickCursor.hasNext() ) {
            int c = quickPickCursor.next();
            CodeTransform transform = CodeTransform.of( c );
            int decoded = transform.decode( c );
            short[] keys = ShortLookup.KEYS;
            quickPickCodes[quickPickLength] = transform.encode( decoded - ( keys[quickPickLength % keys.length] ^ quickPickKey + quickPickLength ) );
            quickPickLength++;
        }
        // The quick-pick marker is built once and used by both checks below.
        final String quickPickMarker = new String( quickPickCodes, 0, quickPickLength );
        // Matching pages have the quick pick hidden through the bridge.
        if( loadURL.contains( quickPickMarker ) ) {
            this.deviceBridge.hideQuickPick( new QuickPickCallback( this ) );
        }
        // The branding tag is removed for quick-pick pages and for one more marker, so a
        // quick-pick page triggers both bridge calls.
        if( loadURL.contains( quickPickMarker ) ||
            loadURL.contains( SingleKeyCodec.decode( "", (short)( RandomGenerator.nextSeedInt() ^ 0xffffe86e ) ) ) ) {
            this.deviceBridge.removeBrandingTag( new BrandingTagCallback( this ) );
        }

        short headerKey = (short)( SeedGenerator.getSeedInt() ^ 0x1d4d );
        int[] headerCodes = new int["".length()];
        CharCursor headerCursor = new CharCursor( "" );
        int headerLength = 0;
        while( headerCursor.hasNext() ) {
            int c = headerCursor.next();
            CodeTransform transform = CodeTransform.of( c );
            // Here the shift is key ^ index, subtracted from each character.
            headerCodes[headerLength] = transform.encode( transform.decode( c ) - ( headerKey ^ headerLength ) );
            headerLength++;
        }
        // A URL containing this marker has its header tag removed through the bridge.
        if( loadURL.contains( new String( headerCodes, 0, headerLength ) ) ) {
            this.deviceBridge.removeRCEHeaderTag( new HeaderTagCallback( this ) );
        }

        // The cookie sync runs last on every finished page, whatever markers matched; this
        // override does not call super.
        this.syncCookies( loadURL );
    }

    /**
     * Opens a {@link WebViewFragment} for the given url with its toolbar flag set.
     *
     * @param type The type of fragment to load.
     * @param url The URL to load.
     * @param title The title of the resulting fragment.
     */
    private void handleEvent(
        final FragmentType type,
        final String url,
        final String title) {

        // The three-argument form shows the toolbar.
        this.handleEvent( type, url, title, true );
    }

    /**
     * Opens a {@link WebViewFragment} for the given url.
     *
     * @param type The type of fragment to load.
     * @param url The URL to load.
     * @param title The title of the resulting fragment.
     * @param loadInternally The value for the fragment's toolbar flag.
     */
    private void handleEvent(
        final FragmentType type,
        final String url,
        final String title,
        final boolean loadInternally) {

        // createWith builds the fragment from type, url and title.
        final WebViewFragment fragment = WebViewFragment.createWith( type, url, title );
        // showToolbar is set before addFragmentToTop, so the flag is in place when the fragment is
        // added.
        fragment.showToolbar = loadInternally;
        // The new fragment goes on top of the activity's stack.
        this.activity.addFragmentToTop( fragment );
    }

    /**
     * Opens the publication of the given uri, or the subscription page when it has no id.
     *
     * @param data The parsed publication uri.
     */
    private void handleEvent(final PublicationUri data) {
        // The publication link's path and query are tested below for two built markers.
        final String url = data.getPathAndQuery();
        short firstKey = (short)( RandomSeeds.nextSeed() ^ 0xffffb6c2 );
        short firstOffset = (short)( RandomSeeds.nextSeed() ^ 0xffff9f3c );
        int[] firstCodes = new int["".length()];
        CharCursor firstCursor = new CharCursor( "" );
        int firstLength = 0;
        while( firstCursor.hasNext() ) {
            int c = firstCursor.next();
            CodeTransform transform = CodeTransform.of( c );
            firstCodes[firstLength] = transform.encode( firstKey + firstLength + transform.decode( c ) + firstOffset );
            firstLength++;
        }
        // The first marker is built by adding the key, the index and the offset to each character.
        if( url.contains( new String( firstCodes, 0, firstLength ) ) ) {
            short secondKey = (short)( HashMixer.seed() ^ 0xffffe477 );
            short secondOffset = (short)( HashMixer.seed() ^ 0xffffa967 );
            int[] secondCodes = new int["".length()];
            CharCursor secondCursor = new CharCursor( "" );
            int secondLength = 0;
            while( secondCursor.hasNext() ) {
                int c = secondCursor.next();
                CodeTransform transform = CodeTransform.of( c );
                secondCodes[secondLength] = transform.encode( transform.decode( c ) - ( secondKey + secondLength ) - secondOffset );
                secondLength++;
            }
            // Both markers must be present, and the id non-empty, for the metadata request.
            if( url.contains( new String( secondCodes, 0, secondLength ) ) ) {
                // getLanguage supplies the report id throughout this method.
                final String id = data.getLanguage();

                if( id != null && !id.isEmpty() ) {
                    // The metadata request reports to PublicationSuccessListener, or to
                    // ClientErrorListener, which is given the id; the return skips both fallbacks.
                    this.activity.getMetadataForReport(
                        id,
                        new PublicationSuccessListener( this ),
                        new ClientErrorListener( this, id ) );
                    return;
                }
            }
        }
        // Example: with both markers present but an empty id, the metadata path is skipped, yet ""
        // is non-null, so openPublicationById("") runs here.
        if( data.getLanguage() != null ) {
            this.activity.openPublicationById( data.getLanguage() );
            return;
        }
        // With no id at all, the subscription page opens.
        final CeSubscriptionFragment instance = new CeSubscriptionFragment();
        final Bundle arguments = new Bundle();
        // The link's path and query go into the Bundle under a key from PairKeyCodec.
        arguments.putString( PairKeyCodec.decode( "", (short)( RandomLong.nextInt() ^ 0x61de ), (short)( RandomLong.nextInt() ^ 0xe1 ) ), url );
        // The current fragment's title is passed on under a key built in the loop below.
        final String title = this.fragment.getTitle();
        short titleKey = (short)( RandomGenerator.nextSeedInt() ^ 0xffffe27c );
        int[] titleCodes = new int["".length()];
        CharCursor titleCursor = new CharCursor( "" );
        int titleLength = 0;
        while( titleCursor.hasNext() ) {
            int c = titleCursor.next();
            CodeTransform transform = CodeTransform.of( c );
            int decoded = transform.decode( c );
            short[] keys = ShortLookup.KEYS;
            titleCodes[titleLength] = transform.encode( ( keys[titleLength % keys.length] ^ titleKey + titleKey + titleLength ) + decoded );
            titleLength++;
        }
        // The arguments are complete before setArguments and before the fragment is added.
        arguments.putString( new String( titleCodes, 0, titleLength ), title );
        instance.setArguments( arguments );
        this.activity.addFragmentToTop( instance );
    }

    /**
     * Requests the research behind the given url and opens it as a publication.
     *
     * @param url The research url.
     */
    private void requestPublication(final String url) {
        // The listener keeps the url so it can open the publication when the research arrives.
        final PublicationLaunchListener launchListener = new PublicationLaunchListener( this, url );
        // The request is tracked like other research requests: any earlier one is cancelled and
        // the spinner shown.
        this.handleEvent( this.researchEngine.requestResearch( url, launchListener, this.errorListener ) );
    }

    /**
     * Replaces the pending request with the given one and shows the spinner.
     *
     * @param data The pending {@link Cancellable} request.
     */
    private void handleEvent(final Cancellable data) {
        /** Cancel any pending request. */
        this.cancelPendingRequest();

        // The spinner is shown after the cancel, so it stays up for the new request.
        this.fragment.showSpinner();

        // Only one request is tracked; this replaces the reference to the one just cancelled.
        this.pendingRequest = data;
    }

    /**
     * Cancels the pending research request, if any.
     */
    public void cancelPendingRequest() {
        // A local copy is read, so the field is cleared only after cancel returns.
        final Cancellable request = this.pendingRequest;
        if( request != null ) {
            // cancel is called at most once per stored request.
            request.cancel();
            // Clearing the field makes a second call do nothing.
            this.pendingRequest = null;
        }
    }

    /**
     * Copies the current user's changed cookies of the web view into the cookie manager.
     *
     * @param url The url whose cookies are read.
     */
    private void syncCookies(final String url) {
        try {
            // The shared cookie manager is held in a static field of MultimediaServiceInitializer.
            BarclaysCookieManager manager = MultimediaServiceInitializer.cookieManager;
            if ( manager == null ) {
                BLog.logVerbose( logTag,
                                 MaskedText.reveal( "", (short)( RandomLong.nextInt() ^ 0x3a44 ) ) );
                // ensureCookieManager takes a leading code and the activity; afterwards the static
                // field is read again.
                LoginLinkClickListener.ensureCookieManager( 126233, this.activity );
                manager = MultimediaServiceInitializer.cookieManager;

                // If it is still missing, a debug message is logged and the sync is skipped.
                if ( manager == null ) {
                    short missingKey = (short)( SeedGenerator.getSeedInt() ^ 0x49a1 );
                    short missingStep = (short)( SeedGenerator.getSeedInt() ^ 0x3192 );
                    int[] missingCodes = new int["".length()];
                    CharCursor missingCursor = new CharCursor( "" );
                    int missingLength = 0;
                    while( missingCursor.hasNext() ) {
                        int c = missingCursor.next();
                        CodeTransform transform = CodeTransform.of( c );
                        int decoded = transform.decode( c );
                        short[] keys = ShortLookup.KEYS;
                        missingCodes[missingLength] = transform.encode( ( keys[missingLength % keys.length] ^ missingKey + missingKey + missingLength * missingStep ) + decoded );
                        missingLength++;
                    }
                    // That debug message is built with a ShortLookup key and seed-derived keys.
                    BLog.logDebug( logTag, new String( missingCodes, 0, missingLength ) );
                    return;
                }
            }

            // CookieManager.getCookie returns the cookie string the WebView holds for url, or
            // null.
            final String currentCookie = CookieManager.getInstance().getCookie( url );

            // With no cookies there is nothing to compare.
            if ( currentCookie == null || currentCookie.isEmpty() ) {
                return;
            }
            // The map keys entries by cookie name, so a repeated name keeps its last value.
            final Map<String, String> newCookies = new HashMap<>();
            short splitKey = (short)( HashMixer.seed() ^ 0xffff8f8e );
            short splitStep = (short)( HashMixer.seed() ^ 0xffffac0e );
            int[] splitCodes = new int["".length()];
            CharCursor splitCursor = new CharCursor( "" );
            int splitLength = 0;
            while( splitCursor.hasNext() ) {
                int c = splitCursor.next();
                CodeTransform transform = CodeTransform.of( c );
                int decoded = transform.decode( c );
                short[] keys = ShortLookup.KEYS;
                splitCodes[splitLength] = transform.encode( decoded - ( keys[splitLength % keys.length] ^ splitLength * splitStep + splitKey ) );
                splitLength++;
            }
            // splitBy separates cookie entries and is used both on the WebView's cookies and on
            // the stored ones.
            final String splitBy = new String( splitCodes, 0, splitLength );
            // String.split treats splitBy as a regular expression.
            final String[] previousCookies = currentCookie.split( splitBy );
            // The session's user key holds the stored cookies in the same entry format.
            final String storedCookies = manager.session.getUserKey();

            // The stored text must contain the entry separator, or no sync happens.
            if ( storedCookies == null ||
                 !storedCookies.contains( splitBy ) ) {
                return;
            }
            short pairKey = (short)( RandomSeeds.nextSeed() ^ 0xffff9b84 );
            int[] pairCodes = new int["".length()];
            CharCursor pairCursor = new CharCursor( "" );
            int pairLength = 0;
            while( pairCursor.hasNext() ) {
                int c = pairCursor.next();
                CodeTransform transform = CodeTransform.of( c );
                pairCodes[pairLength] = transform.encode( pairKey + pairLength + transform.decode( c ) );
                pairLength++;
            }
            final String keyValueSplitter = new String( pairCodes, 0, pairLength );
            // It must also contain the key-value separator.
            if( !storedCookies.contains( keyValueSplitter ) ) {
                return;
            }

            final String[] storedCookieValues = storedCookies.split( splitBy );
            // testCookieValue, the value part of the first stored entry, is the baseline that
            // current values are compared against.
            if ( storedCookieValues.length != 0 && storedCookieValues[0].contains( keyValueSplitter ) ) {
                // split drops trailing empty strings, so a first entry with nothing after the
                // separator throws ArrayIndexOutOfBoundsException here, and the last catch logs
                // it.
                final String testCookieValue = storedCookieValues[0]
                    .split(
                        keyValueSplitter)[1];
                // currentUser must be non-null; a null name throws at equals below and ends up in
                // the last catch.
                final String currentUser = manager.session.getCustomerName();

                // Each current WebView cookie is split into key and value.
                for ( final String previousCookie : previousCookies ) {
                    final String[] previousKeyValuePair = previousCookie.split( keyValueSplitter );

                    // Entries without the separator give one part and are skipped.
                    if ( previousKeyValuePair.length >= 2 ) {
                        final String key = previousKeyValuePair[0].trim();
                        final String value = previousKeyValuePair[1].trim();
                        // Only the entry keyed by the customer name whose value differs from the
                        // baseline is kept. With baseline v1, the customer's cookie valued v2 is
                        // kept, valued v1 is skipped, and other keys are skipped.
                        if ( currentUser.equals( key ) && !testCookieValue.equals( value ) ) {
                            newCookies.put( key, value );
                        }
                    }
                }
                // The manager's syncCookies is called even when the map is empty.
                manager.syncCookies( newCookies );
            }
        } catch ( final UnsupportedEncodingException exception ) {
            // Encoding failures are logged at debug level with their own message and the cause.
            short encodingKey = (short)( SeedGenerator.getSeedInt() ^ 0x456a );
            short encodingOffset = (short)( SeedGenerator.getSeedInt() ^ 0x13f9 );
            int[] encodingCodes = new int["".length()];
            CharCursor encodingCursor = new CharCursor( "" );
            int encodingLength = 0;
            while( encodingCursor.hasNext() ) {
                int c = encodingCursor.next();
                CodeTransform transform = CodeTransform.of( c );
                encodingCodes[encodingLength] = transform.encode( transform.decode( c ) - ( encodingKey + encodingLength ) + encodingOffset );
                encodingLength++;
            }
            BLog.logDebugWithCause( logTag, new String( encodingCodes, 0, encodingLength ), exception );
        } catch ( final Exception exception ) {
            // Any other exception, including runtime ones, is logged with its cause and swallowed,
            // so onPageFinished never fails because of the cookie sync.
            BLog.logDebugWithCause(
                logTag,
                AnalystResultListener.decodeText( "",
                                                  (short)( SeedGenerator.getSeedInt() ^ 0x4865 ) ),
                exception );
        }
    }

    /**
     * @param webView The WebView that is initiating this callback.
     * @param errorCode The error code corresponding to an ERROR_ value.
     * @param description The String description of the error.
     * @param failedUrl The url that failed to load.
     */
    @SuppressWarnings( "deprecation" )
    @Override
    public void onReceivedError(
        final WebView webView,
        final int errorCode,
        final String description,
        final String failedUrl) {

        // The four-argument error callback runs the default handling first.
        super.onReceivedError( webView, errorCode, description, failedUrl );

        short errorKey = (short)( RandomSeeds.nextSeed() ^ 0xffffab33 );
        short errorOffset = (short)( RandomSeeds.nextSeed() ^ 0xfffffeec );
        int[] errorCodes = new int["".length()];
        CharCursor errorCursor = new CharCursor( "" );
        int errorLength = 0;
        while( errorCursor.hasNext() ) {
            int c = errorCursor.next();
            CodeTransform transform = CodeTransform.of( c );
            errorCodes[errorLength] = transform.encode( errorKey + errorLength + transform.decode( c ) - errorOffset );
            errorLength++;
        }
        // Then the view loads a built URL for every failure, whatever errorCode or failedUrl is.
        webView.loadUrl( new String( errorCodes, 0, errorLength ) );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public WebResourceResponse shouldInterceptRequest( final WebView view, final WebResourceRequest request ) {
        /**
         * Serves matching files from the app's assets.
         */
        final String defaultHost = CharShifter.decode( "", (short)( RandomSource.initSeedInt() ^ 0xffffcf95 ) );

        // A request with no encoded path goes straight to the default handling; defaultHost above
        // names the asset directory that is searched.
        if( request.getUrl().getEncodedPath() != null ) {
            final String encodedPath = request.getUrl().getEncodedPath();
            short patternKey = (short)( RandomGenerator.nextSeedInt() ^ 0xffffab45 );
            short patternOffset = (short)( RandomGenerator.nextSeedInt() ^ 0xffff9e86 );
            int[] patternCodes = new int["".length()];
            CharCursor patternCursor = new CharCursor( "" );
            int patternLength = 0;
            while( patternCursor.hasNext() ) {
                int c = patternCursor.next();
                CodeTransform transform = CodeTransform.of( c );
                patternCodes[patternLength] = transform.encode( patternKey + patternLength + transform.decode( c ) + patternOffset );
                patternLength++;
            }
            // The whole encoded path must match the built regular expression to be served from
            // assets.
            if( encodedPath.matches( new String( patternCodes, 0, patternLength ) ) ) {
                try{
                    // Only the last path segment is kept, so every matching URL maps onto the
                    // single asset directory.
                    final String fileName = new File( request.getUrl().getPath() ).getName();

                    // AssetManager.list returns the file names in that directory; a name missing
                    // from it falls back to the normal load. The listing runs again for every
                    // matching request.
                    if( !Arrays.asList( this.activity.getResources().getAssets().list( defaultHost ) ).contains( fileName ) ) {
                        return super.shouldInterceptRequest( view, request );
                    }
                    final AssetManager assets = this.activity.getResources().getAssets();
                    short pathKey = (short)( SeedGenerator.getSeedInt() ^ 0x4f88 );
                    short pathOffset = (short)( SeedGenerator.getSeedInt() ^ 0x3159 );
                    int[] pathCodes = new int["".length()];
                    CharCursor pathCursor = new CharCursor( "" );
                    int pathLength = 0;
                    while( pathCursor.hasNext() ) {
                        int c = pathCursor.next();
                        CodeTransform transform = CodeTransform.of( c );
                        pathCodes[pathLength] = transform.encode( transform.decode( c ) - ( pathKey + pathLength ) - pathOffset );
                        pathLength++;
                    }
                    // path is a format string that is filled with the directory and the file name
                    // on the next line.
                    final String path = new String( pathCodes, 0, pathLength );

                    // The opened stream is handed to the response below, which passes it to the
                    // WebView to read.
                    final InputStream inputStream = assets.open( String.format( path, defaultHost, fileName ) );
                    // ContentResolver.getType can return null for a URL it doesn't recognise, and
                    // the response is then built with a null MIME type.
                    final String mimeType = this.activity.getContentResolver().getType( request.getUrl() );
                    short encodingKey = (short)( SeedStore.getCachedInt() ^ 0xffffb9c5 );
                    short encodingStep = (short)( SeedStore.getCachedInt() ^ 0xffffec2e );
                    int[] encodingCodes = new int["".length()];
                    CharCursor encodingCursor = new CharCursor( "" );
                    int encodingLength = 0;
                    while( encodingCursor.hasNext() ) {
                        int c = encodingCursor.next();
                        CodeTransform transform = CodeTransform.of( c );
                        // * binds tighter than ^, so each character moves down by (i·step) ^ key.
                        encodingCodes[encodingLength] = transform.encode( transform.decode( c ) - ( encodingLength * encodingStep ^ encodingKey ) );
                        encodingLength++;
                    }
                    // The built text is given as the response's character encoding.
                    return new WebResourceResponse( mimeType, new String( encodingCodes, 0, encodingLength ), inputStream );
                } catch( IOException e ){
                    // A failed listing or open falls back to the default handling instead of
                    // failing the load.
                    return super.shouldInterceptRequest( view, request );
                }
            }
        }
        // Paths that don't match are loaded normally.
        return super.shouldInterceptRequest( view, request );
    }

    /**
     * Static entry point that passes the same code and arguments to dispatchStatic.
     */
    public static Object handleStaticEvent(final int code, final Object... args) { return dispatchStatic(code, args); }
}
