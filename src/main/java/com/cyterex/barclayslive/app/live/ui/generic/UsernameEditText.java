/*
 * A username field that shows a masked form of the text and keeps the real value in rawText.
 * Public calls and the ValidatorEditText invoke hook route through runEditAction. It selects a
 * case from the code's remainder against a DispatchKey-derived divisor and hands unmatched
 * remainders to the superclass. Gaining focus empties both the text and rawText, and losing focus
 * runs a follow-up action unless the text is already masked. The masked flag keeps rawText from
 * being overwritten with the masked text.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cyterex.barclayslive.app.common.ui.widgets.edittext.ValidatorEditText;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DispatchKey;
import app.live.support.KeySeed;
import app.live.support.LogSeed;
import app.live.support.ShortLookup;
import support.TagSeed;

public class UsernameEditText extends ValidatorEditText {

    /**
     * Filled once by the static block and passed as the tag to BLog.
     */
    public static String logTag;
    /**
     * Unmasked text captured just before masking; case 6 returns it trimmed.
     */
    public String rawText = "";
    /**
     * True while the shown text is the masked form rather than the typed or set value.
     */
    public boolean masked = false;

    // decodes the log tag
    static {
        logTag = "";
        // Key and offset derived from TagSeed; both feed the character transform in the loop
        // below.
        short tagKey = (short) (TagSeed.value() ^ 0xffffb301);
        short tagOffset = (short) (TagSeed.value() ^ 0xffffccf2);
        int[] tagChars = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int length = 0;
        while (tagCursor.hasNext()) {
            int next = tagCursor.next();
            CodeTransform transform = CodeTransform.of(next);
            // Each code point is shifted down by the key plus its index plus the offset, then
            // re-encoded through the CodeTransform chosen for it.
            tagChars[length] = transform.encode(transform.decode(next) - (tagKey + length) - tagOffset);
            length++;
        }
        logTag = new String(tagChars, 0, length);
    }

    /*
     * Caution: Two (2) argument constructor is needed to get initialized
     * programmatically(By using "new") and In XML(By Using "infalter.inflate")
     */
    public UsernameEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Object invoke(int code, Object... args) {
        return runEditAction(code, args);
    }

    private Object runEditAction(int code, Object... args) {
        // The default branch passes this reduced remainder, not the original code, to
        // super.invoke.
        int action = code % (0x83c49a4c ^ DispatchKey.value());
        switch (action) {
            case 6:
                return rawText.trim();

            case 7:
                final String username = (String) args[0];
                masked = false;
                // masked is cleared before setText so the new value counts as unmasked, then the
                // same follow-up code used on focus loss runs.
                setText(username);
                runEditAction(408761);

                break;
            case 11:
                int noCharToMask = (Integer) args[0];

                StringBuilder maskedText = new StringBuilder();
                // A count of zero or less gives an empty string.
                for (int i = 0; i < noCharToMask; i++) {
                    maskedText.append('*');
                }
                return maskedText.toString();

            case 12:
                String originalUsername = (String) args[0];

                // Null or empty input returns null rather than a string.
                if (TextUtils.isEmpty(originalUsername)) {
                    return null;
                }

                StringBuilder trunkatedUsername = new StringBuilder();

                int origUserNameLen = originalUsername.length();
                String maskedString;

                // Keeps the tail visible: "ab" gives a one-character masked prefix plus "b",
                // "abcd" a two-character prefix plus "cd", and "abcdefgh" a four-character prefix
                // plus "efgh". A one-character name matches no branch and yields an empty string.
                if (origUserNameLen == 2) {
                    maskedString = (String) runEditAction(6022, Integer.valueOf(1));
                    trunkatedUsername.append(maskedString)
                            .append(originalUsername.substring(1));
                }

                else if (origUserNameLen > 2 && origUserNameLen < 6) {
                    int len = origUserNameLen - 2;
                    maskedString = (String) runEditAction(6022, Integer.valueOf(len));
                    trunkatedUsername.append(maskedString).append(originalUsername
                            .substring(len));
                }

                else if (origUserNameLen >= 6) {
                    int len = origUserNameLen - 4;
                    maskedString = (String) runEditAction(6022, Integer.valueOf(len));
                    trunkatedUsername.append(maskedString).append(originalUsername
                            .substring(len));
                }
                return trunkatedUsername.toString();

            case 13: {
                // mask the text
                short exceptionKey = (short) (KeySeed.value() ^ 0xffffe5c5);
                short exceptionStep = (short) (KeySeed.value() ^ 0xffff9aa7);
                int[] exceptionChars = new int["".length()];
                CharCursor exceptionCursor = new CharCursor("");
                int exceptionLength = 0;
                while (exceptionCursor.hasNext()) {
                    int next = exceptionCursor.next();
                    CodeTransform transform = CodeTransform.of(next);
                    exceptionChars[exceptionLength] = transform.encode(
                            transform.decode(next) - (exceptionLength * exceptionStep ^ exceptionKey));
                    exceptionLength++;
                }
                // The exception is created only to carry a message and stack trace into the log
                // call; it is never thrown.
                Exception exception = new Exception(new String(exceptionChars, 0, exceptionLength));
                // Both the shown text and the stored rawText are passed to the logger as
                // arguments.
                Object[] logArgs = {getText().toString(), rawText};
                short messageKey = (short) (LogSeed.value() ^ 0x688);
                int[] messageChars = new int["".length()];
                CharCursor messageCursor = new CharCursor("");
                int messageLength = 0;
                while (messageCursor.hasNext()) {
                    int next = messageCursor.next();
                    CodeTransform transform = CodeTransform.of(next);
                    int decoded = transform.decode(next);
                    short[] table = ShortLookup.values;
                    messageChars[messageLength] = transform.encode(
                            (table[messageLength % table.length] ^ messageKey + messageKey + messageLength) + decoded);
                    messageLength++;
                }
                BLog.dispatchLog(559037, logTag, new String(messageChars, 0, messageLength), exception, logArgs);

                // rawText must be read from the field before setText replaces the field's content
                // with the masked value.
                this.rawText = this.getText().toString();
                String maskedValue = (String) runEditAction(48100, rawText);
                setText(maskedValue);
                masked = true;

                break;
            }
            case 14:
                // Superclass focus handling runs first; args hold the focus flag, the direction
                // and the previously focused rectangle.
                super.onFocusChanged((Boolean) args[0], (Integer) args[1], (Rect) args[2]);
                if ((Boolean) args[0]) {
                    this.rawText = "";
                    this.setText("");
                    masked = false;
                }
                else {
                    // Skipping when already masked keeps rawText from being replaced by the masked
                    // text.
                    if (!masked) {
                        runEditAction(408761);
                    }
                }
                break;
            default:
                return super.invoke(action, args);
        }
        return null;
    }

    /**
     * sets username in masked format, stores actual given username in
     * {@link #rawText} variable
     */
    public void setUsername(String username) {
        runEditAction(414766, username);
    }

    public String getUsername() {
        return (String) runEditAction(252468);
    }

    /**
     * When the focus is lost and the text is not masked yet, store the text in
     * {@link #rawText} and show it masked. When focus is gained, clear both
     * the text and {@link #rawText}.
     */
    @Override
    public void onFocusChanged(boolean isFocussed, int direction,
                                  Rect previouslyFocused) {
        runEditAction(240454, isFocussed, direction, previouslyFocused);
    }
}
