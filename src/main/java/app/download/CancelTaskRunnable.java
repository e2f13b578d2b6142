package app.download;

public final class CancelTaskRunnable implements Runnable {
    public final DownloadTask presenter;

    public CancelTaskRunnable(DownloadTask downloadTask) {
        this.presenter = downloadTask;
    }

    @Override
    public final void run() {
        // The listener is read when the runnable runs, not when it is posted. A cleared listener
        // drops the cancel event.
        DownloadTask task = this.presenter;
        DownloadListener2 listener = task.listener;
        if (listener != null) {
            String taskId = task.entity.taskId;
            listener.onStart(taskId);
        }
    }
}
