/*
 * Tells callers whether an action comes too soon after the previous one. It offers a global
 * double-click check and a per-key check with a window the caller chooses, all timed in wall-clock
 * milliseconds kept in static state shared by every caller.
 */
package app.calendar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 调用控制
 *
 */
public class ActionThrottle {
    public static long lastCallTime = 0;
    public static boolean isDoubleClick() {
        long currentMillis = System.currentTimeMillis();
        long timeDelta = currentMillis - lastCallTime;
        // The time is recorded even when the result is true, so each call in a rapid series is
        // measured against the call just before it.
        lastCallTime = currentMillis;
        return 0 < timeDelta && timeDelta < 300;
    }

    private static WeakHashMap<String, Long> keys = new WeakHashMap<String, Long>();
    public static HashMap<String, Long> keyTimes = new HashMap<>();
    public static boolean isThrottled(String key, long millis) {
        Long lastCallTime = (long) 0;
        if (keyTimes.get(key) != null)
            lastCallTime = keyTimes.get(key);
        long currentMillis = System.currentTimeMillis();
        long timeDelta = currentMillis - lastCallTime;
        // Only a call that passes records its time, so the window runs from the last allowed call.
        // With millis 1000 and an allowed call at 5000, a call at 5600 is throttled and a call at
        // 6000 passes.
        boolean throttled = 0 < timeDelta && timeDelta < millis;
        if (!throttled) {
            keyTimes.put(key, currentMillis);
            for (Iterator<Map.Entry<String, Long>> iterator = keyTimes.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry<String, Long> item = iterator.next();
                // Entries older than 10 s are dropped whenever any key passes, and a dropped key
                // then counts as new.
                if (currentMillis - item.getValue() > 10000) {
                    iterator.remove();
                }
            }
        }
        return throttled;
    }
}
