/*
 * Wraps a Runnable so that running the wrapper hands it to TaskExecutor.execute instead of running
 * it inline.
 */
package app.launcher;

import app.store.TaskExecutor;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
  public TaskRunnable(Runnable task) {
    this.task = task;
  }

  @Override
  public final void run() {
    Intrinsics.checkNotNullParameter(task, "$task");
    TaskExecutor.execute(task);
  }

  public final Runnable task;
}
