/*
 * Click listener that starts a password sign-in on the login activity, passing the username,
 * password and passcode fields and the employee flag. It also holds a static helper that writes a
 * string to an OutputStream as bytes in a decoded charset, after first calling
 * OfflineStatusListener4 with the stream and the byte count. Both paths go through opcode switches
 * chosen with MersenneTwister.nextInt().
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Sign in with the entered credentials on click.
 */
public class LoginClickListener implements View.OnClickListener {
    /**
     * <p>
     * The encapsulated login activity instance.
     * </p>
     */
    public final LoginActivity activity;

    public static Object writeBytes(int opcode, Object ... args) throws IOException {
        switch (opcode % (0x83c49a4c ^ (MersenneTwister.nextInt()))) {
            case 2: {
                OutputStream outputStream = (OutputStream)args[0];
                String buffer = (String)args[1];
                // The bytes are computed once, so the length handed over first matches what is
                // written: a string that encodes to 12 bytes passes 12L and then writes 12 bytes.
                // The charset name comes from TextCodec with keys derived from CharsetSeed.
                byte[] data = buffer.getBytes(TextCodec.decode("", (short)(CharsetSeed.seed() ^
                                                                                         0x20b3), 
                                                                          (short)(CharsetSeed.seed() ^
                                                                                     0x57e0)));
                // OfflineStatusListener4 receives the stream and the length before the payload is
                // written.
                OfflineStatusListener4.invokeStatic(192354, outputStream, 
                                                         (long)data.length);
                outputStream.write(data, 0, data.length);
            }
            default: {
            }
        }
        return null;
    }

    /**
     * Create new LoginClickListener.
     *
     * @param activity the encapsulated activity.
     */
    public LoginClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        onSignIn(436182, v);
    }

    private Object onSignIn(int opcode, Object ... args) {
        switch (opcode % (0x83c49a4c ^ (MersenneTwister.nextInt()))) {
            case 3390: {
                View v = (View)args[0];
                // The field values are read at click time, so the text each field holds at that
                // moment is what gets submitted.
                activity.attemptPasswordSignIn(
                    // Username
                    activity.mUsernameText.getUsername(),
                    // Password
                    activity.mPasswordText.getText().toString(),
                    // Passcode
                    activity.mPasscodeText.getText().toString(),
                    // Employee flag
                    activity.mEmployee);
            }
            default: {
            }
        }
        return null;
    }

    public Object dispatch(int opcode, Object ... args) {
        return onSignIn(opcode, args);
    }
}
