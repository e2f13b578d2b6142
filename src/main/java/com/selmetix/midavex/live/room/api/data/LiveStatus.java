/*
 * Tracks a live room's progress code and its document-sharing state on top of RoomStatus.
 * setProgressWithServer turns a server status and the room meta into the stored code. The is*
 * predicates sort that code into overlapping groups, and progressStr gives it a label. reset sets
 * the code to -1, which none of the predicates accept.
 */
package com.selmetix.midavex.live.room.api.data;

import app.util.AppUtils2;

import rtc.api.RoomStatus;

/**
 * 直播房间的状态
 */
public class LiveStatus extends RoomStatus {

    private int progress;
    private boolean isDocumentSharing;
    private boolean mIsSyncDocument;
    /**
     * Starts as "0" and is changed only by setPageObjId; reset leaves it as it is.
     */
    private String pageObjId = "0";

    public LiveStatus() {
    }

    /**
     * The copy carries only progress and isDocumentSharing. The sync flag and pageObjId take their
     * defaults of false and "0", and RoomStatus state is not carried over.
     */
    public LiveStatus copy() {
        LiveStatus status = new LiveStatus();
        status.progress = progress;
        status.isDocumentSharing = isDocumentSharing;
        return status;
    }

    public String getPageObjId() {
        return pageObjId;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Sharing is allowed in the not-started code 1 and in every broadcast-room code: 11, 2 and 20.
     */
    public boolean isAllowShareDocument() {
        return progress == 1 ||
            progress == 11 ||
            progress == 2 ||
            progress == 20;
    }

    public boolean isBefore() {
        return progress == 1;
    }

    public boolean isBroadcastRoom() {
        return progress == 11 ||
            progress == 2 ||
            progress == 20;
    }

    public boolean isBroadcasting() {
        return progress == 2 ||
            progress == 20;
    }

    public boolean isCancel() {
        return progress == 4 ||
            progress == 7 ||
            progress == 5;
    }

    public boolean isChangeState(LiveStatus status) {
        return this.progress != status.progress;
    }

    public boolean isDocumentSharing() {
        return isDocumentSharing;
    }

    /**
     * Every cancel code (4, 5, 7) is also an ended code; ended adds 3, 6 and the playback code
     * 886.
     */
    public boolean isEnded() {
        return progress == 3 ||
            progress == 4 ||
            progress == 5 ||
            progress == 886 ||
            progress == 7 ||
            progress == 6;
    }

    public boolean isLookBack() {
        return progress == 886;
    }

    public boolean isSyncDocument() {
        return mIsSyncDocument;
    }

    public String progressStr() {
        switch (progress) {
            case 11:
                return "准备间";
            case 2:
                return "直播中";
            case 3:
                return "直播结束";
            case 4:
                return "视频取消";
            case 20:
                return "直播暂停";
            case 1:
                return "未开始";
            case 5:
                return "直播删除";
            case 886:
                return "视频回放";
            case 7:
                return "直播下架";
            case 6:
                return "LIVE_DRAFT";
            default:
                // Codes without a label, such as -1 after reset, are formatted by
                // AppUtils2.appendIntString.
                return AppUtils2.appendIntString(new StringBuilder(), progress, "");
        }
    }

    @Override
    public void reset() {
        // Also calls enterMeeting(false) from RoomStatus; the sync flag and pageObjId are not
        // reset.
        progress = -1;
        isDocumentSharing = false;
        enterMeeting(false);
    }

    public void setDocumentSharing(boolean documentSharing) {
        isDocumentSharing = documentSharing;
    }

    public void setIsSyncDocument(boolean isSyncDocument) {
        mIsSyncDocument = isSyncDocument;
    }

    public void setPageObjId(String pageObjId) {
        this.pageObjId = pageObjId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * For example, server status 1 stores 7 when liveFunction.isShelve is false and 1 when it is
     * true. Status 2 stores 20 when the live info status is 20. Codes 4 to 7 pass through, and
     * anything else, including 11 and 886, becomes -1. For codes 1 to 3, roomMeta and the parts it
     * reads must be non-null.
     */
    public void setProgressWithServer(int progress, RoomMeta roomMeta) {
        switch (progress) {
            case 1:
                if (!roomMeta.getLiveFunction().isShelve) {
                    this.progress = 7;
                } else {
                    this.progress = 1;
                }
                break;
            case 2:
                if (roomMeta.getLiveInfo().getLiveStatus() == 20) {
                    this.progress = 20;
                } else {
                    this.progress = 2;
                }
                break;
            case 3:
                if (!roomMeta.getLiveFunction().isShelve) {
                    this.progress = 7;
                } else {
                    this.progress = 3;
                }
                break;
            case 4:
                this.progress = 4;
                break;
            case 5:
                this.progress = 5;
                break;
            case 6:
                this.progress = 6;
                break;
            case 7:
                this.progress = 7;
                break;
            default:
                this.progress = -1;
                break;
        }
    }

    /**
     * Static form of the same check, for a raw code.
     */
    public static boolean isBroadcastRoom(int progress) {
        return progress == 11 ||
            progress == 2 ||
            progress == 20;
    }

    /**
     * Compares against a raw code; the other overload compares with another status.
     */
    public boolean isChangeState(int progress) {
        return this.progress != progress;
    }
}
