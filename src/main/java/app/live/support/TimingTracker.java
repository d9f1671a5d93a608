package app.live.support;

import android.os.SystemClock;

import com.cyterex.barclayslive.volley.VolleyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to track how long something takes, with a marker for where the time was spent (like splits in a race).
 */
public class TimingTracker {

    /** Mirrors {@link VolleyLog#DEBUG} */
    public static final boolean LOGGING_ENABLED = VolleyLog.DEBUG;

    /** The time value used when no time has yet been tracked */
    public static final long NO_TIME = 0L;

    /** The list of markers added to this tracker */
    public final List<TimeWindow> marks = new ArrayList<TimeWindow>();

    /** Whether the tracking is finished */
    public boolean finished = false;

    /**
     * Adds a marker with the given label and value, stamped with the current elapsed realtime.
     * 
     * @param label
     *            the label for the marker.
     * @param elapsedRealtimeLength
     *            the value stored with the marker
     * @throws IllegalStateException
     *             if this tracker has already been finished via {@link #finish(String)}
     */
    private void lap(String label, long elapsedRealtimeLength) {
        synchronized (this) {
            if (this.finished) {
                throw new IllegalStateException(
                        NoticeCodec.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffeb95), (short) (RandomSeeds.nextSeed() ^ 0xffffb536)));
            }
            this.marks
                    .add(new TimeWindow(label, elapsedRealtimeLength, SystemClock.elapsedRealtime()));
        }
    }

    /**
     * Finishes tracking time and logs a report on the times collected, regardless of logging being enabled.
     * 
     * Nothing is logged when the total elapsed length is not positive.
     * 
     * @param label
     *            the label to describe what this timing is for.
     */
    private void finish(String label) {
        synchronized (this) {
            finished = true;
            final long totalLength = (Long)handleEvent(168313);
            if (totalLength <= 0) {
                return;
            }

            long currentTime = this.marks.get(0).endMillis;
            VolleyLog.dispatch(78147, TimingTracker.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff982d)), new Object[]{totalLength, label});

            for (TimeWindow t : this.marks) {
                VolleyLog.dispatch(78147, FormatCodec.decode("", (short) (RandomLong.nextInt() ^ 0xffffc414), (short) (RandomLong.nextInt() ^ 0xffffe804)),
                        new Object[]{t.endMillis - currentTime,
                                t.startMillis, t.label});
                currentTime = t.endMillis;
            }
        }
    }
    
    private static String decodeString(String text, short firstSeed) {
        int iterationCount = firstSeed;
        int[] possibleCharacters = new int[text.length()];
        CharQueue queue = new CharQueue(text);
        int currentPosition = 0;
        for (; queue.hasNext(); currentPosition++) {
            final int currentChar = queue.next();
            CharTransformer transformer = CharTransformer.of(currentChar);
            possibleCharacters[currentPosition] = transformer.charFor(transformer.codeOf(currentChar)
                    - (iterationCount + currentPosition));
        }
        return new String(possibleCharacters, 0, currentPosition);
    }

    private static String decodeWithTable(String text, short seed) {
        int[] decoded = new int[text.length()];
        CharQueue queue = new CharQueue(text);
        int currentPosition = 0;
        for (; queue.hasNext(); currentPosition++) {
            final int currentChar = queue.next();
            CharTransformer transformer = CharTransformer.of(currentChar);
            int code = transformer.codeOf(currentChar);
            short[] table = KeyTable.values;
            decoded[currentPosition] = transformer.charFor((table[currentPosition % table.length] ^ seed + seed + currentPosition) + code);
        }
        return new String(decoded, 0, currentPosition);
    }

    /**
     * Returns the time between the first and the last marker, or zero when there are no markers.
     * 
     * @return a measure in milliseconds
     */
    private long totalElapsedLength() {
        long result = NO_TIME;
        if (this.marks.size() == 0) {
            return result;
        }
        final long startTime = this.marks.get(0).endMillis;
        final long endTime = this.marks.get(this.marks.size() - 1).endMillis;
        return endTime - startTime;
    }
    
    private Object handleEvent(int option, Object... args) {
        switch (option % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                String msg = (String) args[0];
                long time = (Long) args[1];
                lap(msg, time);
                break;
            case 2:
                String label = (String) args[0];
                finish(label);
                break;
            case 5:
                return totalElapsedLength();
            case 6:
                if (!this.finished) {
                    dispatch(480882, HelpSectionsLoadListener.decryptString("", (short) (RandomLong.nextInt() ^ 0xffffd5c2), (short) (RandomLong.nextInt() ^ 0xffffcc8f)));
                    VolleyLog.dispatch(66126, TimingTracker.decodeWithTable("", (short) (MersenneTwister.nextInt() ^ 0xffffab66)), new Object[0]);
                }
                break;
                default:
        }
        return null;
    }

    /*
     * Finishes the tracker and logs a warning if it was never finished.
     */
    @Override
    public void finalize() throws Throwable {
        handleEvent(540996);
    }

    public Object dispatch(int functionNumber, Object ... args) {
        return handleEvent(functionNumber, args);
    }

}
