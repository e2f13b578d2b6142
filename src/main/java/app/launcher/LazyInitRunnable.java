/*
 * Runs a LazyWorker's task once, holding the worker's lock. After the task it sets isOptional to
 * true and logs the elapsed milliseconds with the worker's tag.
 */
package app.launcher;

import android.os.SystemClock;

import com.selmetix.log.log1.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class LazyInitRunnable implements Runnable {
  public LazyInitRunnable(LazyWorker state) {
    this.state = state;
  }

  @Override
  public final void run() {
    Intrinsics.checkNotNullParameter(state, "$state");
    // The lock makes concurrent runs wait, so a later one sees the flag already set. If the task
    // throws, the flag stays false and the next run tries again.
    synchronized (state) {
      if (!state.isOptional) {
        long startTime = SystemClock.elapsedRealtime();
        state.task.invoke();
        state.isOptional = true;
        Logger.instance.log("appLauncher", " lazyInt " + state.tag + " " + (SystemClock.elapsedRealtime() - startTime) + "ms");
      }
    }
  }

  public final LazyWorker state;
}
