package app.download;

public final class MoveFileRunnable implements Runnable {
    public final DownloadTask presenter;

    public MoveFileRunnable(DownloadTask downloadTask) {
        this.presenter = downloadTask;
    }

    @Override
    public final void run() {
        DownloadTask task = this.presenter;
        DownloadListener2 listener = task.listener;
        if (listener != null) {
            String taskId = task.entity.taskId;
            // The destination path is read from the entity at run time, not when the runnable was
            // posted.
            String destFilePath = task.entity.localPath;
            listener.onComplete(taskId, destFilePath);
        }
    }
}
