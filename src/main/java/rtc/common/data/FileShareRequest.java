/*
 * Describes a shared file by id, page count, resolution, title, result URL and file type. It has
 * public fields plus matching getters and setters.
 */
package rtc.common.data;

import com.selmetix.midavex.network.IData;

public class FileShareRequest implements IData {
    public int id;
    public int pages;
    public String resolution;
    public String title;
    public String resultUrl;
    public String fileType;

    public String getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the same title field as getTitle. No separate main title is stored, so setTitle
     * changes both results.
     */
    public String getMainTitle() {
        return title;
    }

    public int getPages() {
        return pages;
    }

    public String getResolution() {
        return resolution;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
