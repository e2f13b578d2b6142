package app.download;

public final class NotifyFailureRunnable implements Runnable {
    public final DownloadTask task;

    public NotifyFailureRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The listener is read at run time, and a null listener silently drops the failure event.
        DownloadTaskListener listener = task.listener;
        if (listener != null) {
            String taskId = task.entity.taskId;
            listener.onFailure(taskId);
        }
    }
}
