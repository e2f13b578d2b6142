/*
 * File upload record holding the file and IM file ids, page count, progress, resolution, result
 * URL, status text, task id and title. The values sit in private fields behind getters and
 * setters.
 */
package rtc.common.data;

import com.selmetix.midavex.network.IData;

public class FileUploadResponse implements IData {
    private int fileId;

    private int imFileId;

    private int pages;

    /**
     * Plain int with no range check. setProgress stores whatever it is given.
     */
    private int progress;

    private String resolution;

    private String resultUrl;

    /**
     * Free text. This class enforces no set of allowed values.
     */
    private String status;

    private String taskId;

    private String title;

    /**
     * Every getter returns its field unchanged: 0 for unset ints and null for unset strings.
     */
    public int getFileId() {
        return fileId;
    }

    public int getImFileId() {
        return imFileId;
    }

    public int getPages() {
        return pages;
    }

    public int getProgress() {
        return progress;
    }

    public String getResolution() {
        return resolution;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setImFileId(int imFileId) {
        this.imFileId = imFileId;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
