/*
 * Formats and parses dates for display and logging, with all behaviour reached through the
 * integer-coded dispatch method. The static block builds the shared US-locale formatters and the
 * log tag once. dispatch picks a branch from the remainder of the method code, and its branches
 * cover several jobs: formatting millis or Date values, relative "ago" and today/yesterday labels
 * built from Android string resources, and parsing two-digit-year date strings into epoch millis.
 * formatNow and toLongDateString are thin entry points into dispatch, and some branches call
 * dispatch again with a Date wrapped around a long argument.
 */
package com.cyterex.barclayslive.app.live.util;

import android.content.Context;
import android.content.res.Resources;

import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import support.KeyProviderE;
import app.live.support.KeyProvider;
import support.ParseStrings;
import support.Joiner;
import support.KeyProviderD;
import support.KeyProviderC;
import app.live.support.KeyTable;
import support.LookupStrings;
import app.live.support.NodeStrings;
import support.CharDecoder;
import app.live.support.CodePointReader;
import app.live.support.Counter;
import app.live.support.StringDecoderA;
import app.live.support.StringDecoderB;
import support.ConfigStrings;
import app.live.support.ErrorStrings;
import app.live.support.KeyProviderB;
import app.live.support.KeyOffsetProvider;
import app.live.support.StringDecoder;
import app.live.support.KeyProviderB2;
import app.live.support.DateLabelFormatter;
import app.live.support.DateTextFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stateless apart from the static formatters and TAG, which every dispatch branch shares and which
 * the static initializer fills before any method can run.
 */
public class DateUtil {
    // Time units, all in milliseconds.
    public static final int SECOND_IN_MILLIS = 1000;
    /**
     * Each unit builds on the one before, so DAY_IN_MILLIS is 1000 * 60 * 60 * 24 = 86,400,000,
     * which still fits in an int.
     */
    public static final int MINUTE_IN_MILLIS = SECOND_IN_MILLIS * 60;
    public static final int HOUR_IN_MILLIS = MINUTE_IN_MILLIS * 60;
    public static final int DAY_IN_MILLIS = HOUR_IN_MILLIS * 24;

	/**
	 * Log tag passed to every BLog call in dispatch; it is rebuilt from code points in the static
	 * block below.
	 */
	public static String TAG;

	/**	US Locale */
	public static final Locale LOCALE_US;

	/**
	 * Shared by dispatch branches; only timeFormat is given an explicit time zone, so dateFormat
	 * and fullDateFormat format in the device's default zone.
	 */
	public static final SimpleDateFormat timeFormat;
	public static final SimpleDateFormat dateFormat;
	public static final SimpleDateFormat fullDateFormat;
	static {
		TAG = "";
		// The key is Counter.nextInt() XORed with a constant and cut down to 16 bits by the short
		// cast.
		short tagKey = (short) (Counter.nextInt() ^ 0xffffe8c4);
		// The array is sized by char count, but the reader yields code points, which may be fewer,
		// so tagLength records how many slots were really filled.
		int[] tagChars = new int["".length()];
		CodePointReader tagReader = new CodePointReader("");
		int tagLength = 0;
		while (tagReader.hasNext()) {
			int codePoint = tagReader.nextCodePoint();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			// Each code point's value is shifted by the key XOR its position, so the same source
			// character yields different output at different indexes.
			tagChars[tagLength] = decoder.fromValue(decoder.toValue(codePoint) - (tagKey ^ tagLength));
			tagLength++;
		}
		TAG = new String(tagChars, 0, tagLength);
		LOCALE_US = Locale.US;
		// Both keys come from successive KeyOffsetProvider.nextInt() calls, so the time pattern
		// depends on the order of these two calls.
		String timePattern = StringDecoder.decode("", (short) (KeyOffsetProvider.nextInt() ^ 0xffff8938),
				(short) (KeyOffsetProvider.nextInt() ^ 0xffff89c0));
		timeFormat = new SimpleDateFormat(timePattern, LOCALE_US);
		short datePatternKey = (short) (KeyProviderB.getCachedInt() ^ 0xffffff68);
		int[] datePatternChars = new int["".length()];
		CodePointReader datePatternReader = new CodePointReader("");
		int datePatternLength = 0;
		while (datePatternReader.hasNext()) {
			int codePoint = datePatternReader.nextCodePoint();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			// Here the shift is twice the key plus the position, so each next character moves by
			// one more than the last.
			datePatternChars[datePatternLength] = decoder.fromValue(decoder.toValue(codePoint)
					- (datePatternKey + datePatternKey + datePatternLength));
			datePatternLength++;
		}
		String datePattern = new String(datePatternChars, 0, datePatternLength);
		dateFormat = new SimpleDateFormat(datePattern, LOCALE_US);
		String fullDatePattern = ErrorStrings.decodeString("", (short) (KeyProvider.nextInt() ^ 0xffffa0e2));
		fullDateFormat = new SimpleDateFormat(fullDatePattern, LOCALE_US);
		// Fixing timeFormat's zone means case 14 renders a minute offset as a clock time in that
		// zone, whatever zone the device uses.
		timeFormat.setTimeZone(TimeZone.getTimeZone(
				StringDecoderA.decodeLabel("", (short) (KeyProviderB2.seed() ^ 0x66ac))));
	}

