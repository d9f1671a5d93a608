package app.live.support;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Payloads kept for the reflective calls, by task id; a finished call's entry is removed. */
public class PayloadLoader {

    public static final Map<Integer, Object> entries = new ConcurrentHashMap<>();

    public static void removeEntry(int taskId) {
        entries.remove(taskId);
    }
}
