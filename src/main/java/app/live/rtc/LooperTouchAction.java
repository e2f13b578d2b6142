/*
 * RxJava Action, shared through INSTANCE, whose run only queries the current thread's Looper and
 * the main Looper.
 */
package app.live.rtc;

import android.os.Looper;

import io.reactivex.functions.Action;

public final class LooperTouchAction implements Action {
    public static final LooperTouchAction INSTANCE = new LooperTouchAction();

    @Override
    public final void run() {
        // return values are not used
        Looper.myLooper();
        // Neither call changes state; myLooper gives null on a thread without a Looper.
        Looper.getMainLooper();
    }
}
