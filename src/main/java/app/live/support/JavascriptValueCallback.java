package app.live.support;

import android.webkit.ValueCallback;

public class JavascriptValueCallback implements ValueCallback {
    public final Validator host;

    public JavascriptValueCallback(Validator host) {
        this.host = host;
    }

    private Object handleValue(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3911:
                String result = (String) args[0];
                this.host.callback.onResult(result);
                return null;
        }
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return handleValue(id, args);
    }

    @Override
    public void onReceiveValue(Object value) { handleValue(3911, value); }

    public static boolean hasLongToken(String source) {
        if (source.length() == 0) return false;
        // first character must have code 11
        if (source.charAt(0) != 11) return false;
        String[] tokens = source.split(TextConstants.separator.toUpperCase());
        for (String token : tokens) {
            if (token.length() > CounterHolder2.counter + 2) {
                return true;
            }
        }
        return false;
    }

}
