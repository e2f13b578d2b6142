/*
 * Holds one media file's metadata and either converts it to a DownloadItem or builds an empty
 * placeholder. toAMTGInfo copies fields into a new DownloadItem, moving some values into
 * differently named slots. empty fills every field with blank strings, zeros or -2.
 */
package com.selmetix.midavex.live.box.api.data;

import com.selmetix.midavex.network.IData;

import live.amtg.download.model.DownloadItem;

public class BoxMediaInfo implements IData {

    public int aviFileId;
    public String fileLink;
    public String fileName;
    public double fileSize;
    public String outsideFileId;
    /**
     * Marked deprecated; empty still sets it to -2 alongside fileParseState.
     */
    public @Deprecated
    int status;
    public int fileParseState;
    public String uploadTime;
    public String cloudFileDownloadUrl;
    public String cloudFilePlayUrl;

    /**
     * Convert {@link BoxMediaInfo} to {@link DownloadItem}
     */
    public static DownloadItem toAMTGInfo(BoxMediaInfo mediaInfo) {
        // The item starts unselected, with type 1 and height 0; duration is fileSize times one
        // million, rounded, so a fileSize of 1.5 gives 1500000.
        DownloadItem downloadItem = new DownloadItem();
        downloadItem.selected = false;
        // type
        downloadItem.type = 1;
        // state
        downloadItem.state = mediaInfo.aviFileId;
        // width
        downloadItem.width = mediaInfo.aviFileId;
        // height
        downloadItem.height = 0;
        // duration
        downloadItem.duration = Math.round(mediaInfo.fileSize * 1000 * 1000);
        // index -> fileParseState
        downloadItem.index = mediaInfo.fileParseState;
        // path receives uploadTime rather than a file location, and the outside file id travels in
        // extras under the key outsideFileId.
        downloadItem.title = mediaInfo.fileName;
        downloadItem.path = mediaInfo.uploadTime;
        // download url
        downloadItem.url = mediaInfo.cloudFileDownloadUrl;
        // local path
        downloadItem.localPath = mediaInfo.cloudFilePlayUrl;
        // outside file id
        downloadItem.extras.putString("outsideFileId", mediaInfo.outsideFileId);
        return downloadItem;
    }

    public static BoxMediaInfo empty() {
        BoxMediaInfo boxMediaInfo = new BoxMediaInfo();
        boxMediaInfo.aviFileId = 0;
        boxMediaInfo.fileLink = "";
        boxMediaInfo.fileName = "";
        boxMediaInfo.fileSize = 0;
        boxMediaInfo.outsideFileId = "";
        // -2表示为空 or Empty
        boxMediaInfo.status = -2;
        boxMediaInfo.fileParseState = -2;
        boxMediaInfo.uploadTime = "";
        boxMediaInfo.cloudFileDownloadUrl = "";
        boxMediaInfo.cloudFilePlayUrl = "";
        return boxMediaInfo;
    }
}
