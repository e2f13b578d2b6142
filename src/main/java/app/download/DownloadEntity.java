package app.download;

/**
 * One download for W3CDownloaderService and DownloadTask: the task id that the listeners are told,
 * the URL, the local file it is written to, and the bytes already there (the download resumes
 * after them).
 */
public class DownloadEntity {
    public final String taskId;
    public final String targetUrl;
    public final String localPath;
    public final long offset;

    public DownloadEntity(String taskId, String targetUrl, String localPath, long offset) {
        this.taskId = taskId;
        this.targetUrl = targetUrl;
        this.localPath = localPath;
        this.offset = offset;
    }
}
