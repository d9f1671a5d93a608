/*
 * Holds a SecureSharedPreferences editor and a SettingsLoader and, when run, blocks the running
 * thread until the loader's readyLatch opens. A static dispatcher also offers a check that reports
 * whether a string holds no lower-case character. Both entry points reduce their selector modulo a
 * key from MersenneTwister before matching a case.
 */
package app.live.support;

import com.cyterex.barclayslive.secure.SecureSharedPreferences;

public class LatchAwaitRunnable implements Runnable {

    public final SecureSharedPreferences.EditorImpl editor;
    public final SettingsLoader latch;

    public static Object dispatchStatic(int call, Object... args) {
        switch (call % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                {
                    // true when the text holds no lower-case character
                    String text = (String) args[0];
                    boolean noLowerCase = false;
                    int position = 0;
                    // Scans left to right and returns false at the first lower-case character;
                    // reaching the end returns true. "AB1" gives true, "aB" gives false at index
                    // 0, and empty text gives true. A null text throws NullPointerException.
                    while (true) {
                        if (position < text.length()) {
                            if (!Character.isLowerCase(text.charAt(position))) {
                                position++;
                                continue;
                            }
                        } else {
                            noLowerCase = true;
                        }
                        return noLowerCase;
                    }
                }
            default:
                return null;
        }
    }

    public LatchAwaitRunnable(SecureSharedPreferences.EditorImpl editorImpl, SettingsLoader signal) {
        this.editor = editorImpl;
        this.latch = signal;
    }

    private Object handleCall(int call, Object... args) {
        switch (call % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                try {
                    // Blocks until another thread counts the latch down; if the wait is
                    // interrupted, the exception is caught and run returns without having waited
                    // fully.
                    this.latch.readyLatch.await();
                } catch (InterruptedException ignore) {
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int call, Object... args) {
        return handleCall(call, args);
    }

    @Override
    public void run() {
        handleCall(383425);
    }
}
