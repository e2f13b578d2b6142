/*
 * Plain data holder for one recording of a live, with private fields and a getter and setter for
 * each. Besides the file details and two download URLs, it carries that recording's caption list,
 * file sync-play list and speaker timeline. No method checks or derives anything; each accessor
 * returns or stores the field as it is.
 */
package com.selmetix.midavex.live.room.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

/**
 * 录音信息
 */
public class RecordInfo implements IData {
    /**
     * The two download URLs are kept side by side; nothing here picks one over the other.
     */
    private String downloadUrl;
    private String downloadUrlV2;
    private String fileFormat;
    private String fileName;
    private float fileSize;
    private int id;
    /**
     * The list and timeline fields have no initial value, so they stay null until set, and callers
     * must check them before use.
     */
    private List<LiveCaptionDTO> liveCaptionDTOS;
    private List<LiveFileSyncPlayDTO> liveFileSyncPlayDTOS;
    private LiveSpeakerTimeline liveSpeakerTimelineDTO;
    private String originCaptionName;
    private String originCaptionType;
    private int writingFormat;
    private boolean isCaptionGenerated;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDownloadUrlV2() {
        return downloadUrlV2;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getFileName() {
        return fileName;
    }

    public float getFileSize() {
        return fileSize;
    }

    public int getId() {
        return id;
    }

    public List<LiveCaptionDTO> getLiveCaptionDTOS() {
        return liveCaptionDTOS;
    }

    public List<LiveFileSyncPlayDTO> getLiveFileSyncPlayDTOS() {
        return liveFileSyncPlayDTOS;
    }

    public LiveSpeakerTimeline getLiveSpeakerTimelineDTO() {
        return liveSpeakerTimelineDTO;
    }

    public String getOriginCaptionName() {
        return originCaptionName;
    }

    public String getOriginCaptionType() {
        return originCaptionType;
    }

    public int getWritingFormat() {
        return writingFormat;
    }

    public boolean isCaptionGenerated() {
        return isCaptionGenerated;
    }

    public void setCaptionGenerated(boolean captionGenerated) {
        isCaptionGenerated = captionGenerated;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDownloadUrlV2(String downloadUrlV2) {
        this.downloadUrlV2 = downloadUrlV2;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(float fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLiveCaptionDTOS(List<LiveCaptionDTO> liveCaptionDTOS) {
        this.liveCaptionDTOS = liveCaptionDTOS;
    }

    public void setLiveFileSyncPlayDTOS(List<LiveFileSyncPlayDTO> liveFileSyncPlayDTOS) {
        this.liveFileSyncPlayDTOS = liveFileSyncPlayDTOS;
    }

    public void setLiveSpeakerTimelineDTO(LiveSpeakerTimeline liveSpeakerTimelineDTO) {
        this.liveSpeakerTimelineDTO = liveSpeakerTimelineDTO;
    }

    public void setOriginCaptionName(String originCaptionName) {
        this.originCaptionName = originCaptionName;
    }

    public void setOriginCaptionType(String originCaptionType) {
        this.originCaptionType = originCaptionType;
    }

    public void setWritingFormat(int writingFormat) {
        this.writingFormat = writingFormat;
    }
}
