package app.live.support;

import android.webkit.ValueCallback;

import com.cyterex.barclayslive.app.live.fragment.ViewHTMLFragment;
import com.cyterex.barclayslive.app.live.ui.html.AnnotationPopUp;
import com.cyterex.barclayslive.sdk.util.BLog;

public class AnnotationLocationCallback implements ValueCallback {
  public final  AnnotationCallback host;
  public final AnnotationPopUp popUp;

  public final String text;

  public AnnotationLocationCallback(AnnotationCallback host,
      AnnotationPopUp popUp, String text) {
    this.host = host;
    this.popUp = popUp;
    this.text = text;
  }

  private Object parseLocation(int id, Object... args) {
    switch (id % (0x83c49a4c ^ DispatchSeed.get())) {
    case 1: {
      String jsonString = (java.lang.String) args[0];
      int p = host.fragment.webView.getDefaultSelectedTextLoc();
      try {
        p = Integer.valueOf(jsonString);
      } catch (NumberFormatException e) {
        short seed = (short) (TextSeed.get() ^ 0xffffdfa2);
        int[] chars = new int["".length()];
        CodeReader reader = new CodeReader("");
        int n = 0;
        while (reader.hasNext()) {
          int code = reader.next();
          CharCodec codec = CharCodec.of(code);
          chars[n] = codec.fromInt(codec.toInt(code) - (seed ^ n));
          n++;
        }
        BLog.dispatchLog(60113, ViewHTMLFragment.logTag, new String(chars, 0, n), e, new Object[0]);
      }
      popUp.savedListener = new AnnotationSavedHandler(this, p);
      return null;
    }
    case 3911 : {
      String result = (String) args[0];
      int p = host.fragment.webView.getDefaultSelectedTextLoc();
      try {
        p = Integer.valueOf(result);
      } catch (NumberFormatException e) {
        short seed = (short) (DispatchSeed.get() ^ 0xffff8921);
        int[] chars = new int["".length()];
        CodeReader reader = new CodeReader("");
        int n = 0;
        while (reader.hasNext()) {
          int code = reader.next();
          CharCodec codec = CharCodec.of(code);
          chars[n] = codec.fromInt(seed + seed + n + codec.toInt(code));
          n++;
        }
        BLog.dispatchLog(60113, ViewHTMLFragment.logTag, new String(chars, 0, n), e, new Object[0]);
      } popUp.savedListener = new AnnotationSavedHandler(this, p);
   return null;
    }
    }
    return null;
  }

  public Object dispatch(int id, Object... args) {
    return parseLocation(id,args);
  }

  @Override 
  public void onReceiveValue(Object result) {
    parseLocation(202274,result);
  }
}
