/*
 * Keeps the current thread's Looper dispatching. After a one-time 100 ms pause it calls
 * Looper.loop. When a dispatched message throws, it logs and re-enters the loop in release builds
 * but rethrows in debug builds.
 */
package app.sky.session;

import android.os.Looper;

import com.blankj.utilcode.util.AppUtils;

public final class LooperKeeper implements Runnable {

    public static final LooperKeeper INSTANCE = new LooperKeeper();

    @Override
    public final void run() {
        int dontDelay = 0;
        while (true) {
            // The flag is set after the first pass, so only the first entry into the loop is
            // delayed.
            if (dontDelay == 0) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dontDelay = 1;
            }
            try {
                // The thread running this needs a prepared Looper.
                Looper.loop();
            } catch (Throwable e) {
                if (AppUtils.isAppDebug()) {
                    throw e;
                } else {
                    e.printStackTrace();
                }
            }
        }
    }
}
