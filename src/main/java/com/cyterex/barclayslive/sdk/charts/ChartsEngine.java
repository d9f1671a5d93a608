/*
 * Requests chart folder trees over the network through the EngineBase request queue. Each fetch
 * builds a request with a fresh ChartsParser and the caller's listeners, applies the short retry
 * policy, enqueues it and returns a Cancellable. The URL comes either from the caller or from a
 * configuration string resource, and loadFolder and requestChart only forward to these two paths.
 * A static initializer also builds the public CHARTS_STRING constant once, when the class loads.
 */
package com.cyterex.barclayslive.sdk.charts;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.ShortLookup;

public class ChartsEngine extends EngineBase {

    public static final String CHARTS_STRING;

    // Decodes the constant at class load
    static {
        // Both seeds depend on HashMixer.value(), so the built text depends on that value as well
        // as on the literal.
        short base = (short) (HashMixer.value() ^ 0x52d0);
        short step = (short) (HashMixer.value() ^ 0x3052);
        int[] codes = new int["%OFl{$6`ZR!\u0011".length()];
        CharCursor cursor = new CharCursor("%OFl{$6`ZR!\u0011");
        int i = 0;
        while (cursor.hasNext()) {
            int current = cursor.next();
            CodeTransform transform = CodeTransform.of(current);
            int decoded = transform.decode(current);
            short[] table = ShortLookup.table;
            // Java binds + tighter than ^, so the table entry is XORed with 2*base + i*step before
            // decoded is added. For i = 3 that is table[3 % table.length] ^ (2*base + 3*step), and
            // the index wraps back to 0 once i reaches the table length.
            codes[i] = transform.encode((table[i % table.length] ^ base + base + i * step) + decoded);
            i++;
        }
        // Uses only the first i entries, the number of codes the cursor actually produced.
        CHARTS_STRING = new String(codes, 0, i);
    }

    public ChartsEngine(final Context context, final ConnectionConfiguration newConfiguration) {
        super(context, newConfiguration);
    }

    public ChartsEngine(final Context context) {
        super(context);
    }

    public Cancellable fetchChartFoldersFrom(final String uri, final SuccessListener<ChartFolder> onSuccess, final ErrorListener onError) {
        Request newRequest = createRequest(uri, new ChartsParser(), onSuccess, onError);
        newRequest.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
        return this.enqueue(newRequest);
    }

    public Cancellable fetchChartFolders(final SuccessListener<ChartFolder> onSuccess, final ErrorListener onError) {
        // Reads the folder URL from configuration instead of taking it from the caller.
        String uri = this.getConfigString(R.string.CONFIG_SERVER_URL_WATCH_CHART_FOLDERS_ONLY);
        Request newRequest = createRequest(uri, new ChartsParser(), onSuccess, onError);
        newRequest.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
        return this.enqueue(newRequest);
    }

    /** Loads the chart folders from the network, after the cached copy could not be read. */
    public Cancellable loadFolder(final SuccessListener<ChartFolder> onSuccess, final ErrorListener onError) {
        // Forwards unchanged to fetchChartFolders, so it uses the configured URL and the short
        // retry policy.
        return fetchChartFolders(onSuccess, onError);
    }

    /** Loads the chart folder at the given address from the network, after its cached copy could not be read. */
    public Cancellable requestChart(final String uri, final SuccessListener<ChartFolder> onSuccess, final ErrorListener onError) {
        // Forwards unchanged to fetchChartFoldersFrom with the caller's URL.
        return fetchChartFoldersFrom(uri, onSuccess, onError);
    }
}
