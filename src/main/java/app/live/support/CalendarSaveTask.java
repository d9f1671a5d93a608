/*
 * Saves the events in a downloaded iCalendar file into the device calendar, along with their
 * alarms as reminders, and then reports the outcome in a toast. When the download finishes,
 * onPostExecute hands the result to dispatch, which chooses among cases 5, 12 and 13 using a key
 * computed at run time; any other key goes to the superclass. saveEvents parses the file with
 * ical4j and looks up a target calendar id. For each event it skips any already in the calendar,
 * inserts the rest, inserts a reminder for each of the event's alarms, and picks a toast from the
 * resulting counts. invoke and dispatch forward to each other, so either one can serve as the
 * entry point.
 */
package app.live.support;

import support.StringUnmasker;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.offline.DownloadFileTask;
import com.cyterex.barclayslive.app.live.offline.DownloadTaskResult;
import com.cyterex.barclayslive.app.live.offline.PublicationDownloadSpec;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.regex.Pattern;

import net.fortuna.ical4j.data.CalendarBuilder;
import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.component.VAlarm;
import net.fortuna.ical4j.model.component.VEvent;
import support.SaltSource;

public class CalendarSaveTask extends DownloadFileTask {
	/**
	 * Supplies navActivity, whose ContentResolver is used for every calendar query and insert, and
	 * activity, which is the context for every toast.
	 */
	public final PublicationDownloadCallback owner;

	/**
	 * The context and spec pass straight to DownloadFileTask; this class adds only the callback
	 * owner.
	 */
	public CalendarSaveTask(PublicationDownloadCallback owner, final Context context, final PublicationDownloadSpec spec) {
		super(context, spec);
		this.owner = owner;
	}

