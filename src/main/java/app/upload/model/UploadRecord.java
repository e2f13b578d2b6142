/*
 * Bundles one upload's info with an index and start and end times, in final fields set once at
 * construction.
 */
package app.upload.model;

import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo;

public class UploadRecord {

    /**
     * 上传信息
     */
    public final ALPTFileUploadInfo info;
    public final int index;
    public final long startTime;
    public final long endTime;

    public UploadRecord(ALPTFileUploadInfo info, int index, long startTime, long endTime) {
        this.info = info;
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
