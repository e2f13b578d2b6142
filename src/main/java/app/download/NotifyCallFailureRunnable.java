package app.download;

public final class NotifyCallFailureRunnable implements Runnable {
    public final DownloadTask task;

    public NotifyCallFailureRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DownloadTaskListener listener = task.listener;
        if (listener != null) {
            String taskId = task.entity.taskId;
            // A failed call is reported through onFailure, as NotifyFailureRunnable reports a failed
            // response.
            listener.onFailure(taskId);
        }
    }
}