	/**
	 * Passes no arguments, so it can only work if the selected branch reads none; of the branches
	 * shown, only case 11 (which formats the current time) and default do that.
	 */
	public static String formatNow() throws Exception {
		return (String) dispatch(553023);
	}

	// the dispatch under the name that its long-date callers use
	public static Object toLongDateString(int method, Object... args) {
		return dispatch(method, args);
	}

	/** Runs the date operation selected by {@code method} on {@code args}. */
	public static Object dispatch(int method, Object... args) {
		// The branch is the method code modulo a divisor made by XORing a constant with
		// KeyProvider.nextInt(); Java's % keeps the dividend's sign, so a negative code can only
		// reach default.
		switch (method % (0x83C49A4C ^ KeyProvider.nextInt())) {
		case 3:
			// Cases 3 and 4 unbox a Long millis value and hand it to other formatters' own
			// dispatch methods.
			return (String) DateLabelFormatter.dispatch(324598, ((Long) args[0]).longValue());
		case 4:
			return (String) DateTextFormatter.dispatch(120222, ((Long) args[0]).longValue());
		case 5:
			return fullDateFormat.format(new Date((Long) args[0]));
		case 6:
			return fullDateFormat.format((Date) args[0]);
		case 7:
			// Unlike the fixed formatters, this uses the device's default locale and zone, with a
			// FULL date style and a MEDIUM time style.
			return DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM).format(
			new Date((long) args[0]));
		case 8:
			// Wraps the long millis in a Date and re-enters dispatch, so the formatting is done by
			// whichever branch that code selects.
			return (String) dispatch(595099, new Date((long) args[0]));
		// Converts a US short date to a UK long date: US SHORT parses month first (M/d/yy), while
		// UK LONG prints the day first with the month name.
		case 9: {
			String formattedDate = (String) args[0];

			DateFormat srcDF1 = DateFormat
					.getDateInstance(DateFormat.SHORT, LOCALE_US);

			try {
				Date time = srcDF1.parse(formattedDate);
				DateFormat destDF1 = DateFormat
						.getDateInstance(DateFormat.LONG, Locale.UK);

				formattedDate = destDF1.format(time);
			} catch (ParseException e1) {
				// On a parse failure formattedDate still holds the caller's text, so the input is
				// returned unchanged after the verbose log.
				short firstKey = (short) (KeyOffsetProvider.nextInt() ^ 0xffffc41f);
				short secondKey = (short) (KeyOffsetProvider.nextInt() ^ 0xffffadcb);
				int[] messageChars = new int["".length()];
				CodePointReader messageReader = new CodePointReader("");
				int messageLength = 0;
				while (messageReader.hasNext()) {
					int codePoint = messageReader.nextCodePoint();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					messageChars[messageLength] = decoder.fromValue(firstKey + messageLength
							+ decoder.toValue(codePoint) + secondKey);
					messageLength++;
				}
				BLog.logVerbose(TAG, new String(messageChars, 0, messageLength),
						new Object[0]);
			}

			return formattedDate;
		}
		case 10:
			// Formats a Date in UK long form, the same output style as the success path of case 9.
			return DateFormat.getDateInstance(DateFormat.LONG, Locale.UK)
					.format((Date) args[0]);
		case 11: {
			// Both keys come from KeyProvider, and the pattern is applied with the device's
			// default locale to the current time rather than to an argument.
			short firstKey = (short) (KeyProvider.nextInt() ^ 0xffffd8cc);
			short secondKey = (short) (KeyProvider.nextInt() ^ 0xfffff1b5);
			int[] patternChars = new int["".length()];
			CodePointReader patternReader = new CodePointReader("");
			int patternLength = 0;
			while (patternReader.hasNext()) {
				int codePoint = patternReader.nextCodePoint();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				patternChars[patternLength] = decoder.fromValue(decoder.toValue(codePoint)
						- (firstKey + patternLength) - secondKey);
				patternLength++;
			}
			return new SimpleDateFormat(
					new String(patternChars, 0, patternLength), Locale.getDefault())
					.format(new Date());
		}
		case 12:
			// Uses the default locale and zone, with a LONG date and a SHORT time.
			return DateFormat.getDateTimeInstance(DateFormat.LONG,
					DateFormat.SHORT).format(new Date((Long) args[0]));
		case 13:
			return DateFormat.getDateInstance(DateFormat.LONG, LOCALE_US)
					.format((Date) args[0]);
		case 14:
			// The product is computed in int before it becomes a long, so the input must stay
			// within about ±35,791 minutes; for example, 90 gives 5,400,000 ms, which is 01:30
			// after the epoch in timeFormat's zone.
			Date newDate = new Date((Integer) args[0] * 60 * 1000);
			return timeFormat.format(newDate);
		case 15:
			// Treats any value below 1e12 as seconds; for example, 1,700,000,000 becomes
			// 1,700,000,000,000 ms, while real millis values are already above that bound.
			Context aContext1 = (Context) args[ 0 ];
			Long aDrawerId = (Long) args[1];

            // Posix time offsets (seconds rather than millis)
            if (aDrawerId < 1000000000000l)
                aDrawerId = aDrawerId * 1000l;

            // Future and non-positive times are ruled out first, so diffSinceEvent below is always
            // positive.
            long aMillisSince = System.currentTimeMillis();

            // Assign some constants
            int aSeconds = 1000;
            int aMinutes = aSeconds * 60;
            int anHours = aMinutes * 60;
            int aDays = anHours * 24;

            // Only make into ago string if it's definitely in the past
            if (aDrawerId > aMillisSince)
                return aContext1.getString(R.string.ago_future);
            else if (aDrawerId <= 0)
                return aContext1.getString(R.string.ago_never);

            // Calculate the difference
            long diffSinceEvent = aMillisSince - aDrawerId;

            // Compare and map the results
            if (diffSinceEvent < aMinutes)
                return aContext1.getString(R.string.ago_now);
            else if (diffSinceEvent < aMinutes * 2)
                return aContext1.getString(R.string.ago_minute);
            else if (diffSinceEvent < anHours)
                return aContext1.getString(R.string.ago_minutes, diffSinceEvent / aMinutes);
            else if (diffSinceEvent < anHours * 2)
                return aContext1.getString(R.string.ago_hour);
            else if (diffSinceEvent < aDays)
                return aContext1.getString(R.string.ago_hours, diffSinceEvent / anHours);
            else if (diffSinceEvent < aDays * 2)
                return aContext1.getString(R.string.ago_day);
			// Days are floored, so 2 days 23 hours gives 2; the earlier checks guarantee at least
			// 2 here. For example, a difference of 150,000 ms is at least 2 minutes and under an
			// hour, so it gives ago_minutes with 2.
			return aContext1.getString(R.string.ago_days, diffSinceEvent / aDays);
		case 16: {
			Context aContext = (Context) args[0];
			// A null Date yields an empty label rather than an exception.
			if (((Date) args[1]) == null)
				return "";

            // Both patterns are applied with the device's default locale: the first for dates
            // older than yesterday, the second for the text that follows a today or yesterday
            // label.
            final String aLabelDateFormat = StringDecoderB.decryptString("", (short) (KeyProviderD.nextSeed() ^ 0xffff98b7), (short) (KeyProviderD.nextSeed() ^ 0xffffda42));
			SimpleDateFormat aSimplyDateTimeFormatter = new SimpleDateFormat(aLabelDateFormat, Locale.getDefault());

			SimpleDateFormat aSimplyDateFormatter = new SimpleDateFormat(
					NodeStrings.decodeString("", (short) (KeyProviderE.getSeedInt() ^ 0x6072)), Locale.getDefault());

            Resources aResources = aContext.getResources();

            Calendar aTodayCalendar = Calendar.getInstance();
            Calendar anOtherCalendar = Calendar.getInstance();
            anOtherCalendar.setTime((Date) args[1]);

            // Same year, day and month
            if (aTodayCalendar.get(Calendar.YEAR) == anOtherCalendar.get(Calendar.YEAR)
                    && aTodayCalendar.get(Calendar.DAY_OF_YEAR) == anOtherCalendar.get(Calendar.DAY_OF_YEAR)
                    && aTodayCalendar.get(Calendar.MONTH) == anOtherCalendar.get(Calendar.MONTH))
            {
                // If the formatted date equals the fixed text (case ignored), the bare today
                // header is used; otherwise the formatted date is appended.
                if (aSimplyDateFormatter.format((Date) args[1]).equalsIgnoreCase(
                		LookupStrings.transformText("", (short) (KeyProviderC.nextInt2() ^ 0xb33))
                ))
                {
                    return aResources.getString(R.string.popular_header_text_today);
                }
                else
                {
                    return aResources.getString(R.string.highlight_date_today) + aResources.getString(R.string.action_header_spacer) + aSimplyDateFormatter.format((Date) args[1]);
                }
            }
            else
            {
                // See if it was yesterday
                aTodayCalendar.add(Calendar.DAY_OF_YEAR, -1);

                // Same year, day and month
                if (aTodayCalendar.get(Calendar.YEAR) == anOtherCalendar.get(Calendar.YEAR)
                        && aTodayCalendar.get(Calendar.DAY_OF_YEAR) == anOtherCalendar.get(Calendar.DAY_OF_YEAR)
                        && aTodayCalendar.get(Calendar.MONTH) == anOtherCalendar.get(Calendar.MONTH))
                {
                    return aResources.getString(R.string.highlight_date_yesterday) + aResources.getString(R.string.action_header_spacer) + aSimplyDateFormatter.format((Date) args[1]);
                }
                else
                {
                    // Anything other than today or yesterday, future dates included, falls through
                    // to the full date-time pattern.
                    return aSimplyDateTimeFormatter.format((Date) args[1]);
                }
            }
		}
		case 17:
			// A null Date skips every branch and returns an empty string.
			if ((Date) args[0] != null) {
				Calendar now = Calendar.getInstance();
				// Zeroing every field below the day turns now into local midnight today, which is
				// the cutoff for "today".
				now.set(Calendar.MILLISECOND, 0);
				now.set(Calendar.HOUR_OF_DAY, 0);
				now.set(Calendar.MINUTE, 0);
				now.set(Calendar.SECOND, 0);
				short firstKey = (short) (KeyProviderB2.seed() ^ 0x4e96);
				short firstStep = (short) (KeyProviderB2.seed() ^ 0x46ed);
				int[] firstMessageChars = new int["".length()];
				CodePointReader firstMessageReader = new CodePointReader("");
				int firstMessageLength = 0;
				while (firstMessageReader.hasNext()) {
					int codePoint = firstMessageReader.nextCodePoint();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					int value = decoder.toValue(codePoint);
					short[] keys = KeyTable.keys;
					firstMessageChars[firstMessageLength] = decoder.fromValue((keys[firstMessageLength % keys.length]
							^ firstKey + firstKey + firstMessageLength * firstStep) + value);
					firstMessageLength++;
				}
				BLog.logVerbose(TAG, new String(firstMessageChars, 0, firstMessageLength), now.getTime());
				short secondKey = (short) (KeyProviderD.nextSeed() ^ 0xffffe6a9);
				short secondStep = (short) (KeyProviderD.nextSeed() ^ 0xffffd3fc);
				int[] secondMessageChars = new int["".length()];
				CodePointReader secondMessageReader = new CodePointReader("");
				int secondMessageLength = 0;
				while (secondMessageReader.hasNext()) {
					int codePoint = secondMessageReader.nextCodePoint();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					int value = decoder.toValue(codePoint);
					short[] keys = KeyTable.keys;
					secondMessageChars[secondMessageLength] = decoder.fromValue(value
							- (keys[secondMessageLength % keys.length] ^ secondMessageLength * secondStep + secondKey));
					secondMessageLength++;
				}
				BLog.logVerbose(TAG, new String(secondMessageChars, 0, secondMessageLength), (Date) args[0]);
	            // after() is strict, so a Date of exactly midnight counts as yesterday, not today.
	            if (((Date) args[0]).after(now.getTime())) {
	            	return DateFormat.getTimeInstance(DateFormat.SHORT).format((Date) args[0]);
	            } else {
	            	// Setting DAY_OF_MONTH to 0 on the 1st is accepted by the lenient Calendar and
	            	// lands on the last day of the previous month.
	            	now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) - 1);
	            	if (((Date) args[0]).after(now.getTime())) {
	            		short yesterdayKey = (short) (Counter.nextInt() ^ 0xffff89d3);
	            		int[] yesterdayChars = new int["".length()];
	            		CodePointReader yesterdayReader = new CodePointReader("");
	            		int yesterdayLength = 0;
	            		while (yesterdayReader.hasNext()) {
	            			int codePoint = yesterdayReader.nextCodePoint();
	            			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	            			yesterdayChars[yesterdayLength] = decoder.fromValue(yesterdayKey + yesterdayLength
	            					+ decoder.toValue(codePoint));
	            			yesterdayLength++;
	            		}
	            		return new String(yesterdayChars, 0, yesterdayLength);
	            	} else {
	            		// Older dates are printed as a UK MEDIUM date, with no time.
	            		return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.UK).format((Date) args[0]);
	            	}
	            }
			}
			return "";
		case 18:
			// Same wrapping as case 8, but it re-enters dispatch with a different code.
			return (String) dispatch(420789, new Date((Long) args[0]));
		case 19: {
            if ((Date) args[0] == null)
                return "";

            // Unlike case 16, every formatter here uses the US locale, so month names do not
            // follow the device language.
            final Locale aLocale = LOCALE_US;

            SimpleDateFormat aSimplyDateLongFormatter = new SimpleDateFormat(
                    Joiner.decodeText("", (short) (KeyProviderB.getCachedInt() ^ 0xffffc030)), aLocale);

            short patternKey = (short) (KeyProviderB2.seed() ^ 0x4855);
            short patternOffset = (short) (KeyProviderB2.seed() ^ 0x546e);
            int[] patternChars = new int["".length()];
            CodePointReader patternReader = new CodePointReader("");
            int patternLength = 0;
            while (patternReader.hasNext()) {
                int codePoint = patternReader.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                patternChars[patternLength] = decoder.fromValue(decoder.toValue(codePoint)
                        - (patternKey + patternLength) + patternOffset);
                patternLength++;
            }
            SimpleDateFormat aSimplyDateFormatter = new SimpleDateFormat(
                    new String(patternChars, 0, patternLength), aLocale);

            Calendar aTodayCalendar = Calendar.getInstance();
            Calendar anOtherCalendar = Calendar.getInstance();
            anOtherCalendar.setTime((Date) args[0]);

            // Same year, day and month
            if (aTodayCalendar.get(Calendar.YEAR) == anOtherCalendar.get(Calendar.YEAR)
                    && aTodayCalendar.get(Calendar.DAY_OF_YEAR) == anOtherCalendar.get(Calendar.DAY_OF_YEAR)
                    && aTodayCalendar.get(Calendar.MONTH) == anOtherCalendar.get(Calendar.MONTH))
            {
                if (aSimplyDateFormatter.format((Date) args[0]).equalsIgnoreCase(
                        ConfigStrings.decodeString("", (short) (KeyProvider.nextInt() ^ 0xffff94f1), (short) (KeyProvider.nextInt() ^ 0xffffd5fe))))
                {
                    short todayKey = (short) (KeyOffsetProvider.nextInt() ^ 0xffffb057);
                    int[] todayChars = new int["".length()];
                    CodePointReader todayReader = new CodePointReader("");
                    int todayLength = 0;
                    while (todayReader.hasNext()) {
                        int codePoint = todayReader.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        short[] keys = KeyTable.keys;
                        todayChars[todayLength] = decoder.fromValue(value
                                - (keys[todayLength % keys.length] ^ todayKey + todayLength));
                        todayLength++;
                    }
                    return new String(todayChars, 0, todayLength);
                }
                else
                {
                    short suffixKey = (short) (Counter.nextInt() ^ 0xffff99ea);
                    int[] suffixChars = new int["".length()];
                    CodePointReader suffixReader = new CodePointReader("");
                    int suffixLength = 0;
                    while (suffixReader.hasNext()) {
                        int codePoint = suffixReader.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // Adds twice suffixKey plus the index to each value, and the result is
                        // appended after the formatted date.
                        suffixChars[suffixLength] = decoder.fromValue(suffixKey + suffixKey + suffixLength
                                + decoder.toValue(codePoint));
                        suffixLength++;
                    }
                    return aSimplyDateFormatter.format((Date) args[0]) +
                    		new String(suffixChars, 0, suffixLength);
                }
            }
            else
            {
                // See if it was yesterday
                aTodayCalendar.add(Calendar.DAY_OF_YEAR, -1);

                // Same year, day and month
                if (aTodayCalendar.get(Calendar.YEAR) == anOtherCalendar.get(Calendar.YEAR)
                        && aTodayCalendar.get(Calendar.DAY_OF_YEAR) == anOtherCalendar.get(Calendar.DAY_OF_YEAR)
                        && aTodayCalendar.get(Calendar.MONTH) == anOtherCalendar.get(Calendar.MONTH))
                {
                    short yesterdayKey = (short) (KeyOffsetProvider.nextInt() ^ 0xffff88ff);
                    int[] yesterdayChars = new int["".length()];
                    CodePointReader yesterdayReader = new CodePointReader("");
                    int yesterdayLength = 0;
                    while (yesterdayReader.hasNext()) {
                        int codePoint = yesterdayReader.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        yesterdayChars[yesterdayLength] = decoder.fromValue(decoder.toValue(codePoint)
                                - (yesterdayKey ^ yesterdayLength));
                        yesterdayLength++;
                    }
                    return new String(yesterdayChars, 0, yesterdayLength);
                }
                else
                {
                    // Dates before yesterday, and future dates, use the long formatter built
                    // first.
                    return aSimplyDateLongFormatter.format((Date) args[0]);
                }
            }
        }
		case 20:
			// Expects day first: characters 0–1 are the day, 3–4 the month and 6 onward the year
			// digits, with the separators at 2 and 5 ignored. For example, "07/03/24" gives 7
			// March.
			String aCurrentDate = (String) args[0];
			long aResult = 0;

			// This text is put before the year digits from the input to form the full year.
			String aDefaultCenturyBaseValue = StringDecoder.decode("", (short) (KeyProvider.nextInt() ^ 0xfffff965), (short) (KeyProvider.nextInt() ^ 0xffffaede));

			try {
				// Only date fields are set, so the hour, minute and second of the current moment
				// carry into the result.
				Calendar aMyDate = Calendar.getInstance();

				aMyDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(aCurrentDate.substring(0, 2)));
				// Calendar months are 0-based, hence the −1; a day outside the month's range is
				// not rejected but rolled forward by the lenient Calendar.
				aMyDate.set(Calendar.MONTH, Integer.parseInt(aCurrentDate.substring(3, 5)) - 1);
				aMyDate.set(Calendar.YEAR, Integer.parseInt(aDefaultCenturyBaseValue + aCurrentDate.substring(6)));

				aResult = aMyDate.getTimeInMillis();
			}
			catch (Exception e)
			{
				BLog.logDebugWithCause(TAG,
						ParseStrings.decodeString("", (short) (KeyProviderB.getCachedInt() ^ 0xffffd7b2)), e);
			}
			// Returned as a boxed Long; 0 means the string was too short or not numeric, and the
			// cause is logged.
			return aResult;
		case 21:
			// Same parse as case 20, but month first: "03/07/24" gives 7 March.
			String aCollectionDate = (String) args[0];
			long aDateInMillis = 0;

			String aCenturyBaseValue = ErrorStrings.decodeString("", (short) (KeyProvider.nextInt() ^ 0xffff9a81));

			try {
				Calendar aCalendar = Calendar.getInstance();
				aCalendar.set(Calendar.MONTH, Integer.parseInt(aCollectionDate.substring(0, 2)) - 1);
				aCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(aCollectionDate.substring(3, 5)));
				// The text from ErrorStrings is put before the two-digit year.
				aCalendar.set(Calendar.YEAR, Integer.parseInt(aCenturyBaseValue + aCollectionDate.substring(6)));

				aDateInMillis = aCalendar.getTimeInMillis();
			}
			catch (Exception e)
			{
				BLog.logDebugWithCause(TAG,
						StringDecoderA.decodeLabel("", (short) (Counter.nextInt() ^ 0xfffff166)), e);
			}
			return aDateInMillis;
		case 22:
			Context aContext2 = (Context) args[0];
			if (((Date) args[1]) == null) {
				return "";
			} else {
				// Midnight today is the cutoff for "today", and one day earlier is the cutoff for
				// "yesterday"; both comparisons use the strict after().
				Calendar now = Calendar.getInstance();
				now.set(Calendar.MILLISECOND, 0);
				now.set(Calendar.HOUR_OF_DAY, 0);
				now.set(Calendar.MINUTE, 0);
				now.set(Calendar.SECOND, 0);
				if (((Date) args[1]).after(now.getTime())) {
					return aContext2.getString(R.string.date_today);
				} else {
					now.set(Calendar.DAY_OF_MONTH,
							now.get(Calendar.DAY_OF_MONTH) - 1);
					if (((Date) args[1]).after(now.getTime())) {
						return aContext2.getString(R.string.date_yesterday);
					} else {
						// Older dates use the shared US dateFormat in the device's default zone.
						return dateFormat.format((Date) args[1]);
					}
				}
			}
		// Any remainder outside 3–22 returns null, which callers casting to String receive as
		// null.
		default:
			return null;
		}
	}
}
