/*
 * Sends clipping-related network requests. Each public method packs its arguments into an Object
 * array and calls dispatchEngine with a fixed flag. The reduced flag picks a case, which builds a
 * URL from a string resource, creates a request with a JSON body and one of the shared static
 * parsers, sets a retry policy and enqueues it. The case returns the enqueue result, which the
 * wrappers cast to Cancellable. withIdentifier sets the inherited identifier field and returns
 * this. Reduced keys with no case go to EngineBase.dispatch.
 */
package com.cyterex.barclayslive.sdk.workbook;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.toolbox.FireAndForgetRequest;
import com.cyterex.live.R;

import app.live.support.MersenneTwister;

import java.util.List;

public class WorkbookClippingsEngine extends EngineBase {

    /**
     * These parsers and the payload builder are static, so every instance of this engine shares
     * the same objects.
     */
    public static final Parser<List<Clipping>> allClippingsParser = new WorkbookParser.WorkbookAllClippingsParser();
    public static final Parser<List<Clipping>> folderClippingsParser = new WorkbookParser.WorkbookFolderClippingsParser();
    public static final Parser<Boolean> arraySuccessParser = new WorkbookArraySuccessParser();
    public static final Parser<Boolean> addClippingSuccessParser = new WorkbookAddClippingSuccessParser();
    public static final Parser<Boolean> voidSuccessParser = new WorkbookVoidSuccessParser();
    public static final WorkbookPayloadBuilder payloadBuilder = new WorkbookPayloadBuilder();

    @Override
    public EngineBase withIdentifier(String uuid) {
        return (EngineBase)dispatchEngine(120240, new Object[]{uuid});
    }

    @Override
    public Object dispatch(int i, Object... objects) {
        return dispatchEngine(i, objects);
    }

    // The flag is reduced to a case key by a runtime modulus; unknown keys go to the base engine.
    private Object dispatchEngine(int flag, Object[] args) {
        Object result = null;
        // The value is reduced once and reused, so super.dispatch gets the reduced key rather than
        // the caller's original flag.
        int reducedFlag = flag % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch(reducedFlag) {
            case 20:
                result = this;
                identifier = (String)args[0];
                break;
            case 1:
                // The argument order is fixed by the public wrappers: the item, the string that
                // fills the URL, the success listener, then the error listener. A wrong type here
                // fails with ClassCastException at the cast.
                List clippings = (List)args[0];
                String allArgs = (String)args[1];
                SuccessListener successListener = (SuccessListener)args[2];
                ErrorListener errorListener = (ErrorListener)args[3];
                String testUrlExt = buildUrl(R.string.CONFIG_SERVER_WORKBOOK_ADD_CLIPPINGS, new Object[]{allArgs});
                // The list is sent as a PUT body built by clippingListToJson. arraySuccessParser
                // turns the reply into true or false, or fails with ServerError when the reply has
                // no array.
                Request req1 = createArrayRequest(Request.Method.PUT, testUrlExt, payloadBuilder.clippingListToJson(clippings), arraySuccessParser, successListener, errorListener);
                // Both PUT cases use NO_RETRY_40S_ALT, while the GET cases use SHORT_RETRY_POLICY.
                req1.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S_ALT);
                result = enqueue(req1);
                break;
            case 2:
                Clipping clipping = (Clipping)args[0];
                String allArgs2 = (String)args[1];
                SuccessListener successListener2 = (SuccessListener)args[2];
                ErrorListener errorListener2 = (ErrorListener)args[3];
                String testUrlExt2 = buildUrl(R.string.CONFIG_SERVER_WORKBOOK_ADD_CLIPPING, new Object[]{allArgs2});
                // A single clipping is sent as a JSON object. addClippingSuccessParser accepts the
                // reply only when it has a non-empty value under its key, and otherwise fails the
                // request.
                Request req2 = createObjectRequest(Request.Method.PUT, testUrlExt2, payloadBuilder.clippingToJson(clipping), addClippingSuccessParser, successListener2, errorListener2);
                req2.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S_ALT);
                result = enqueue(req2);
                break;
            case 3:
                String origin = (String)args[0];
                String brand = (String)args[1];
                // Origin and brand fill the URL of a GET with no parser and no listeners, so the
                // reply reaches no caller.
                Request<Void> req3 = new FireAndForgetRequest(Request.Method.GET, buildUrl(R.string.UA_READERSHIP_FIRE_AND_FORGET, new Object[]{origin, brand}));
                req3.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                result = enqueue(req3);
                break;
            case 4:
                String folderId = (String)args[0];
                SuccessListener successListener3 = (SuccessListener)args[1];
                ErrorListener errorListener3 = (ErrorListener)args[2];
                String urlExt = buildUrl(R.string.CONFIG_SERVER_WORKBOOK_GET_FOLDER_CLIPPINGS, new Object[]{folderId});
                // The folder id fills the URL. The GET passes null as its second argument, and
                // folderClippingsParser turns the reply into the list handed to successListener3.
                Request req4 = createGetRequest(urlExt, null, folderClippingsParser, successListener3, errorListener3);
                req4.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                result = enqueue(req4);
                break;
            default:
                result = super.dispatch(reducedFlag, args);
        }

        return result;
    }

    public WorkbookClippingsEngine(Context context) {
        super(context);
    }

    public WorkbookClippingsEngine(Context context, ConnectionConfiguration connectionConfiguration) {
        super(context, connectionConfiguration);
    }

    /**
     * Delegates straight to fetchAllClippings. Its success listener is raw-typed, so it is passed
     * through unchecked.
     */
    public Cancellable sendRequest(String uuid, SuccessListener successListener, ErrorListener errorListener) {
        return fetchAllClippings(uuid, successListener, errorListener);
    }

    public Cancellable fetchAllClippings(String uuid, SuccessListener<List<Clipping>> successListener, ErrorListener errorListener) {
        // Each wrapper's array must match the positional reads of whichever case its flag reduces
        // to.
        return (Cancellable)dispatchEngine(553016, new Object[]{uuid, successListener, errorListener});
    }

    public Cancellable addClippings(List<Clipping> clippings, String uuid, SuccessListener<Boolean> successListener, ErrorListener errorListener) {
        return (Cancellable)dispatchEngine(6012, new Object[]{clippings, uuid, successListener, errorListener});
    }

    public Cancellable addClipping(Clipping clipping, String uuid, SuccessListener<Boolean> successListener, ErrorListener errorListener) {
        return (Cancellable)dispatchEngine(559025, new Object[]{clipping, uuid, successListener, errorListener});
    }

    public Cancellable logReadership(String origin, String brand) {
        return (Cancellable)dispatchEngine(516949, new Object[]{origin, brand});
    }
}
