/*
 * Passes a long value, fixed when the runnable is built, to the listener's onResume with the
 * task's id, if a listener is set at run time.
 */
package app.download;

public final class SizeUpdateRunnable implements Runnable {
    public final DownloadTask task;
    public final long result;

    public SizeUpdateRunnable(DownloadTask task, long result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        DownloadTaskListener listener = task.listener;
        if (listener != null) {
            String taskId = task.entity.taskId;
            listener.onResume(taskId, result);
        }
    }
}
