/*
 * Has two jobs: dismissing an animated snackbar when its view is clicked and then notifying the
 * snackbar's callback, and turning a date into a display string relative to the current day. The
 * formatter compares the date's calendar fields with today and with yesterday. Today gives a
 * time-of-day string, yesterday gives a fixed label, and any other date uses a default pattern.
 * Each literal is rebuilt at run time through character codecs and keys.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.generic.AnimatedSnackbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Listener for the dismiss action of an {@link AnimatedSnackbar}.
 */
public class SnackbarDismissListener implements View.OnClickListener {
    public final AnimatedSnackbar snackbar;

    /**
     * Constructs a new listener
     * @param snackbar the animated snackbar to dismiss
     */
    public SnackbarDismissListener(final AnimatedSnackbar snackbar) {
        super();
        this.snackbar = snackbar;
    }

    public Object dispatch(int i, Object... os) {
        // Only the selector matching 3390 reaches onClick; all others return null.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390:
                onClick((View) os[0]);
                return null;
            default:
                return null;
        }
    }

    public static Object dispatchStatic(int i, Object... os) {
        // The selector matching 2 formats the first argument as a Date; all others return null.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                return formatRelativeDate((Date) os[0]);
            default:
                return null;
        }
    }

    @Override
    public void onClick(final View view) {
        // Dismissal comes before the callback, and the callback receives null because a click
        // carries no result value.
        snackbar.dismiss();

        //call callback if provided
        if (snackbar.actionCallback != null)
            snackbar.actionCallback.onResult(null);
    }

    /**
     * Formats the given date into a readable string.
     * 
     * @param date
     *            - The date to format
     * @return - The formatted date, or an empty string if the date was null.
     */
    public static String formatRelativeDate(Date date) {
        // A null date returns the empty string before any formatter or calendar is created.
        if (date == null) {
            return "";
        }
        
        // The fallback format for dates that are neither today nor yesterday; its pattern is
        // decoded here, and the locale is fixed to US.
        SimpleDateFormat defaultFormat = new SimpleDateFormat(Fetcher.decryptLiteral("",
                (short) (KeyStream.nextInt() ^ 0x2721), (short) (KeyStream.nextInt() ^ 0x74aa)), Locale.US);

        // Decode the time pattern
        short timeKey = (short) (KeySchedule.nextInt() ^ 0xffffdee8);
        // Each source character is shifted by the key plus its index and written to the matching
        // slot. The new String uses only the filled count.
        int[] timeChars = new int["".length()];
        CharIterator timeIterator = new CharIterator("");
        int timeLength = 0;
        while (timeIterator.hasNext()) {
            int c = timeIterator.next();
            CharCodec codec = CharCodec.of(c);
            timeChars[timeLength] = codec.encode(timeKey + timeLength + codec.decode(c));
            timeLength++;
        }
        SimpleDateFormat timeFormat = new SimpleDateFormat(new String(timeChars, 0, timeLength), Locale.US);
        String relativeDate;
        
        // Yesterday is found by subtracting one day from now, so month and year boundaries are
        // handled. On January 1, for example, it yields December 31 of the previous year.
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        
        Calendar checkDate = Calendar.getInstance();
        checkDate.setTime(date);
       
        // A matching year and day of year together identify the same calendar day as today.
        if (today.get(Calendar.YEAR) == checkDate.get(Calendar.YEAR) && 
            today.get(Calendar.DAY_OF_YEAR) == checkDate.get(Calendar.DAY_OF_YEAR) &&
            today.get(Calendar.MONTH) == checkDate.get(Calendar.MONTH)) {

            String formattedTime = timeFormat.format(date);

            // Decode the value the formatted time is compared with
            short compareKey = (short) (KeySchedule.nextInt() ^ 0xffff9106);
            int[] compareChars = new int["".length()];
            CharIterator compareIterator = new CharIterator("");
            int compareLength = 0;
            while (compareIterator.hasNext()) {
                int c = compareIterator.next();
                CharCodec codec = CharCodec.of(c);
                compareChars[compareLength] = codec.encode((compareKey ^ compareLength) + codec.decode(c));
                compareLength++;
            }
            
            // The formatted time is compared, ignoring case, against a fixed decoded value. On a
            // match, a decoded text is shown instead of the time.
            if (formattedTime.equalsIgnoreCase(new String(compareChars, 0, compareLength))) {
                short firstKey = (short) (KeyMixer.nextInt() ^ 0xffffd751);
                short secondKey = (short) (KeyMixer.nextInt() ^ 0xffffa2d5);
                int[] textChars = new int["".length()];
                CharIterator textIterator = new CharIterator("");
                int textLength = 0;
                while (textIterator.hasNext()) {
                    int c = textIterator.next();
                    CharCodec codec = CharCodec.of(c);
                    textChars[textLength] = codec.encode(codec.decode(c) - (firstKey + textLength) + secondKey);
                    textLength++;
                }
                relativeDate = new String(textChars, 0, textLength);
            } else {
                // Otherwise the result is the formatted time followed by a decoded suffix.
                String time = timeFormat.format(date);
                short firstKey = (short) (KeySchedule.nextInt() ^ 0xffffb38c);
                short secondKey = (short) (KeySchedule.nextInt() ^ 0xffffd578);
                int[] suffixChars = new int["".length()];
                CharIterator suffixIterator = new CharIterator("");
                int suffixLength = 0;
                while (suffixIterator.hasNext()) {
                    int c = suffixIterator.next();
                    CharCodec codec = CharCodec.of(c);
                    suffixChars[suffixLength] = codec.encode((suffixLength * secondKey ^ firstKey) + codec.decode(c));
                    suffixLength++;
                }
                relativeDate = time + new String(suffixChars, 0, suffixLength);
            }
            
        } else if (yesterday.get(Calendar.YEAR) == checkDate.get(Calendar.YEAR) && 
                   yesterday.get(Calendar.DAY_OF_YEAR) == checkDate.get(Calendar.DAY_OF_YEAR) &&
                   yesterday.get(Calendar.MONTH) == checkDate.get(Calendar.MONTH)) {
            
            // Yesterday maps to a single decoded label with no time part.
            relativeDate = LiteralDecoder.decode("", (short) (KeyRotator.nextInt() ^ 0x15d1));
            
        } else {
            // Any other date, past or future, uses the default pattern.
            relativeDate = defaultFormat.format(date);
        }
        return relativeDate;
    }
}