	/**
	 * Runs on the finished download result and leaves failures to dispatch or to the log. Stage
	 * one reads the file and finds a calendar id. Stage two inserts each new event and then its
	 * reminders. Stage three shows one toast based on how many events and reminders were inserted.
	 * The unchecked cast is on the component list returned by ical4j.
	 */
	@SuppressWarnings("unchecked")
	private void saveEvents(DownloadTaskResult result) {
		String propertyName = StringUnmasker.unmask("", (short) (SeedGenerator.getSeedInt() ^ 0x5fda));
		String startColumn = StringRevealer.reveal("", (short) (SaltSource.value() ^ 0xffff8273));
		String uidColumn = TextDecoder.decode("", (short) (RandomGenerator.nextInt2() ^ 0x51b7),
				(short) (RandomGenerator.nextInt2() ^ 0x416a));
		String selectionFormat = TextDecrypter.decrypt("", (short) (SeedGenerator.getSeedInt() ^ 0x9a7),
				(short) (SeedGenerator.getSeedInt() ^ 0x59fa));
		String idColumn = TextUnscrambler.unscramble("", (short) (SeedGenerator.getSeedInt() ^ 0x66c3),
				(short) (SeedGenerator.getSeedInt() ^ 0x7e95));
		// An unsuccessful download returns before any file is opened, and reports through dispatch
		// with code 12034 and false. The parse or lookup failure in the catch below reports the
		// same way.
		if (!result.isSuccessful()) {
			dispatch(12034, false);
			return;
		}
		final ContentResolver cr = owner.navActivity.getContentResolver();
		final ContentValues eventValues = new ContentValues();
		Cursor cursor = null;
		FileInputStream in = null;
		// Both are assigned inside the try. Every catch path returns, so the event loop below only
		// runs when both hold values.
		Calendar calendar;
		long calendarId;
		try {
			in = new FileInputStream(result.file);
			// The whole file is parsed before any calendar write. A parse error lands in the
			// catch, so nothing is saved from a malformed file.
			calendar = new CalendarBuilder().build(in);
			final String[] projection = {idColumn};

			short firstKey = (short) (RandomGenerator.nextInt2() ^ 0x51e5);
			int[] firstChars = new int["".length()];
			CharCursor firstCursor = new CharCursor("");
			int firstPos = 0;
			while (firstCursor.hasNext()) {
				int code = firstCursor.nextChar();
				CodeTransform transform = CodeTransform.forIndex(code);
				int decoded = transform.decode(code);
				short[] keys = KeyTable.KEYS;
				firstChars[firstPos] = transform.mapAndEncode((keys[firstPos % keys.length] ^ firstKey + firstKey + firstPos) + decoded);
				firstPos++;
			}
			String firstCalendarColumn = new String(firstChars, 0, firstPos);
			String secondCalendarColumn = StringRestorer.restore("", (short) (MersenneTwister.nextInt() ^ 0xffffa32c));

			// The same selectionFormat is used twice. Here it is filled with two calendar column
			// names, and both bound arguments are the string "1". Below it is filled with
			// uidColumn and startColumn.
			cursor = cr.query(CalendarContract.Calendars.CONTENT_URI, projection,
					String.format(selectionFormat, firstCalendarColumn, secondCalendarColumn),
					new String[]{String.valueOf(1), String.valueOf(1)}, null);
			// Uses the id from the first matching calendar row. When the query returns no cursor
			// or no rows, it falls back to calendar id 1.
			calendarId = cursor != null && cursor.moveToFirst()
					? cursor.getLong(cursor.getColumnIndex(idColumn)) : 1L;
		} catch (Exception e) {
			dispatch(12034, false);
			return;
		} finally {
			// Runs on both success and failure, so the cursor and the file stream are closed
			// before any event is written. A failure to close the stream is ignored because
			// parsing has already finished.
			if (cursor != null)
				cursor.close();
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// Ignore
				}
			}
		}

		// The two counters only go up after a successful provider insert, and the toast at the end
		// depends on them alone.
		int nbReminders = 0, nbCalendarEvents = 0;
		for (final VEvent event : (Iterable<VEvent>) calendar.<VEvent>getComponents(TextDeobfuscator.deobfuscate("",
				(short) (RandomLong.nextInt() ^ 0xffff9419), (short) (RandomLong.nextInt() ^ 0xffffd72d)))) {
			long eventId;
			try {
				// An event counts as a duplicate when a stored event matches both its UID and its
				// start time in epoch milliseconds. The same UID with a different start is treated
				// as a new event.
				cursor = cr.query(CalendarContract.Events.CONTENT_URI, new String[]{idColumn},
						String.format(selectionFormat, uidColumn, startColumn),
						new String[]{String.valueOf(event.getUid().getValue()),
								String.valueOf(event.getStartDate().getDate().getTime())}, null);
				// Skip events that are already in the calendar
				if (cursor != null && cursor.moveToFirst()) {
					// The continue still runs the finally block, so the cursor is closed. It also
					// skips the alarm loop, so a duplicate event gets no new reminders.
					continue;
				}

				short extraKey1 = (short) (NoiseSource.value() ^ 0xffffb62f);
				short extraKey2 = (short) (NoiseSource.value() ^ 0xffff9723);
				int[] extraChars = new int["".length()];
				CharCursor extraCursor = new CharCursor("");
				int extraPos = 0;
				while (extraCursor.hasNext()) {
					int code = extraCursor.nextChar();
					CodeTransform transform = CodeTransform.forIndex(code);
					int decoded = transform.decode(code);
					short[] keys = KeyTable.KEYS;
					extraChars[extraPos] = transform.mapAndEncode(decoded - (keys[extraPos % keys.length] ^ extraPos * extraKey2 + extraKey1));
					extraPos++;
				}
				String extraColumn = new String(extraChars, 0, extraPos);

				short valueKey = (short) (HashMixer.seed() ^ 0xdeb);
				int[] valueChars = new int["".length()];
				CharCursor valueCursor = new CharCursor("");
				int valuePos = 0;
				while (valueCursor.hasNext()) {
					int code = valueCursor.nextChar();
					CodeTransform transform = CodeTransform.forIndex(code);
					valueChars[valuePos] = transform.mapAndEncode(valueKey + valuePos + transform.decode(code));
					valuePos++;
				}
				String extraValue = new String(valueChars, 0, valuePos);

				// eventValues is one instance reused for every event. Clearing it stops an
				// optional value, such as propertyColumn, from carrying over from the previous
				// event.
				eventValues.clear();
				eventValues.put(extraColumn, extraValue);
				// Start and end are stored as epoch milliseconds taken from the ical4j dates. An
				// event without an end date throws here and is skipped by the catch.
				eventValues.put(startColumn, event.getStartDate().getDate().getTime());

				short endKey = (short) (RandomLong.nextInt() ^ 0xffffa283);
				int[] endChars = new int["".length()];
				CharCursor endCursor = new CharCursor("");
				int endPos = 0;
				while (endCursor.hasNext()) {
					int code = endCursor.nextChar();
					CodeTransform transform = CodeTransform.forIndex(code);
					endChars[endPos] = transform.mapAndEncode((endKey ^ endPos) + transform.decode(code));
					endPos++;
				}
				String endColumn = new String(endChars, 0, endPos);

				eventValues.put(endColumn, event.getEndDate().getDate().getTime());

				short summaryKey1 = (short) (SeedStore.getCachedInt() ^ 0xfffffc0c);
				short summaryKey2 = (short) (SeedStore.getCachedInt() ^ 0xffffc17b);
				int[] summaryChars = new int["".length()];
				CharCursor summaryCursor = new CharCursor("");
				int summaryPos = 0;
				while (summaryCursor.hasNext()) {
					int code = summaryCursor.nextChar();
					CodeTransform transform = CodeTransform.forIndex(code);
					summaryChars[summaryPos] = transform.mapAndEncode(transform.decode(code) - (summaryKey1 + summaryPos) + summaryKey2);
					summaryPos++;
				}
				String summaryColumn = new String(summaryChars, 0, summaryPos);
				// An event without a summary throws a NullPointerException here, which the catch
				// logs before moving on to the next event.
				eventValues.put(summaryColumn, event.getSummary().getValue());

				String descriptionColumn = TextResolver.resolve("", (short) (SeedStore.getCachedInt() ^ 0xffffa24d),
						(short) (SeedStore.getCachedInt() ^ 0xffffc095));
				// Description and location may be absent, in which case an explicit null is stored
				// for that column.
				eventValues.put(descriptionColumn, event.getDescription() != null ? event.getDescription().getValue() : null);

				short locationKey = (short) (SeedStore.getCachedInt() ^ 0xffffeb96);
				int[] locationChars = new int["".length()];
				CharCursor locationCursor = new CharCursor("");
				int locationPos = 0;
				while (locationCursor.hasNext()) {
					int code = locationCursor.nextChar();
					CodeTransform transform = CodeTransform.forIndex(code);
					int decoded = transform.decode(code);
					short[] keys = KeyTable.KEYS;
					locationChars[locationPos] = transform.mapAndEncode(decoded - (keys[locationPos % keys.length] ^ locationKey + locationPos));
					locationPos++;
				}
				String locationColumn = new String(locationChars, 0, locationPos);

				eventValues.put(locationColumn, event.getLocation() != null ? event.getLocation().getValue() : null);
				eventValues.put(uidColumn, event.getUid().getValue());
				// The extra property is copied only when the event carries it. Its column is
				// absent from eventValues otherwise, because of the clear above.
				if (event.getProperties().getProperty(propertyName) != null) {
					String propertyColumn = StringUnpacker.unpack("", (short) (SeedStore.getCachedInt() ^ 0xffff92e1));
					eventValues.put(propertyColumn, event.getProperty(propertyName).getValue());
				}

				short calendarIdKey = (short) (SeedGenerator.getSeedInt() ^ 0x1a88);
				int[] calendarIdChars = new int["".length()];
				CharCursor calendarIdCursor = new CharCursor("");
				int calendarIdPos = 0;
				while (calendarIdCursor.hasNext()) {
					int code = calendarIdCursor.nextChar();
					CodeTransform transform = CodeTransform.forIndex(code);
					calendarIdChars[calendarIdPos] = transform.mapAndEncode(transform.decode(code) - (calendarIdKey ^ calendarIdPos));
					calendarIdPos++;
				}
				String calendarIdColumn = new String(calendarIdChars, 0, calendarIdPos);

				// Every new event goes into the single calendar found in stage one. If no calendar
				// row matched, that is id 1.
				eventValues.put(calendarIdColumn, calendarId);
				// The new event's id is the last path segment of the returned URI, and the
				// reminders need it. If insert returns null or the segment is not numeric, the
				// exception skips this event without counting it.
				eventId = Long.parseLong(cr.insert(CalendarContract.Events.CONTENT_URI, eventValues).getLastPathSegment());
				nbCalendarEvents++;
			} catch (Exception e) {
				// A failed event is logged at debug level and skipped. Its alarms are not
				// processed, since eventId has no value.
				String tag = (String) PublicationManager.staticDispatch(468859);
				String message = TextRecoverer.recover("", (short) (SeedStore.getCachedInt() ^ 0xffffa5ec),
						(short) (SeedStore.getCachedInt() ^ 0xffffa737));
				BLog.logDebugWithCause(tag, message, e);
				continue;
			} finally {
				if (cursor != null)
					cursor.close();
			}

			// This loop runs only after the event's insert succeeded. Each alarm has its own try,
			// so one bad trigger does not stop the other alarms.
			Iterator<?> alarms = event.getAlarms().iterator();
			while (alarms.hasNext()) {
				try {
					final ContentValues reminderValues = new ContentValues();
					final VAlarm alarm = (VAlarm) alarms.next();

					short patternKey1 = (short) (HashMixer.seed() ^ 0x401a);
					short patternKey2 = (short) (HashMixer.seed() ^ 0x249a);
					int[] patternChars = new int["".length()];
					CharCursor patternCursor = new CharCursor("");
					int patternPos = 0;
					while (patternCursor.hasNext()) {
						int code = patternCursor.nextChar();
						CodeTransform transform = CodeTransform.forIndex(code);
						patternChars[patternPos] = transform.mapAndEncode(patternKey1 + patternPos + transform.decode(code) - patternKey2);
						patternPos++;
					}

					final Pattern pattern = Pattern.compile(new String(patternChars, 0, patternPos));
					final String trigger = alarm.getTrigger().getValue();
					// The pattern strips characters from the trigger text and the remainder is
					// parsed as an integer. Non-numeric leftovers throw NumberFormatException,
					// which is logged, and that alarm is skipped.
					final int minutes = Integer.valueOf(pattern.matcher(trigger).replaceAll("").trim());

					// The suffix of the trigger picks the unit. Tests run in this order: the week
					// suffix, then a day suffix, then hourSuffix, then a minute suffix, and
					// finally fallbackSuffix.
					final boolean isInWeek = trigger.endsWith(StringExpander.expand("", (short) (RandomLong.nextInt() ^ 0xffffca77)));

					short minutesKey = (short) (SeedGenerator.getSeedInt() ^ 0x6a56);
					int[] minutesChars = new int["".length()];
					CharCursor minutesCursor = new CharCursor("");
					int minutesPos = 0;
					while (minutesCursor.hasNext()) {
						int code = minutesCursor.nextChar();
						CodeTransform transform = CodeTransform.forIndex(code);
						minutesChars[minutesPos] = transform.mapAndEncode(transform.decode(code) - (minutesKey + minutesKey + minutesKey + minutesPos));
						minutesPos++;
					}
					String minutesColumn = new String(minutesChars, 0, minutesPos);

					// Convert the trigger duration to minutes
					if (isInWeek) {
						// Weeks convert as 7 × 24 × 60 = 10080 minutes each, so a parsed value of
						// 2 stores 20160. In the next branch, days use 1440, so 2 becomes 2880.
						reminderValues.put(minutesColumn, minutes * 7 * 24 * 60);
					} else if (trigger.endsWith(StringRevealer.reveal("", (short) (MersenneTwister.nextInt() ^ 0xffffbf77)))) {
						reminderValues.put(minutesColumn, minutes * 24 * 60);
					} else {
						short hourKey1 = (short) (RandomGenerator.nextInt2() ^ 0x619f);
						short hourKey2 = (short) (RandomGenerator.nextInt2() ^ 0x5a8a);
						int[] hourChars = new int["".length()];
						CharCursor hourCursor = new CharCursor("");
						int hourPos = 0;
						while (hourCursor.hasNext()) {
							int code = hourCursor.nextChar();
							CodeTransform transform = CodeTransform.forIndex(code);
							hourChars[hourPos] = transform.mapAndEncode(hourKey1 + hourPos + transform.decode(code) + hourKey2);
							hourPos++;
						}
						String hourSuffix = new String(hourChars, 0, hourPos);

						// Hours multiply by 60, so 2 becomes 120. A trigger with the minute suffix
						// stores its number unchanged.
						if (trigger.endsWith(hourSuffix)) {
							reminderValues.put(minutesColumn, minutes * 60);
						} else if (trigger.endsWith(TextDecrypter.decrypt("", (short) (SeedStore.getCachedInt() ^ 0xffffd801),
								(short) (SeedStore.getCachedInt() ^ 0xffffe931)))) {
							reminderValues.put(minutesColumn, minutes);
						} else {
							short fallbackKey1 = (short) (RandomGenerator.nextInt2() ^ 0x24cc);
							short fallbackKey2 = (short) (RandomGenerator.nextInt2() ^ 0xd17);
							int[] fallbackChars = new int["".length()];
							CharCursor fallbackCursor = new CharCursor("");
							int fallbackPos = 0;
							while (fallbackCursor.hasNext()) {
								int code = fallbackCursor.nextChar();
								CodeTransform transform = CodeTransform.forIndex(code);
								fallbackChars[fallbackPos] = transform.mapAndEncode(transform.decode(code) - (fallbackPos * fallbackKey2 ^ fallbackKey1));
								fallbackPos++;
							}
							String fallbackSuffix = new String(fallbackChars, 0, fallbackPos);

							if (trigger.endsWith(fallbackSuffix)) {
								// This last suffix stores a fixed 1 whatever the parsed number is.
								// When no suffix matches, the minutes column is never set, but the
								// reminder is still inserted with only the event id and the
								// method.
								reminderValues.put(minutesColumn, 1);
							}
						}
					}

					// Links the reminder to the event just inserted. Every reminder uses the alert
					// method.
					String eventIdColumn = StringTranslator.translate("", (short) (SeedGenerator.getSeedInt() ^ 0x2f28));
					reminderValues.put(eventIdColumn, eventId);

					String methodColumn = StringRestorer.restore("", (short) (RandomGenerator.nextInt2() ^ 0x5960));
					reminderValues.put(methodColumn, CalendarContract.Reminders.METHOD_ALERT);
					// The reminder count rises only after this insert returns without throwing.
					// The returned URI is not checked.
					cr.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);
					nbReminders++;
				} catch (Exception e) {
					// A failed reminder is logged with the same tag as a failed event. The loop
					// then continues with the event's next alarm.
					String tag = (String) PublicationManager.staticDispatch(468859);
					short messageKey1 = (short) (RandomGenerator.nextInt2() ^ 0xdc4);
					short messageKey2 = (short) (RandomGenerator.nextInt2() ^ 0x7c34);
					int[] messageChars = new int["".length()];
					CharCursor messageCursor = new CharCursor("");
					int messagePos = 0;
					while (messageCursor.hasNext()) {
						int code = messageCursor.nextChar();
						CodeTransform transform = CodeTransform.forIndex(code);
						int decoded = transform.decode(code);
						short[] keys = KeyTable.KEYS;
						messageChars[messagePos] = transform.mapAndEncode((keys[messagePos % keys.length]
								^ messageKey1 + messageKey1 + messagePos * messageKey2) + decoded);
						messagePos++;
					}
					BLog.logDebugWithCause(tag, new String(messageChars, 0, messagePos), e);
				}
			}
		}

		// With zero events inserted, the "none saved" text is shown even if some events were
		// skipped as duplicates. One event with no reminder and one event with one reminder each
		// get their own text. Every other count, for example one event with two reminders, shows
		// the "multiple" text.
		if (nbCalendarEvents == 0) {
			Toast.makeText(owner.activity, owner.activity.getText(R.string.calendar_no_saved_text),
					Toast.LENGTH_LONG).show();
		} else if (nbCalendarEvents == 1 && nbReminders == 0) {
			Toast.makeText(owner.activity, owner.activity.getText(R.string.calendar_saved_text),
					Toast.LENGTH_LONG).show();
		} else if (nbCalendarEvents == 1 && nbReminders == 1) {
			Toast.makeText(owner.activity, owner.activity.getText(R.string.calendar_w_reminder_saved_text),
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(owner.activity, owner.activity.getText(R.string.multiple_calendar_saved_text),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The incoming code is reduced modulo a value computed at run time before the switch, so the
	 * codes used in this class reach cases 5, 12 and 13 only through that reduction.
	 */
	public Object dispatch(int m, Object... args) {
		// The key is recomputed on every call, and it is the reduced key, not m, that is passed to
		// super.invoke in the default branch.
		int key = m % (0x83c49a4c ^ MersenneTwister.nextInt());
		switch (key) {
			case 5:
				saveEvents((DownloadTaskResult) args[0]);
				break;
			case 12:
				// args[0] must be a Boolean. True shows the "already existing" text and false
				// shows the failure text, which is what the failure paths in saveEvents pass.
				if ((Boolean) args[0]) {
					Toast.makeText(owner.activity, owner.activity.getText(R.string.calendar_already_existing_text),
							Toast.LENGTH_LONG).show();
					break;
				}
				Toast.makeText(owner.activity, owner.activity.getText(R.string.calendar_failed_text),
						Toast.LENGTH_LONG).show();
				break;
			case 13:
				// Re-enters dispatch through invoke with another code, passing the same download
				// result on.
				invoke(96181, (DownloadTaskResult) args[0]);
				break;
			default:
				return super.invoke(key, args);
		}
		return null;
	}

	@Override
	public Object invoke(int m, Object... args) {
		// Every external invoke call ends up in dispatch, so overriding one without the other
		// would split the routing.
		return dispatch(m, args);
	}

	@Override
	public void onPostExecute(Object result) {
		// The raw task result is passed on as args[0]. The saveEvents case casts it to
		// DownloadTaskResult.
		dispatch(36079, result);
	}
}
