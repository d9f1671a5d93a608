package app.live.support;

import com.cyterex.live.R;

// Holder of resource values shared by the dialogs: a flag that ResourceFlags sets and the confirm button's label.
public class ResourceFlagHolder {
    public static int resourceFlag;
    public static int confirmLabel = R.string.ERROR_MESSAGE_CONFIRM;
}
