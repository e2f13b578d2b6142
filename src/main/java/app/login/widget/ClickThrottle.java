/*
 * Reports whether a click follows the previous one too closely, using one timestamp shared by
 * every caller.
 */
package app.login.widget;

import java.util.Map;
import java.util.WeakHashMap;

public class ClickThrottle {
                public static long lastClickTime;
                public static int lastViewId;
                public static final Map<String, Long> timestamps = new WeakHashMap<>();

                public static boolean isFastClick() {
                                long currentClickTime = System.currentTimeMillis();
                                // Only gaps of 1 to 299 ms count as fast; each call stores its own
                                // time, even a fast one.
                                boolean isFast = 0 < currentClickTime - lastClickTime && currentClickTime - lastClickTime < 300;
                                lastClickTime = currentClickTime;
                                return isFast;
                }
}
