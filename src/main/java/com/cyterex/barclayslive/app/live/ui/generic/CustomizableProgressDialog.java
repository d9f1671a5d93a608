/*
 * Shows an Android ProgressDialog whose title, message and two cancel flags travel as fragment
 * arguments. The static newInstance stores the four values in a Bundle under keys it builds at
 * runtime from character transforms, then sets that Bundle as the fragment's arguments. initialize
 * reads the values back into the public fields, and onCreateDialog copies those fields onto a new
 * ProgressDialog. The dialog therefore shows whatever initialize last stored, or Java defaults if
 * it has not run. Every instance entry point goes through one private dispatcher that picks a case
 * from a call code, and it forwards unmatched cases to the parent's dispatch.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.live.support.KeyProvider;
import support.ParseStrings;
import support.KeyProviderD;
import support.KeyProviderC;
import app.live.support.KeyTable;
import support.CharDecoder;
import app.live.support.CodePointReader;
import app.live.support.Counter;
import app.live.support.ByteKey;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.KeyProviderB;
import app.live.support.KeyOffsetProvider;
import app.live.support.KeyProviderB2;

public class CustomizableProgressDialog extends InitiableDialogFragment {
    /**
     * All four key constants are assigned only once, in the static block at the end of the class;
     * newInstance and initialize build their own keys inline and never read these constants.
     */
    public static final String ARG_CANCELABLE_KEY;
    public static final String ARG_CANCELABLE_OUTSIDE_KEY;
    public static final String ARG_MESSAGE_KEY;
    public static final String ARG_TITLE_KEY;
    /**
     * Filled by initialize from the argument Bundle and read by the ProgressDialog case; being
     * public, they can also be set by other code before the dialog is built.
     */
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public String message;
    public String title;

    // Routes a call code to the matching dialog action; unknown codes go to the parent class.
    private Object dispatchDialogEvent(int code, Object... args) {
        // The divisor is 0x83c49a4c XORed with a fresh KeyProvider value, so the case a given code
        // reaches depends on what the provider returns at call time. Java's % takes the sign of
        // the dividend, so the positive codes passed below give a non-negative caseId. A zero
        // divisor would throw ArithmeticException.
        int caseId = code % (0x83c49a4c ^ KeyProvider.nextInt());
        switch (caseId) {
            case 1:
                FragmentManager fragmentManager = (FragmentManager) args[0];
                // The tag is the runtime class's simple name, so a subclass is shown under its own
                // tag.
                show(fragmentManager, getClass().getSimpleName());
                return null;
            case 200:
                Bundle bundle = (Bundle) args[0];
                // The parent's initialize runs with the same bundle even when it is null; only the
                // four reads below are skipped for null.
                super.initialize(bundle);
                if (bundle != null) {
                    // Each Bundle key is rebuilt one character at a time. The reader yields code
                    // points, CharDecoder maps each code point to a value, the value is shifted by
                    // the key, the index and the offset, and the result is mapped back to a
                    // character.
                    short titleKey = (short) (KeyProvider.nextInt() ^ 0xffffeb9f);
                    short titleOffset = (short) (KeyProvider.nextInt() ^ 0xffff82ee);
                    // The array gets one slot per char of the source string, and titleIndex counts
                    // the slots actually filled, which is the length used by new String.
                    int[] titleChars = new int["".length()];
                    CodePointReader titleReader = new CodePointReader("");
                    int titleIndex = 0;
                    while (titleReader.hasNext()) {
                        int codePoint = titleReader.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        titleChars[titleIndex] = decoder.toCodePoint(titleKey + titleIndex + decoder.toValue(codePoint) + titleOffset);
                        titleIndex++;
                    }
                    // getString returns null when the key is absent, so title may end up null.
                    this.title = bundle.getString(new String(titleChars, 0, titleIndex));
                    short messageKey = (short) (KeyProvider.nextInt() ^ 0xffff9bd0);
                    short messageOffset = (short) (KeyProvider.nextInt() ^ 0xffff9467);
                    int[] messageChars = new int["".length()];
                    CodePointReader messageReader = new CodePointReader("");
                    int messageIndex = 0;
                    while (messageReader.hasNext()) {
                        int codePoint = messageReader.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // This transform subtracts the key-plus-index term where the title
                        // transform adds it. Each key has its own transform, and the put side and
                        // the get side must produce the same string.
                        messageChars[messageIndex] = decoder.toCodePoint(decoder.toValue(codePoint) - (messageKey + messageIndex) - messageOffset);
                        messageIndex++;
                    }
                    this.message = bundle.getString(new String(messageChars, 0, messageIndex));
                    short cancelableKey = (short) (KeyProviderD.nextSeed() ^ 0xffffa9f6);
                    short cancelableStep = (short) (KeyProviderD.nextSeed() ^ 0xffff812e);
                    int[] cancelableChars = new int["".length()];
                    CodePointReader cancelableReader = new CodePointReader("");
                    int cancelableIndex = 0;
                    while (cancelableReader.hasNext()) {
                        int codePoint = cancelableReader.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // Java precedence makes the shift (cancelableIndex * cancelableStep) ^
                        // cancelableKey; for example, at index 2 with step 3 the term is 6 ^ key.
                        cancelableChars[cancelableIndex] = decoder.toCodePoint(decoder.toValue(codePoint) - (cancelableIndex * cancelableStep ^ cancelableKey));
                        cancelableIndex++;
                    }
                    // getBoolean returns false when the key is missing, so a bundle without this
                    // entry yields a non-cancelable dialog.
                    this.cancelable = bundle.getBoolean(new String(cancelableChars, 0, cancelableIndex));
                    short outsideKey = (short) (KeyProviderB.nextInt() ^ 0xffffc344);
                    int[] outsideChars = new int["".length()];
                    CodePointReader outsideReader = new CodePointReader("");
                    int outsideIndex = 0;
                    while (outsideReader.hasNext()) {
                        int codePoint = outsideReader.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        short[] keys = KeyTable.keys;
                        // Because + binds tighter than ^, this is keys[i % len] ^ (outsideKey +
                        // outsideKey + outsideIndex), plus value. The modulo cycles through the
                        // shared table: index 5 with a table of length 3 uses keys[2].
                        outsideChars[outsideIndex] = decoder.toCodePoint((keys[outsideIndex % keys.length] ^ outsideKey + outsideKey + outsideIndex) + value);
                        outsideIndex++;
                    }
                    // As with cancelable, a missing entry gives false.
                    this.canceledOnTouchOutside = bundle.getBoolean(new String(outsideChars, 0, outsideIndex));
                }
                return null;
            case 7:
                // The saved-state bundle is not used; the dialog is built only from the fields.
                Bundle dialogBundle = (Bundle) args[0];
                // getContext returns null while the fragment is not attached, so this case needs
                // an attached fragment.
                ProgressDialog progressDialog = new ProgressDialog(getContext());
                progressDialog.setTitle(this.title);
                progressDialog.setMessage(this.message);
                progressDialog.setCancelable(this.cancelable);
                progressDialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
                // Returned as Object; onCreateDialog casts it to Dialog.
                return progressDialog;
            default:
                // The parent receives the already reduced caseId, not the original code.
                return super.dispatch(caseId, args);
        }
    }

    @Override // com.cyterex.barclayslive.app.live.ui.generic.InitiableDialogFragment
    public Object dispatch(int code, Object... args) {
        // Makes this class's cases reachable through the parent's code-based routing.
        return dispatchDialogEvent(code, args);
    }

    // Builds a dialog whose title, message and cancel flags are passed as fragment arguments.
    public static Object newInstance(int code, Object... args) {
        // This uses the same runtime divisor as the instance dispatcher; any other remainder
        // returns null instead of a dialog.
        switch (code % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 20:
                // args must be two Strings followed by two Booleans. A wrong type throws
                // ClassCastException, and a null Boolean throws NullPointerException on unboxing.
                String title = (String) args[0];
                String message = (String) args[1];
                boolean cancelable = ((Boolean) args[2]).booleanValue();
                boolean canceledOnTouchOutside = ((Boolean) args[3]).booleanValue();
                CustomizableProgressDialog customizableProgressDialog = new CustomizableProgressDialog();
                Bundle bundle = new Bundle();
                short titleKey = (short) (KeyProviderB2.nextInt() ^ 0x7bf6);
                short titleOffset = (short) (KeyProviderB2.nextInt() ^ 0x9db);
                int[] titleChars = new int["".length()];
                CodePointReader titleReader = new CodePointReader("");
                int titleIndex = 0;
                while (titleReader.hasNext()) {
                    int codePoint = titleReader.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    titleChars[titleIndex] = decoder.toCodePoint(titleKey + titleIndex + decoder.toValue(codePoint) - titleOffset);
                    titleIndex++;
                }
                bundle.putString(new String(titleChars, 0, titleIndex), title);
                // The message key comes from ParseStrings with a provider-derived short instead of
                // an inline loop like the other three keys.
                bundle.putString(ParseStrings.decodeString("", (short) (KeyOffsetProvider.nextInt() ^ 0xffffd0fe)), message);
                short cancelableKey = (short) (KeyProviderD.nextSeed() ^ 0xffffa37b);
                int[] cancelableChars = new int["".length()];
                CodePointReader cancelableReader = new CodePointReader("");
                int cancelableIndex = 0;
                while (cancelableReader.hasNext()) {
                    int codePoint = cancelableReader.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    // Subtracts three times the key plus the index from each value.
                    cancelableChars[cancelableIndex] = decoder.toCodePoint(decoder.toValue(codePoint) - (cancelableKey + cancelableKey + cancelableKey + cancelableIndex));
                    cancelableIndex++;
                }
                bundle.putBoolean(new String(cancelableChars, 0, cancelableIndex), cancelable);
                short outsideKey = (short) (KeyProviderC.nextInt2() ^ 0x242);
                int[] outsideChars = new int["".length()];
                CodePointReader outsideReader = new CodePointReader("");
                int outsideIndex = 0;
                while (outsideReader.hasNext()) {
                    int codePoint = outsideReader.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    // The mirror image of the cancelable loop: it adds three times the key plus
                    // the index.
                    outsideChars[outsideIndex] = decoder.toCodePoint(outsideKey + outsideKey + outsideKey + outsideIndex + decoder.toValue(codePoint));
                    outsideIndex++;
                }
                bundle.putBoolean(new String(outsideChars, 0, outsideIndex), canceledOnTouchOutside);
                // The arguments are attached before the fragment is returned, so they exist when
                // initialize later reads them.
                customizableProgressDialog.setArguments(bundle);
                return customizableProgressDialog;
            default:
                return null;
        }
    }

    public void showDialog(FragmentManager fragmentManager) {
        // The case reached depends on the runtime divisor, since the fixed code is reduced modulo
        // it.
        dispatchDialogEvent(72133, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return (Dialog) dispatchDialogEvent(96183, bundle);
    }

    @Override // com.cyterex.barclayslive.app.live.ui.generic.InitiableDialogFragment
    public void initialize(Bundle bundle) {
        // No direct super call is made here; the parent's initialize runs inside the dispatcher
        // case.
        dispatchDialogEvent(42277, bundle);
    }

    static {
        // Runs once at class load and computes the four public key constants, mixing provider
        // output with masks for each key.
        int seed = KeyProviderD.nextSeed();
        // The form (~k & s) | (~s & k) is s XOR k, and both constants here are the same number, so
        // mask is seed XOR that constant.
        int mask = ~1228804436 & seed | ~seed & 0x493e1154;
        int stepMask = 0x13899250 ^ 0x30e2a0d8 ^ 0xdc94b9e9;
        int keySeed = KeyProviderB.nextInt();
        // (a | b) & (~a | ~b) equals a ^ b, so key is keySeed ^ mask, truncated to 16 bits.
        short key = (short) ((keySeed | mask) & (~keySeed | ~mask));
        int stepSeed = KeyProviderB.nextInt();
        short step = (short) ((stepSeed | stepMask) & (~stepSeed | ~stepMask));
        int[] titleChars = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleIndex = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            // Precedence gives (titleIndex * step) ^ key as the starting sum.
            int sum = titleIndex * step ^ key;
            // Adds value to sum using bitwise carries.
            while (value != 0) {
                // The loop ends once no carry remains, and the result wraps like ordinary int
                // addition. For sum 5 and value 3 the steps are: partial 6 with carry 2, then 4
                // with carry 4, then 0 with carry 8, then 8 with carry 0, which gives 8.
                int partial = sum ^ value;
                value = (sum & value) << 1;
                sum = partial;
            }
            titleChars[titleIndex] = decoder.toCodePoint(sum);
            // (i & 1) + (i | 1) equals i + 1. For i = 4 it is 0 + 5 = 5, and for i = 5 it is 1 + 5
            // = 6.
            titleIndex = (titleIndex & 1) + (titleIndex | 1);
        }
        ARG_TITLE_KEY = new String(titleChars, 0, titleIndex);
        int counterSeed = Counter.nextInt();
        int messageMask = ~-1549397281 & 0x172cad84 | ~388803972 & 0xa3a612df;
        // The same XOR in and/or form: messageKey is counterSeed ^ messageMask.
        int messageKey = ~messageMask & counterSeed | ~counterSeed & messageMask;
        int messageSeed = KeyProviderC.nextInt2();
        // The short passed in is messageSeed ^ messageKey, written with the (a | b) & (~a | ~b)
        // identity.
        ARG_MESSAGE_KEY = SubscriptionSuccessListener.decryptLiteral("", (short) ((messageSeed | messageKey) & (~messageSeed | ~messageKey)));
        ARG_CANCELABLE_KEY = ByteKey.decodeText("",
                (short) (Counter.nextInt() ^ ((~944655641 & 0x19ed6263 | ~434987619 & 0x384e4d19) ^ 0xde5cfbf9)));
        int outsideSeed = KeyProviderC.nextInt2();
        // & binds tighter than ^, and both constants are the same number, so this is nextSeed ^
        // (outsideSeed ^ that constant).
        short outsideKey = (short) (KeyProviderD.nextSeed() ^ (outsideSeed | 0x68c68f32) & (~outsideSeed | ~1757843250));
        int[] outsideChars = new int["".length()];
        CodePointReader outsideReader = new CodePointReader("");
        int outsideIndex = 0;
        while (outsideReader.hasNext()) {
            int codePoint = outsideReader.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Each value has key ^ index subtracted before it is mapped back.
            outsideChars[outsideIndex] = decoder.toCodePoint(decoder.toValue(codePoint) - (outsideKey ^ outsideIndex));
            // Increments the index using bitwise carries.
            int carry = 1;
            while (carry != 0) {
                // For index 3 the steps are: 3 ^ 1 = 2 with carry 2, then 0 with carry 4, then 4
                // with carry 0, so the index becomes 4.
                int partial = outsideIndex ^ carry;
                carry = (outsideIndex & carry) << 1;
                outsideIndex = partial;
            }
        }
        ARG_CANCELABLE_OUTSIDE_KEY = new String(outsideChars, 0, outsideIndex);
    }
}
