package app.live.support;

import android.content.Context;

public class AppContextHolder {
    public static Context context = null;
}
