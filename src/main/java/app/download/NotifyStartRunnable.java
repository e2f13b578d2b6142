package app.download;

public final class NotifyStartRunnable implements Runnable {
    public final DownloadTask task;

    public NotifyStartRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The listener is read when the runnable runs, not when it is posted. A cleared listener
        // drops the start event.
        DownloadTaskListener listener = task.listener;
        if (listener != null) {
            String taskId = task.entity.taskId;
            listener.onStart(taskId);
        }
    }
}
