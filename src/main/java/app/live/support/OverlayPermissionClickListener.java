/*
 * Dialog button handler that dismisses the dialog and builds an intent from a decoded action and a
 * URI made of a decoded prefix plus the app's package name. It then records the two callbacks on
 * the activity and starts the intent for a result. onClick() routes through handle() with a fixed
 * code, reduced modulo a TPUtility-derived value.
 */
package app.live.support;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;

public class OverlayPermissionClickListener implements DialogInterface.OnClickListener {

  public final NavigationActivity activity;
  public final Callback callback;
  public final Callback callback1;

  public OverlayPermissionClickListener(NavigationActivity activity, Callback callback,
      Callback callback1) {
    this.activity = activity;
    this.callback = callback;
    this.callback1 = callback1;
  }

  private Object handle(int param, Object... args) {
    int method = param % (0x83c49a4c ^ TPUtility.nextSeed());
    switch (method) {
      case 3389: {
        final DialogInterface dialog = (DialogInterface)args[0];
        final int i = (int)args[1];
        dialog.dismiss();
        // decode the obfuscated uri prefix
        short uriKey = (short)(StringSeed.nextSeed() ^ 0x2736);
        int[] uriCodes = new int["".length()];
        CodePointReader uriReader = new CodePointReader("");
        int uriIndex = 0;
        while (uriReader.hasNext()) {
          int codePoint = uriReader.next();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          int value = codec.toValue(codePoint);
          short[] keys = KeyTable.keys;
          // + binds tighter than ^, so each code is the value minus (table key ^ (uriKey +
          // index)). The index is taken modulo the table length, so the key table repeats for
          // longer text.
          uriCodes[uriIndex] = codec.fromValue(value - (keys[uriIndex % keys.length] ^ uriKey + uriIndex));
          uriIndex++;
        }
        String uriPrefix = new String(uriCodes, 0, uriIndex);
        final Uri uri = Uri.parse(uriPrefix + this.activity.getPackageName());
        // decode the obfuscated intent action
        short actionKey = (short)(TextSeed.nextSeed() ^ 0xffff9d83);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionIndex = 0;
        while (actionReader.hasNext()) {
          int codePoint = actionReader.next();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          // Each action code is the encoded value plus twice actionKey plus its position.
          actionCodes[actionIndex] = codec.fromValue(actionKey + actionKey + actionIndex + codec.toValue(codePoint));
          actionIndex++;
        }
        String action = new String(actionCodes, 0, actionIndex);
        final Intent myIntent = new Intent(action, uri);
        // The callback pair is assigned on the activity before the launch, so it is already set by
        // the time the started activity returns a result.
        activity.mOverlayPermissionCallbackPair = new PairCallbacks(activity, callback, callback1);
        // Request code 0 is the value the activity receives back with this launch's result.
        this.activity.startActivityForResult(myIntent, 0);
        return null;
      }
      default:
        return null;
    }
  }

  public Object invoke(int param, Object... args) {
    return handle(param, args);
  }

  @Override
  public void onClick(final DialogInterface dialog, final int i) {
    handle(442192, dialog, i);
  }
}
