/*
 * Reports a finished download: when run, it reads the task's listener at that moment and, if one
 * is set, passes it the entity's task id and local file path.
 */
package app.download;

public final class NotifyCompleteRunnable implements Runnable {
    public final DownloadTask task;

    public NotifyCompleteRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DownloadTaskListener listener = task.listener;
        if (listener != null) {
            String taskId = task.entity.taskId;
            String destFilePath = task.entity.localPath;
            listener.onComplete(taskId, destFilePath);
        }
    }
}
