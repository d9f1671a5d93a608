/*
 * Handles long clicks. onLongClick passes its view to handleLongClick, whose matching case returns
 * true, and unboxes the result. The static formatMessage builds a US-locale string from a decoded
 * format, inserting the message and value arguments.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;

import java.util.Locale;

public class WebViewLongClickListener implements View.OnLongClickListener {
    
    public final WebViewFragment fragment;

    public WebViewLongClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // Unboxing expects the selected case to return a Boolean; a null result from a code that
        // matches no case would throw NullPointerException.
        return (Boolean)handleLongClick(208100, v);
    }
    
    public static Object formatMessage(int opcode, Object ... args) {
        switch(opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
            String message = (String)args[0];
            String label = (String)args[1];
            String value = (String)args[2];
                // Locale.US fixes digits and separators regardless of the device locale.
                return String.format(Locale.US, WebViewLongClickListener.decryptLiteral("", (short) (RandomLong.nextInt() ^ 0xffff9a42)), message, value);
        }
        return null;
    }
    
    /**
     * Subtracts three times the seed plus the position from each code; for example, seed 2 at
     * index 4 subtracts 10.
     */
    private static String decryptLiteral(String param, short seed) {
        int initValue = seed;
        int increment = 0;
        int[] resultArray = new int[param.length()];
        final CharQueue encryptedQueue = new CharQueue(param);
        while(encryptedQueue.hasNext())
        {
            final int currentPosition = encryptedQueue.next();
            final CharTransformer customChar = CharTransformer.of(currentPosition);
            int characterValue = customChar.codeOf(currentPosition);
            resultArray[increment] = customChar.charFor(characterValue - (initValue + initValue + initValue + increment));
            increment++;
        }

        return new String(resultArray, 0, increment);
    }
    
    private Object handleLongClick(int opcode, Object ... args) {
        // Only the matching case returns a value; any other result of the modulo falls through to
        // null.
        switch(opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3726:
            View view = (View)args[0];
                return true;
        }
        return null;
    }

    public Object dispatch(int opcode, Object ... args) {
        return handleLongClick(opcode, args);
    }
}
