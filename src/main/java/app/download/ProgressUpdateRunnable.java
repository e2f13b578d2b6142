/*
 * Forwards a progress value and size, fixed when the runnable is built, to the task's listener,
 * together with the task's id.
 */
package app.download;

public final class ProgressUpdateRunnable implements Runnable {
    public final DownloadTask task;
    public final int progress;
    public final long size;

    public ProgressUpdateRunnable(DownloadTask task, int progress, long size) {
        this.task = task;
        this.progress = progress;
        this.size = size;
    }

    @Override
    public final void run() {
        // The listener is read at run time, so progress posted before the listener is cleared is
        // dropped rather than delivered.
        DownloadTaskListener listener = task.listener;
        if (listener != null) {
            String taskId = task.entity.taskId;
            listener.onProgress(taskId, progress, size);
        }
    }
}
