package app.download;

public final class SizeUpdateRunnable implements Runnable {
    public final DownloadTask presenter;
    public final long result;

    public SizeUpdateRunnable(DownloadTask downloadTask, long result) {
        this.presenter = downloadTask;
        this.result = result;
    }

    @Override
    public final void run() {
        DownloadTask task = this.presenter;
        // The size captured at posting is forwarded as is. Nothing is sent when the listener is
        // null.
        long result = this.result;
        DownloadListener2 listener = task.listener;
        if (listener != null) {
            String taskId = task.entity.taskId;
            listener.onResume(taskId, result);
        }
    }
}
