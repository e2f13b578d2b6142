/*
 * Meeting detail response. Each public field is bound by fastjson to the JSON key named in its
 * annotation. It covers permissions, creator, state, recording and watermark flags, counts, times,
 * scores and the join code. toString writes every field on one line for logging.
 */
package com.selmetix.midavex.meeting.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

public class MeetingDetailResponse implements IData {
    /**
     * These two permissions are kept as String, unlike the boolean flags below, so their values
     * are stored as text rather than as true or false.
     */
    @JSONField(name = "allowDownloadRecord")
    public String allowDownloadRecord ;
    @JSONField(name = "allowViewChat")
    public String allowViewChat ;
    /**
     * A key absent from the JSON leaves the Java default in its field: 0 for ints, false for
     * booleans, null for strings. So an id of 0 can mean the key was missing.
     */
    @JSONField(name = "channelId")
    public int channelId ;
    @JSONField(name = "creatorId")
    public int creatorId ;
    @JSONField(name = "creatorName")
    public String creatorName ;
    @JSONField(name = "currentState")
    public int currentState ;
    @JSONField(name = "duration")
    public int duration ;
    @JSONField(name = "enableCustomMic")
    public boolean enableCustomMic ;
    @JSONField(name = "isCanUpdate")
    public boolean isCanUpdate ;
    @JSONField(name = "isCommentCreated")
    public boolean isCommentCreated ;
    @JSONField(name = "isCommented")
    public boolean isCommented ;
    @JSONField(name = "isRecord")
    public boolean isRecord ;
    @JSONField(name = "addWatermark")
    public boolean addWatermark ;
    @JSONField(name = "blockScreen")
    public boolean blockScreen ;
    @JSONField(name = "maxCount")
    public int maxCount ;
    @JSONField(name = "meetingForm")
    public int meetingForm ;
    @JSONField(name = "meetingId")
    public int meetingId ;
    @JSONField(name = "meetingType")
    public int meetingType ;
    @JSONField(name = "memberCount")
    public int memberCount ;
    /**
     * All three times are stored as raw strings, and this class does no date parsing.
     */
    @JSONField(name = "realEndTime")
    public String realEndTime ;
    @JSONField(name = "realStartTime")
    public String realStartTime ;
    @JSONField(name = "startTime")
    public String startTime ;
    @JSONField(name = "recordStatus")
    public int recordStatus ;
    @JSONField(name = "score")
    public int score ;
    @JSONField(name = "joinCode")
    public String joinCode ;
    @JSONField(name = "scoreAverage")
    public int scoreAverage ;
    @JSONField(name = "title")
    public String title ;

    /**
     * The log labels differ from the JSON keys: addWatermark prints as isWatermark and blockScreen
     * as isScreenshot. Anyone searching logs must use these labels. Unlike the other strings,
     * title is printed without quotes.
     */
    @Override
    public String toString() {
        return "MeetingDetailResponse{" +
                "allowDownloadRecord='" + allowDownloadRecord + '\'' +
                ", allowViewChat='" + allowViewChat + '\'' +
                ", channelId=" + channelId +
                ", creatorId=" + creatorId +
                ", creatorName='" + creatorName + '\'' +
                ", currentState=" + currentState +
                ", duration=" + duration +
                ", enableCustomMic=" + enableCustomMic +
                ", isCanUpdate=" + isCanUpdate +
                ", isCommentCreated=" + isCommentCreated +
                ", isCommented=" + isCommented +
                ", isRecord=" + isRecord +
                ", isWatermark=" + addWatermark +
                ", isScreenshot=" + blockScreen +
                ", maxCount=" + maxCount +
                ", meetingForm=" + meetingForm +
                ", meetingId=" + meetingId +
                ", meetingType=" + meetingType +
                ", memberCount=" + memberCount +
                ", realEndTime='" + realEndTime + '\'' +
                ", realStartTime='" + realStartTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", recordStatus=" + recordStatus +
                ", score=" + score +
                ", scoreAverage=" + scoreAverage +
                ", title=" + title +
                '}';
    }
}
