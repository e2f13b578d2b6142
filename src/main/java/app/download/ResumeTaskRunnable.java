package app.download;

public final class ResumeTaskRunnable implements Runnable {
    public final DownloadTask presenter;

    public ResumeTaskRunnable(DownloadTask downloadTask) {
        this.presenter = downloadTask;
    }

    @Override
    public final void run() {
        // The listener is read at run time, and a null listener silently drops the resume event.
        DownloadTask task = this.presenter;
        DownloadListener2 listener = task.listener;
        if (listener != null) {
            String taskId = task.entity.taskId;
            listener.onFailure(taskId);
        }
    }
}
