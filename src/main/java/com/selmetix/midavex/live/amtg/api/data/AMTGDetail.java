/*
 * Holds the file fields shared by the AI-meeting and media-URL detail records, along with a
 * generation status object, and reduces the raw status code to a small local status.
 */
package com.selmetix.midavex.live.amtg.api.data;

import com.selmetix.midavex.network.IData;

public class AMTGDetail implements IData {

    public AMTGGenerationStatus generationStatus;

    //file info
    public int amtgId;
    public int status;
    public String title;
    public String url;
    public String downloadUrl;
    public long fileSize;

    /**
     * Returns 0, 1, 2 or -1 for the listed groups of codes and -2 for any other code, including 0.
     * For example, 59 gives 2, 23 gives -1 and 12 gives -2.
     */
    public int toLocalStatus() {
        final int statusAMTG = this.status;
        // 将服务端状态码映射为本地状态
        switch (statusAMTG) {
            case 10:
            case 11:
                return 0;
            case 16:
            case 19:
            case 20:
            case 30:
            case 40:
                return 1;
            case 52:
            case 59:
                return 2;
            case 26:
            case 50:
            case 51:
            case 53:
            case 15:
            case 21:
            case 22:
            case 23:
                return -1;
            default:
                return -2;
        }
    }

}
