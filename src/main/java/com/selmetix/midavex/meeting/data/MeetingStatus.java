/*
 * Meeting status built on the inherited room status, adding a flag for whether video is available.
 * copy takes a snapshot, reset restores the defaults and toString prints every flag for logs.
 */
package com.selmetix.midavex.meeting.data;

import rtc.api.RoomStatus;

public class MeetingStatus extends RoomStatus {

    private boolean isVideoAvailable;

    /**
     * Builds a new instance and copies each field one by one. A field added later must be added
     * here, in reset and in toString, or snapshots and logs will drop it.
     */
    public MeetingStatus copy(){
        MeetingStatus meetingStatus = new MeetingStatus();
        meetingStatus.mShareType = mShareType;
        meetingStatus.inRoom = inRoom;
        meetingStatus.mSpeaking = mSpeaking;
        meetingStatus.mHandsFree = mHandsFree;
        meetingStatus.mIsMeeting = mIsMeeting;
        meetingStatus.mFrontCamera = mFrontCamera;
        meetingStatus.mOpenLocalVideo = mOpenLocalVideo;
        meetingStatus.mEarphoneConnected = mEarphoneConnected;
        meetingStatus.mTrtcConnect = mTrtcConnect;
        meetingStatus.isVideoAvailable = isVideoAvailable;
        meetingStatus.mHandsRaised = mHandsRaised;
        return meetingStatus;
    }

    @Override
    public void reset() {
        // After a reset, hands-free and the front camera are on, share type is 0, and every other
        // flag is off.
        mShareType = 0;
        mOpenLocalVideo = false;
        // 默认使用免提
        mHandsFree = true;
        mSpeaking = false;
        mFrontCamera = true;
        inRoom = false;
        mIsMeeting = false;
        mEarphoneConnected = false;
        mTrtcConnect = false;
        isVideoAvailable = false;
        mHandsRaised = false;
    }

    @Override
    public String toString() {
        return "MeetingStatus{" +
                "mShareType=" + mShareType +
                ", openLocalVideo=" + mOpenLocalVideo +
                ", handsFree=" + mHandsFree +
                ", earphoneConnected=" + mEarphoneConnected +
                ", speaking=" + mSpeaking +
                ", frontCamera=" + mFrontCamera +
                ", inRoom=" + inRoom +
                ", isMeeting=" + mIsMeeting +
                ", isVideoAvailable=" + isVideoAvailable +
                ", trtcConnect=" + mTrtcConnect +
                ", isHandsRaised=" + mHandsRaised +
                '}';
    }
}
