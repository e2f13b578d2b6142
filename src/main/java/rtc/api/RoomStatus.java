/*
 * Keeps the local participant's meeting and device flags as plain public fields, with getters and
 * setters that read and write them directly. The share checks are derived by comparing mShareType
 * against the six constants below. Subclasses must supply reset(), so this class is never
 * instantiated on its own.
 */
package rtc.api;

import com.selmetix.midavex.network.IData;

import app.log.LogFacade;

/**
 * 共享 观看 屏幕状态
 */
public abstract class RoomStatus implements IData
{
    /**
     * Values compared against mShareType: 0 is NONE, 1 and 2 the SHARE_ values, 3 and 4 the WATCH_
     * values, 5 CDN_PLAYER. setShareType stores any int unchecked, and a value outside 0..5, say
     * 7, makes every share check false except isSharingOrWatching, which returns true.
     */
    public static final int NONE = 0;
    public static final int SHARE_DESKTOP = 1;
    public static final int SHARE_BOARD = 2;
    public static final int WATCH_DESKTOP = 3;
    public static final int WATCH_BOARD = 4;
    public static final int CDN_PLAYER = 5;

    public boolean mIsMeeting = false;

    public boolean mPhoneOpen = false;

    public boolean mEarphoneConnected = false; // 是否插上耳机
    public boolean mTrtcConnect = false; // 是否连接到trtc
    public boolean mHandsFree = true; // 扬声器

    public boolean mHandsRaised = false;

    public boolean mFrontCamera = true;

    public boolean inRoom = false;

    public int mShareType = NONE;

    public boolean mOpenLocalVideo = false;

    public boolean mSpeaking = false;

    public void enterMeeting(boolean isMeeting) {
        mIsMeeting = isMeeting;
    }

    public int getShareType() {
        return mShareType;
    }

    public boolean isCDNState(){
        return mShareType == CDN_PLAYER;
    }

    public boolean isDesktopRunning() {
        return mShareType == WATCH_DESKTOP || mShareType == SHARE_DESKTOP;
    }

    public boolean isDesktopSharing() {
        return mShareType == SHARE_DESKTOP;
    }

    public boolean isEarphoneConnected() {
        return mEarphoneConnected;
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public boolean isHandsFree() {
        return mHandsFree;
    }

    public boolean isHandsRaised() {
        return mHandsRaised;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public boolean isMeeting() {
        return mIsMeeting;
    }

    /**
     * True only when no earphone is connected and hands-free is off; with the initial values
     * (mEarphoneConnected false, mHandsFree true) it is false.
     */
    public boolean isMicMode() {
        return !mEarphoneConnected && !mHandsFree;
    }

    public boolean isMyBoard() {
        return mShareType == SHARE_BOARD;
    }

    public boolean isOpenLocalVideo() {
        return mOpenLocalVideo;
    }

    public boolean isPhoneOpen() {
        return mPhoneOpen;
    }

    public boolean isShareRunning() {
        return mShareType == SHARE_BOARD || mShareType == SHARE_DESKTOP;
    }

    public boolean isSharingOrWatching()
    {
        // Example: SHARE_BOARD (2) gives true, while NONE (0) and CDN_PLAYER (5) give false, so
        // CDN playback counts as neither sharing nor watching.
        return mShareType != NONE && mShareType != CDN_PLAYER;
    }

    public boolean isSpeaking()
    {
        return mSpeaking;
    }

    public boolean isTrtcConnect() {
        return mTrtcConnect;
    }

    public boolean isWatchRunning() {
        return mShareType == WATCH_DESKTOP || mShareType == WATCH_BOARD;
    }

    /**
     * Each subclass decides which fields go back to their initial values; nothing in this class
     * restores them.
     */
    public abstract void reset();

    public void setEarphoneConnected(boolean earphoneConnected) {
        mEarphoneConnected = earphoneConnected;
    }

    public void setFrontCamera(boolean frontCamera) {
        mFrontCamera = frontCamera;
    }

    public void setHandsFree(boolean handsFree) {
        mHandsFree = handsFree;
    }

    public void setHandsRaised(boolean raised) {
        mHandsRaised = raised;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public void setOpenLocalVideo(boolean openLocalVideo) {
        // Every call is logged at error level before the flag is stored.
        LogFacade.error("setOpenLocalVideo: " + openLocalVideo);
        this.mOpenLocalVideo = openLocalVideo;
    }

    public void setPhoneOpen(boolean phoneOpen) {
        mPhoneOpen = phoneOpen;
    }

    public void setShareType(int shareType) {
        mShareType = shareType;
    }

    public void setSpeaking(boolean speaking)
    {
        mSpeaking = speaking;
    }

    public void setTrtcConnect(boolean isConnected) {
        mTrtcConnect = isConnected;
    }
}
