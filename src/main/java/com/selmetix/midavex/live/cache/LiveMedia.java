/*
 * Row model for a cached live media download, combining the live's metadata with download progress
 * fields. EMPTY gives a marker instance whose liveId is -1, and read builds an instance from the
 * current row of a database Cursor, looking each column up by name.
 */
package com.selmetix.midavex.live.cache;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.selmetix.midavex.network.IData;

public class LiveMedia implements IData {

    /**
     * Values for liveMediaType; read copies the stored integer as is, so other values pass through
     * unchecked.
     */
    public static final int LIVE_MEDIA_TYPE_VIDEO = 1;
    public static final int LIVE_MEDIA_TYPE_AUDIO = 2;

    // 直播
    /**
     * 直播id
     */
    public int liveId;

    /**
     * 直播媒体资源地址
     */
    public String liveMediaSrc;

    /**
     * 直播媒体类型
     */
    public int liveMediaType;

    /**
     * 直播标题
     */
    public String liveTitle;

    /**
     * 直播封面
     */
    public String livePoster;

    /**
     * 直播主播name
     */
    public String liveAnchorName;

    /**
     * 直播主播id
     */
    public int liveAnchorId;

    /**
     * 直播主播头像
     */
    public String liveAnchorIcon;

    /**
     * 直播视频文件大小
     */
    public String liveFileSize;

    /**
     * 直播的开始播放时间
     */
    public String liveStartTime;

    // 下载
    /**
     * 直播下载文件路径
     */
    public String filePath;

    /**
     * 直播下载进度
     */
    public int progress;

    /**
     * 直播下载状态
     */
    public int downloadStatus;

    /**
     * 直播下载任务ID
     */
    public String taskId;

    /**
     * 下载创建时间
     */
    public long createTime;

    /**
     * 已下载视频文件大小
     */
    public long downloadedSize;

    /**
     * 数据更新时间
     */
    public long updateTime;

    /**
     * Only liveId is set, so strings stay null and numbers stay zero; callers can tell the marker
     * apart by its liveId of -1.
     */
    public static LiveMedia EMPTY() {
        LiveMedia liveMedia = new LiveMedia();
        liveMedia.liveId = -1;
        return liveMedia;
    }

    /**
     * Suppresses the lint warning that getColumnIndex may return -1; every named column must be in
     * the query, because a missing one gives index -1 instead of a column.
     */
    @SuppressLint("Range")
    public static LiveMedia read(Cursor cursor) {
        // The cursor must already be on a row; only that row is read, and the cursor is neither
        // moved nor closed.
        LiveMedia liveMedia = new LiveMedia();
        liveMedia.liveId = cursor.getInt(cursor.getColumnIndex("live_id"));
        liveMedia.liveMediaSrc = cursor.getString(cursor.getColumnIndex("live_media_source_url"));
        liveMedia.liveMediaType = cursor.getInt(cursor.getColumnIndex("live_media_type"));
        liveMedia.liveTitle = cursor.getString(cursor.getColumnIndex("live_title"));
        liveMedia.livePoster = cursor.getString(cursor.getColumnIndex("live_poster"));
        liveMedia.liveAnchorName = cursor.getString(cursor.getColumnIndex("live_anchor_name"));
        liveMedia.liveAnchorId = cursor.getInt(cursor.getColumnIndex("live_anchor_id"));
        liveMedia.liveAnchorIcon = cursor.getString(cursor.getColumnIndex("live_anchor_icon"));
        liveMedia.liveFileSize = cursor.getString(cursor.getColumnIndex("live_file_size"));
        liveMedia.liveStartTime = cursor.getString(cursor.getColumnIndex("live_broadcast_start_time"));

        // Download columns follow; the file size above is read as a string, while
        // downloaded_byte_count is read as a long.
        liveMedia.progress = cursor.getInt(cursor.getColumnIndex("live_download_progress"));
        liveMedia.downloadStatus = cursor.getInt(cursor.getColumnIndex("live_download_status"));
        liveMedia.taskId = cursor.getString(cursor.getColumnIndex("live_download_task_id"));
        liveMedia.filePath = cursor.getString(cursor.getColumnIndex("live_download_file_path"));
        liveMedia.createTime = cursor.getLong(cursor.getColumnIndex("download_create_time"));
        liveMedia.downloadedSize = cursor.getLong(cursor.getColumnIndex("downloaded_byte_count"));
        liveMedia.updateTime = cursor.getLong(cursor.getColumnIndex("live_download_update_time"));
        return liveMedia;
    }
}
