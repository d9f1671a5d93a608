/*
 * Holds integer resource ids as static fields; they are not final, so any code may reassign them.
 */
package app.live.support;

public final class ResourceIds4 {
    public static int HELP_TEXT_ID = 2131623999;
    public static int DIALOG_MESSAGE_ID = 2131623982;
    public static int DIALOG_TITLE_ID = 2131624000;

    public static int DIALOG_BUTTON_ID = 2131623981;

    public static int HINT_TEXT_ID = 2131623987;
    public static int ERROR_TEXT_ID = 2131623985;
}
