package app.live.support;

import android.os.AsyncTask;

import com.cyterex.barclayslive.app.live.threading.queue.ImageEventQueue;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimerTask;

/**
 * @Desc Image queue support to execute
 */
public class ImageQueueTask extends TimerTask {
    public static int counter = 0;
    public static Object formatDateLabel(int opcode, Object... args) {
        // The dispatch code is reduced against a runtime key
        switch (opcode % (0x83c49a4c ^ DispatchSeed.get())) {
            case 4:
                long timestamp = (long) args[0];
                Date date = new Date(timestamp);

                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        DatePatternDecoder.decode("", (short) (FormatSeed.get() ^ 0xffffb66a)),
                        Locale.getDefault());

                short timeKey = (short) (PatternSeed.get() ^ 0xffffd0ba);
                int[] timePattern = new int["".length()];
                CodePointReader timeReader = new CodePointReader("");
                int timeLength = 0;
                while (timeReader.hasNext()) {
                    int codePoint = timeReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    timePattern[timeLength] = mapper.fromValue(timeKey + timeKey + timeKey + timeLength + mapper.toValue(codePoint));
                    timeLength++;
                }
                SimpleDateFormat timeFormat = new SimpleDateFormat(
                        new String(timePattern, 0, timeLength),
                        Locale.getDefault());

                Calendar now = Calendar.getInstance();
                Calendar messageDate = Calendar.getInstance();
                messageDate.setTime(date);

                if (now.get(Calendar.YEAR) == messageDate.get(Calendar.YEAR)
                        && now.get(Calendar.MONTH) == messageDate.get(Calendar.MONTH)
                        && now.get(Calendar.DAY_OF_YEAR) == messageDate.get(Calendar.DAY_OF_YEAR)) {
                    StringBuilder label = new StringBuilder().append(timeFormat.format(date));
                    short todayKey = (short) (SuffixSeed.get() ^ 0x4935);
                    short todayOffset = (short) (SuffixSeed.get() ^ 0x748);
                    int[] suffix = new int["".length()];
                    CodePointReader suffixReader = new CodePointReader("");
                    int suffixLength = 0;
                    while (suffixReader.hasNext()) {
                        int codePoint = suffixReader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        suffix[suffixLength] = mapper.fromValue(todayKey + suffixLength + mapper.toValue(codePoint) + todayOffset);
                        suffixLength++;
                    }
                    return label.append(new String(suffix, 0, suffixLength)).toString();
                }

                now.add(Calendar.DAY_OF_YEAR, -1);
                if (now.get(Calendar.YEAR) == messageDate.get(Calendar.YEAR)
                        && now.get(Calendar.MONTH) == messageDate.get(Calendar.MONTH)
                        && now.get(Calendar.DAY_OF_YEAR) == messageDate.get(Calendar.DAY_OF_YEAR)) {
                    StringBuilder label = new StringBuilder().append(timeFormat.format(date));
                    short yesterdayKey = (short) (LabelSeed.get() ^ 0x7b22);
                    short yesterdayOffset = (short) (LabelSeed.get() ^ 0x74b1);
                    int[] suffix = new int["".length()];
                    CodePointReader suffixReader = new CodePointReader("");
                    int suffixLength = 0;
                    while (suffixReader.hasNext()) {
                        int codePoint = suffixReader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        suffix[suffixLength] = mapper.fromValue(mapper.toValue(codePoint) - (yesterdayKey + suffixLength) - yesterdayOffset);
                        suffixLength++;
                    }
                    return label.append(new String(suffix, 0, suffixLength)).toString();
                }

                return timeFormat.format(date)
                        + SeparatorDecoder.decode("", (short) (DispatchSeed.get() ^ 0xffffa77c),
                                (short) (DispatchSeed.get() ^ 0xffffd2f1))
                        + dateFormat.format(date);
            default:
                return null;
        }
    }

    private Object processImageQueue(int opcode, Object... args) {
        switch (opcode % (0x83c49a4c ^ DispatchSeed.get())) {
            case 4732:
                synchronized (ImageEventQueue.class) {
                    if (ImageEventQueue.pendingViews.get(0) != null) {
                        for (int i = 1; i < ImageEventQueue.pendingTasks.size(); i++) {
                            if (i < ImageEventQueue.pendingViews.size() && ImageEventQueue.pendingViews.get(0) == ImageEventQueue.pendingViews.get(i)) {
                                short messageKey = (short) (MessageSeed.get() ^ 0xffffb228);
                                int[] message = new int["".length()];
                                CodePointReader reader = new CodePointReader("");
                                int messageLength = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    CharMapper mapper = CharMapper.of(codePoint);
                                    int value = mapper.toValue(codePoint);
                                    short[] keys = KeyTable.values;
                                    message[messageLength] = mapper.fromValue((keys[messageLength % keys.length] ^ messageKey + messageKey + messageLength) + value);
                                    messageLength++;
                                }
                                BLog.logVerbose(
                                        ImageEventQueue.text,
                                        new String(message, 0, messageLength)
                                );
                                ImageEventQueue.pendingViews.remove(0);
                                ImageEventQueue.pendingTasks.remove(0);
                                return null;
                            }
                        }

                        try {
                            if (ImageEventQueue.pendingTasks.get(0).getStatus() == AsyncTask.Status.PENDING) {
                                ImageEventQueue.pendingTasks.get(0).execute(new String[]{new String("")});
                            }
                        } catch (Exception e) {
                            short errorKey = (short) (SuffixSeed.get() ^ 0x71c0);
                            int[] error = new int["".length()];
                            CodePointReader reader = new CodePointReader("");
                            int errorLength = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharMapper mapper = CharMapper.of(codePoint);
                                error[errorLength] = mapper.fromValue(mapper.toValue(codePoint) - (errorKey + errorLength));
                                errorLength++;
                            }
                            BLog.logDebugWithCause(
                                    ImageEventQueue.text,
                                    new String(error, 0, errorLength),
                                    e
                            );
                        }

                        ImageEventQueue.pendingViews.remove(0);
                        ImageEventQueue.pendingTasks.remove(0);
                        return null;
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int opcode, Object... args) {
        return processImageQueue(opcode, args);
    }

    @Override
    public void run() {
        processImageQueue(28776);
    }
}
