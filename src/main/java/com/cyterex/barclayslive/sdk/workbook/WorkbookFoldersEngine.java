/*
 * Fetches workbook folder data from the server. fetchFolders and fetchAllClippings pack their two
 * listeners into an array and call dispatchFoldersEngine with fixed flags. The reduced flag picks
 * a case, which creates a GET from a string resource, attaches a parser and SHORT_RETRY_POLICY,
 * and enqueues it, returning a Cancellable. withIdentifier sets the inherited identifier field and
 * returns this. Any other reduced key goes to EngineBase.dispatch.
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
import com.cyterex.live.R;

import app.live.support.MersenneTwister;

import java.util.List;

public class WorkbookFoldersEngine extends EngineBase {

    /**
     * These parser and builder instances are static and shared by every folders engine.
     */
    public static final Parser<List<WorkbookFolder>> foldersAndClippingsParser = new WorkbookParser.WorkbookFoldersAndClippingsParser();
    public static final Parser<List<WorkbookFolder>> foldersParser = new WorkbookParser.WorkbookFoldersParser();
    public static final Parser<String> folderIdParser = new WorkbookParser.WorkbookFolderIdParser();
    public static final Parser<Boolean> voidSuccessParser = new WorkbookVoidSuccessParser();
    public static final WorkbookPayloadBuilder payloadBuilder = new WorkbookPayloadBuilder();

    @Override
    public EngineBase withIdentifier(String uuid) {
        return (EngineBase)dispatchFoldersEngine(522977, new Object[]{uuid});
    }

    @Override
    public Object dispatch(int i, Object... objects) {
        return dispatchFoldersEngine(i, objects);
    }

    // The flag is reduced to a case key by a runtime modulus; unknown keys go to the base engine.
    private Object dispatchFoldersEngine(int flag, Object[] args) {
        Object result = null;
        // The reduced value is reused for super.dispatch, so the base engine gets the reduced key,
        // not the original flag.
        int reducedFlag = flag % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch(reducedFlag) {
            case 20:
                result = this;
                identifier = (String)args[0];
                break;
            case 1:
                SuccessListener successListener = (SuccessListener)args[0];
                ErrorListener errorListener = (ErrorListener)args[1];
                // createConfigGetRequest takes the resource id itself rather than a URL built with
                // buildUrl, and its second argument is null.
                Request foldersRequest = createConfigGetRequest(R.string.CONFIG_SERVER_WORKBOOK_GET_FOLDERS, null, foldersParser, successListener, errorListener);
                foldersRequest.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                result = enqueue(foldersRequest);
                break;
            case 2:
                SuccessListener clippingsListener = (SuccessListener)args[0];
                ErrorListener clippingsErrorListener = (ErrorListener)args[1];
                // Both cases read listeners at positions 0 and 1 and differ only in resource and
                // parser. The success listener gets the parser's List<WorkbookFolder>.
                Request clippingsRequest = createConfigGetRequest(R.string.CONFIG_SERVER_WORKBOOK_GET_ALL_CLIPPINGS, null, foldersAndClippingsParser, clippingsListener, clippingsErrorListener);
                clippingsRequest.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                result = enqueue(clippingsRequest);
                break;
            default:
                result = super.dispatch(reducedFlag, args);
        }

        return result;
    }

    public WorkbookFoldersEngine(Context context) {
        super(context);
    }

    public WorkbookFoldersEngine(Context context, ConnectionConfiguration connectionConfiguration) {
        super(context, connectionConfiguration);
    }

    public Cancellable fetchFolders(SuccessListener<List<WorkbookFolder>> successListener, ErrorListener errorListener) {
        // The listener type List<WorkbookFolder> matches the Parser type of foldersParser.
        return (Cancellable)dispatchFoldersEngine(384705, new Object[]{successListener, errorListener});
    }

    public Cancellable fetchAllClippings(SuccessListener<List<WorkbookFolder>> successListener, ErrorListener errorListener) {
        // Unlike the clippings engine's method of the same name, this takes no identifier and
        // delivers a list of folders, not a flat list of clippings.
        return (Cancellable)dispatchFoldersEngine(504926, new Object[]{successListener, errorListener});
    }
}
