/*
 * Turns a tap on a row of the analyst pop-up's list into three steps: the pop-up is dismissed, a
 * non-cancellable progress dialog is shown, and an AnalystItemSelectRunnable carrying the list,
 * the tapped position and that dialog is posted. The click callback and dispatch both go through
 * one private handler keyed by an int code. That handler acts only when the remainder of the code
 * against 0x83c49a4c ^ MersenneTwister.nextInt() is 3668. A static helper formats numeric strings
 * as UK currency with exactly two decimals.
 */
package app.live.support;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.cyterex.barclayslive.app.live.ui.magazine.AnalystPopUp;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class AnalystItemClickListener implements AdapterView.OnItemClickListener {
    public final AnalystPopUp popup;

    /**
     * Returns null unless the remainder is 2. A null or empty string returns the result of
     * ByteKey.decodeText. Any other string is parsed by BigDecimal, so non-numeric text throws
     * NumberFormatException. The value is formatted through a double, so "1234.5" becomes
     * £1,234.50.
     */
    public static Object formatCurrency(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                String value = (String) args[0];
                if (value == null || "".equalsIgnoreCase(value)) {
                    return ByteKey.decodeText("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffcd12));
                }
                NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.UK);
                formatter.setMinimumFractionDigits(2);
                formatter.setMaximumFractionDigits(2);
                return formatter.format(new BigDecimal(value).doubleValue()).toString();
            default:
                return null;
        }
    }

    public AnalystItemClickListener(AnalystPopUp popup) {
        this.popup = popup;
    }

    private Object onAnalystItemClick(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3668:
                AdapterView<?> adapterView = (AdapterView) args[0];
                View clickedView = (View) args[1];
                int position = ((Integer) args[2]).intValue();
                ((Long) args[3]).longValue();
                // The pop-up is dismissed first, yet its mContext is still read on the next line
                // to build the dialog.
                this.popup.dismiss();
                ProgressDialog progressDialog = new ProgressDialog(this.popup.mContext);
                progressDialog.setTitle(SearchResultsListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffe2a6)));
                progressDialog.setMessage(TextCodec.decode("", (short) (RandomSeeds.nextSeed() ^ 0xfffffd15), (short) (RandomSeeds.nextSeed() ^ 0xffffdf38)));
                // With cancel turned off, back presses cannot close the dialog, so it stays up
                // until code holding it dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.show();
                // A Handler built here posts to the calling thread's looper, so the selection work
                // runs after this click returns and the dialog has been shown.
                new Handler().post(new AnalystItemSelectRunnable(this, adapterView, position, progressDialog));
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... args) {
        return onAnalystItemClick(i, args);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position and row id are boxed to fit the Object varargs.
        onAnalystItemClick(442471, adapterView, view, Integer.valueOf(i), Long.valueOf(j));
    }
}
