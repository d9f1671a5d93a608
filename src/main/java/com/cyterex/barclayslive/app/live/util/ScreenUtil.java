/*
 * Screen measurement helpers sit behind one integer-keyed dispatcher. The dispatcher can look up a
 * dimension resource by name and return its pixel size, snap a value to a multiple of an
 * increment, or compute the screen diagonal in inches from the window's display metrics and log
 * it. It can also convert between density-independent values and pixels. The only shared state is
 * the static log tag, which is built once when the class loads and used by the diagonal branch.
 * getScreenDiagonal calls the dispatcher with a fixed selector and the context.
 */
package com.cyterex.barclayslive.app.live.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;

/**
 * Helper class for screen size and density calculations.
 */
public class ScreenUtil {

    /**
     * Set once in the static initializer and passed as the tag to BLog.logVerbose when the
     * diagonal is logged.
     */
    public static String logTag;

    static {
        logTag = "";
        // Both keys are SeedStore.nextInt() XORed with a constant and cut to 16 bits. Each output
        // code is the source code minus (tagBase + index) plus tagOffset, so the shift changes
        // with each position.
        short tagBase = (short) (SeedStore.nextInt() ^ 0xffffd426);
        short tagOffset = (short) (SeedStore.nextInt() ^ 0xffff86b8);
        // One output code is produced per source character, so the array is sized to the source
        // length and tagLength counts the filled slots.
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            tagCodes[tagLength] = transform.fromCode(transform.toCode(ch) - (tagBase + tagLength) + tagOffset);
            tagLength++;
        }
        logTag = new String(tagCodes, 0, tagLength);
    }

    /**
     * Method to calculate the screen diagonal, in inches. Method useful to know
     * about the screen size, e.g to load the correct content or image based on
     * it
     * 
     * @param context
     *            the activity to measure
     * @return diagonal length in inches, rounded up
     */
    @Deprecated
    public static double getScreenDiagonal(final Context context) {
        // The result is cast to Double and unboxed, so the selector must reach a branch that
        // returns a Double. A null from an unmatched selector would throw on unboxing.
        return (Double) dispatchDimension(18038, context);
    }

    public static Object dispatchDimension(int which, Object... args) {
        // The branch is chosen by the remainder of which against MersenneTwister.nextInt() XORed
        // with a constant. Branches return Integer, Double or null, so each caller casts to the
        // type its branch returns.
        switch (which % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 3: {
            /*
             * Looks up a dimension resource by name.
             * 
             * @return pixel size for dimension, 0 when it is missing
             */
            Context context = (Context) args[0];
            Resources resources = context.getResources();
            // Each character of the type name is shifted by (index * typeStep) XOR typeKey.
            short typeKey = (short) (MersenneTwister.nextInt() ^ 0xffff97d5);
            short typeStep = (short) (MersenneTwister.nextInt() ^ 0xffff87ca);
            int[] typeCodes = new int["".length()];
            CharCursor typeCursor = new CharCursor("");
            int typeLength = 0;
            while (typeCursor.hasNext()) {
                int ch = typeCursor.next();
                CodeTransform transform = CodeTransform.of(ch);
                typeCodes[typeLength] = transform.fromCode((typeLength * typeStep ^ typeKey) + transform.toCode(ch));
                typeLength++;
            }
            String defType = new String(typeCodes, 0, typeLength);
            short packageKey = (short) (RandomGenerator.nextInt() ^ 0x4001);
            int[] packageCodes = new int["".length()];
            CharCursor packageCursor = new CharCursor("");
            int packageLength = 0;
            while (packageCursor.hasNext()) {
                int ch = packageCursor.next();
                CodeTransform transform = CodeTransform.of(ch);
                short[] keys = ShortLookup.KEYS;
                // Addition binds tighter than XOR, so the subtracted shift is KEYS[index mod
                // length] XOR (packageKey + index), with KEYS reused cyclically.
                packageCodes[packageLength] = transform.fromCode(transform.toCode(ch)
                        - (keys[packageLength % keys.length] ^ packageKey + packageLength));
                packageLength++;
            }
            String defPackage = new String(packageCodes, 0, packageLength);
            short nameKey = (short) (HashMixer.seed() ^ 0x5ab3);
            int[] nameCodes = new int["".length()];
            CharCursor nameCursor = new CharCursor("");
            int nameLength = 0;
            while (nameCursor.hasNext()) {
                int ch = nameCursor.next();
                CodeTransform transform = CodeTransform.of(ch);
                nameCodes[nameLength] = transform.fromCode(nameKey + nameKey + nameLength + transform.toCode(ch));
                nameLength++;
            }
            // getIdentifier returns 0 when no resource matches the name, type and package, so the
            // next line returns 0 instead of asking for an invalid id.
            int resourceId = resources.getIdentifier(new String(nameCodes, 0, nameLength), defType, defPackage);
            return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
        }
        case 4: {
            double value = (Double) args[0];
            double increament = (Double) args[1];
            // Only the magnitude is rounded and the sign of value is reapplied afterwards. For
            // example, 2.7 with increment 1 gives whole 2 and fraction 0.7.
            double number = value / increament;
            number = Math.abs(number);
            int wholeValue = (int) number;
            double fraction = number - wholeValue;
            /*
             * Snaps the value to a multiple of the increment, using 0.65 as
             * the rounding threshold for the fraction.
             */
            if (fraction < 0.65) {
                // Below the 0.65 threshold the quotient is kept, except that quotients under 2 are
                // raised by one. So 0.3 becomes 1, 1.4 becomes 2 and 2.3 stays 2.
                if (wholeValue < 2) {
                    wholeValue++;
                }
                if (value < 0){
                    wholeValue = -wholeValue;
                }
                
            } else {
                // At or above the threshold the magnitude rounds up before the sign is restored,
                // so -2.7 with increment 1 becomes -3.0.
                if (value < 0){
                    wholeValue++;
                    wholeValue = -wholeValue;
                } else {
                    wholeValue++;
                }
            }
            
            return wholeValue * increament;
        }
        case 5: {
            Activity activity = (Activity) (Context) args[0];
            Object[] logArgs = new Object[1];
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Pixels divided by dots per inch gives each side in inches, using float division. For
            // example, 1080/420 ≈ 2.57 and 1920/420 ≈ 4.57 give a diagonal of about 5.25.
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
            double screenInchesdou = Math.sqrt(x + y);

            // The returned diagonal is rounded up to a whole inch (5.25 becomes 6.0), while the
            // log receives the unrounded value.
            double screenInches = Math.ceil(screenInchesdou);
            logArgs[0] = screenInchesdou;
            short formatKey = (short) (RandomGenerator2.initSeedInt() ^ 0xffff95ab);
            int[] formatCodes = new int["".length()];
            CharCursor formatCursor = new CharCursor("");
            int formatLength = 0;
            while (formatCursor.hasNext()) {
                int ch = formatCursor.next();
                CodeTransform transform = CodeTransform.of(ch);
                formatCodes[formatLength] = transform.fromCode(transform.toCode(ch) - (formatKey ^ formatLength));
                formatLength++;
            }
            BLog.logVerbose(logTag, new String(formatCodes, 0, formatLength), logArgs);
            return screenInches;
        }
        case 6: {
            /*
             * Looks up a dimension resource by name.
             * 
             * @return pixel size for dimension, 0 when it is missing
             */
            Context context = (Context) args[0];
            Resources resources = context.getResources();
            // Same lookup as the earlier resource branch, but the type, package and name strings
            // are built with different per-character shifts.
            short typeKey = (short) (MersenneTwister.nextInt() ^ 0xffffc106);
            short typeOffset = (short) (MersenneTwister.nextInt() ^ 0xffffdc47);
            int[] typeCodes = new int["".length()];
            CharCursor typeCursor = new CharCursor("");
            int typeLength = 0;
            while (typeCursor.hasNext()) {
                int ch = typeCursor.next();
                CodeTransform transform = CodeTransform.of(ch);
                typeCodes[typeLength] = transform.fromCode(typeKey + typeLength + transform.toCode(ch) - typeOffset);
                typeLength++;
            }
            String defType = new String(typeCodes, 0, typeLength);
            String defPackage = ClippingsLoader.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffa6ac));
            short nameKey = (short) (RandomSeeds.nextSeed() ^ 0xffff856b);
            int[] nameCodes = new int["".length()];
            CharCursor nameCursor = new CharCursor("");
            int nameLength = 0;
            while (nameCursor.hasNext()) {
                int ch = nameCursor.next();
                CodeTransform transform = CodeTransform.of(ch);
                nameCodes[nameLength] = transform.fromCode(transform.toCode(ch) - (nameKey + nameKey + nameKey + nameLength));
                nameLength++;
            }
            int resourceId = resources.getIdentifier(new String(nameCodes, 0, nameLength), defType, defPackage);
            return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
        }
        case 7:
            Context context_1 = (Context) args[0];
            float value_1 = (Float)args[1];
            float scale = context_1.getResources().getDisplayMetrics().density;
            // Multiplies by the display density and adds 0.5 before truncating, so it rounds to
            // the nearest pixel. For example, 10 at density 2.625 gives 26.75, which becomes 26.
            return (int) (value_1 * scale + 0.5f);
        case 8:
            Context context_2 = (Context) args[0];
            int px = (Integer)args[1];
            float scale_1 = context_2.getResources().getDisplayMetrics().density;
            // Divides pixels by density and truncates, so 100 px at density 2.625 gives 38.
            return (int) (px / scale_1);
        }
        // A selector whose remainder matches no branch gives null.
        return null;
    }
}
