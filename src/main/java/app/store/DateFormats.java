/*
 * Hands out SimpleDateFormat objects by pattern through one shared instance. Each thread has its
 * own map, so no format object is used by two threads. A pattern's format is made on a thread's
 * first request for it and reused after that.
 */
package app.store;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Date formats by pattern, created once per thread (SimpleDateFormat is not thread-safe).
 */
public final class DateFormats {

    private static final DateFormats INSTANCE = new DateFormats();

    /**
     * initialValue gives each thread an empty map the first time that thread calls get.
     */
    private final ThreadLocal<Map<String, SimpleDateFormat>> formats = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        protected Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<>();
        }
    };

    private DateFormats() {
    }

    public static DateFormats getInstance() {
        return INSTANCE;
    }

    public SimpleDateFormat getFormat(String pattern) {
        Map<String, SimpleDateFormat> map = formats.get();
        SimpleDateFormat format = map.get(pattern);
        if (format == null) {
            // The default locale is read once, at creation, so a later locale change does not
            // affect formats already cached on that thread.
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            map.put(pattern, format);
        }
        return format;
    }
}
