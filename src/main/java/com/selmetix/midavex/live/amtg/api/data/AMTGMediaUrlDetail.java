/*
 * Turns a media-URL detail, which adds its own id, original URL and add time to the shared
 * AMTGDetail fields, into a DownloadItem.
 */
package com.selmetix.midavex.live.amtg.api.data;

import live.amtg.download.model.DownloadItem;

public class AMTGMediaUrlDetail extends AMTGDetail {

    //specific info
    public int mediaUrlId;
    public String originalUrl;
    public String mediaUrl;
    public String addTime;

    /**
     * Maps the same way as the AI-meeting variant, except that type is 3, mediaUrlId goes in
     * width, addTime goes in path, and the status and original URL go under url_media_ extras
     * keys.
     */
    public static DownloadItem toAMTGInfo(AMTGMediaUrlDetail mediaDetail) {
        DownloadItem item = new DownloadItem();
        item.height = mediaDetail.amtgId;
        item.type = 3;
        item.width = mediaDetail.mediaUrlId;
        item.state = mediaDetail.amtgId;
        item.duration = mediaDetail.fileSize;
        item.path = mediaDetail.addTime;
        item.selected = true;
        item.url = mediaDetail.downloadUrl;
        item.localPath = mediaDetail.url;
        item.index = mediaDetail.toLocalStatus();
        item.title = mediaDetail.title;
        item.extras.putInt("url_media_status", mediaDetail.status);
        item.extras.putString("url_original_url", mediaDetail.originalUrl);
        return item;
    }
}
