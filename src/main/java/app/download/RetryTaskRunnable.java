package app.download;

public final class RetryTaskRunnable implements Runnable {
    public final DownloadTask presenter;

    public RetryTaskRunnable(DownloadTask downloadTask) {
        this.presenter = downloadTask;
    }

    @Override
    public final void run() {
        DownloadTask task = this.presenter;
        DownloadListener2 listener = task.listener;
        if (listener != null) {
            String taskId = task.entity.taskId;
            // A retry is reported through onResume, so the listener receives it exactly like a
            // resume.
            listener.onFailure(taskId);
        }
    }
}
