/*
 * Error handler for PDF loading that chooses by a flag from OfflineManager. When the flag is set,
 * it passes the fragment's file to another fragment routine; otherwise it logs the error and shows
 * a load-failure toast. In both cases it then sets up the toolbar. handleError() enters through
 * handle(), and codes that match no case go to the superclass's invoke().
 */
package app.live.support;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.fragment.ViewPDFFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.util.FragmentErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import java.io.File;

public class PdfLoadErrorListener extends FragmentErrorListener {

  public final ViewPDFFragment fragment;

  public PdfLoadErrorListener(final ViewPDFFragment fragment, String tag, Fragment fragment2) {
    super(tag, fragment2);
    this.fragment = fragment;
  }

  private Object handle(int param, Object... args) {
    int method = param % (0x83c49a4c ^ TPUtility.nextSeed());
    switch (method) {
      case 2: { // handleError(BarclaysLiveRequestError)
        BarclaysLiveRequestError bclError = (BarclaysLiveRequestError)args[0];
        if ((Boolean)OfflineManager.dispatch(498918)) {
          ViewPDFFragment target = this.fragment;
          ((Boolean)ViewPDFFragment.dispatchStatic(258704, target, (File)ViewPDFFragment.dispatchStatic(102413, target))).booleanValue();
        } else {
          String tag = (String)ViewPDFFragment.dispatchStatic(270718);
          // decode the obfuscated log message
          short key = (short)(StringSeed.nextSeed() ^ 0x2c4b);
          int[] codes = new int["".length()];
          CodePointReader reader = new CodePointReader("");
          int index = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = KeyTable.keys;
            // + binds tighter than ^, so each code is (table key ^ (2 × key + index)) + value,
            // cycling through the key table by index.
            codes[index] = codec.fromValue((keys[index % keys.length] ^ key + key + index) + value);
            index++;
          }
          BLog.logVerbose(tag, new String(codes, 0, index), bclError);
          this.fragment.showToast(R.string.ha_load_fail, Toast.LENGTH_SHORT);
        }

        // Sits outside the if, so it runs after either branch.
        this.fragment.setupToolbar();
        return null;
      }
      default:
        // The reduced code, not the original param, is what the superclass receives.
        return super.invoke(method, args);
    }
  }

  @Override
  public Object invoke(int param, Object... args) {
    return handle(param, args);
  }

  @Override
  public void handleError(BarclaysLiveRequestError error) {
    handle(559025, error);
  }
}
