package app.download;

public final class NotifyPauseRunnable implements Runnable {
    public final DownloadTask task;

    public NotifyPauseRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The listener is read at run time. If it is null, the pause event is dropped.
        DownloadTaskListener listener = task.listener;
        if (listener != null) {
            String taskId = task.entity.taskId;
            listener.onPause(taskId);
        }
    }
}
