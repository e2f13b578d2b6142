package app.download;

public final class StartTaskRunnable implements Runnable {
    public final DownloadTask presenter;

    public StartTaskRunnable(DownloadTask downloadTask) {
        this.presenter = downloadTask;
    }

    @Override
    public final void run() {
        // The listener is read at run time. If it is null, the start event is dropped.
        DownloadTask task = this.presenter;
        DownloadListener2 listener = task.listener;
        if (listener != null) {
            String taskId = task.entity.taskId;
            listener.onPause(taskId);
        }
    }
}
