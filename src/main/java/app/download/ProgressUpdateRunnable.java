package app.download;

public final class ProgressUpdateRunnable implements Runnable {
    public final DownloadTask presenter;
    public final int progress;
    public final long size;

    public ProgressUpdateRunnable(DownloadTask downloadTask, int progress, long size) {
        this.presenter = downloadTask;
        this.progress = progress;
        this.size = size;
    }

    @Override
    public final void run() {
        DownloadTask task = this.presenter;
        // Progress and size were captured when the runnable was posted, so a later update cannot
        // change a queued one. Both are skipped without a listener.
        int progress = this.progress;
        long size = this.size;
        DownloadListener2 listener = task.listener;
        if (listener != null) {
            String taskId = task.entity.taskId;
            listener.onProgress(taskId, progress, size);
        }
    }
}
