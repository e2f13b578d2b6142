/*
 * Forwards RoomStatus calls to another RoomStatus held in mBaseStatus, so callers can keep one
 * wrapper while the state behind it is swapped through setRoomStatus. Each overridden getter and
 * setter checks mBaseStatus for null first; with no delegate, setters and reset do nothing and
 * getters return fallbacks that can differ from a fresh RoomStatus. isPhoneOpen and setPhoneOpen
 * are not overridden, so they act on the wrapper's own mPhoneOpen field rather than the
 * delegate's.
 */
package rtc.api;

public class RoomStatusWrap extends RoomStatus
{
    /**
     * The delegate, null until set; being public it can also be assigned directly without going
     * through setRoomStatus.
     */
    public RoomStatus mBaseStatus;

    public void enterMeeting(boolean isMeeting)
    {
        if (mBaseStatus != null)
            mBaseStatus.enterMeeting(isMeeting);
    }

    public RoomStatus getBaseRoomStatus()
    {
        return mBaseStatus;
    }

    public int getShareType()
    {
        if (mBaseStatus != null)
            return mBaseStatus.getShareType();
        // -1 when there is no delegate; it matches none of the share constants, so it is not equal
        // to NONE, which an unset RoomStatus would report.
        return -1;
    }

    public boolean isCDNState()
    {
        if (mBaseStatus != null)
            return mBaseStatus.isCDNState();
        return false;
    }

    public boolean isDesktopRunning()
    {
        if (mBaseStatus != null)
            return mBaseStatus.isDesktopRunning();
        return false;
    }

    public boolean isDesktopSharing()
    {
        if (mBaseStatus != null)
            return mBaseStatus.isDesktopSharing();
        return false;
    }

    public boolean isEarphoneConnected()
    {
        if (mBaseStatus != null)
            return mBaseStatus.isEarphoneConnected();
        return false;
    }

    public boolean isFrontCamera() {
        if (mBaseStatus != null)
            return mBaseStatus.isFrontCamera();
        // Without a delegate this is false, whereas a fresh RoomStatus starts with mFrontCamera
        // true; isHandsFree below behaves the same way against an initial mHandsFree of true.
        return false;
    }

    public boolean isHandsFree() {
        if (mBaseStatus != null)
            return mBaseStatus.isHandsFree();
        return false;
    }

    public boolean isHandsRaised() {
        if (mBaseStatus != null)
            return mBaseStatus.isHandsRaised();
        return false;
    }

    public boolean isInRoom()
    {
        if (mBaseStatus != null)
            return mBaseStatus.isInRoom();
        return false;
    }

    public boolean isMeeting()
    {
        if (mBaseStatus != null)
            return mBaseStatus.isMeeting();
        return false;
    }

    /**
     * Returns the delegate's own computation, not one built from the wrapper's inherited flags.
     */
    public boolean isMicMode() {
        if (mBaseStatus != null)
            return mBaseStatus.isMicMode();
        return false;
    }

    public boolean isMyBoard()
    {
        if (mBaseStatus != null)
            return mBaseStatus.isMyBoard();
        return false;
    }

    public boolean isOpenLocalVideo() {
        if (mBaseStatus != null)
            return mBaseStatus.isOpenLocalVideo();
        return false;
    }

    public boolean isShareRunning() {
        if (mBaseStatus != null)
            return mBaseStatus.isShareRunning();
        return false;
    }

    public boolean isSharingOrWatching() {
        if (mBaseStatus != null)
            return mBaseStatus.isSharingOrWatching();
        return false;
    }

    public boolean isSpeaking() {
        if (mBaseStatus != null)
            return mBaseStatus.isSpeaking();
        return false;
    }

    public boolean isTrtcConnect()
    {
        if (mBaseStatus != null)
            return mBaseStatus.isTrtcConnect();
        return false;
    }

    public boolean isWatchRunning() {
        if (mBaseStatus != null)
            return mBaseStatus.isWatchRunning();
        return false;
    }


    /**
     * Resets only the delegate's state; mBaseStatus keeps pointing at the same object.
     */
    public void reset() {
        if (mBaseStatus != null)
            mBaseStatus.reset();
    }


    public void setEarphoneConnected(boolean earphoneConnected) {
        if (mBaseStatus != null)
            mBaseStatus.setEarphoneConnected(earphoneConnected);
    }


    public void setFrontCamera(boolean frontCamera)
    {
        if (mBaseStatus != null)
            mBaseStatus.setFrontCamera(frontCamera);
    }

    public void setHandsFree(boolean handsFree) {
        if (mBaseStatus != null)
            mBaseStatus.setHandsFree(handsFree);
    }

    public void setHandsRaised(boolean raised) {
        if (mBaseStatus != null)
            mBaseStatus.setHandsRaised(raised);
    }

    public void setInRoom(boolean inRoom) {
        if (mBaseStatus != null)
            mBaseStatus.setInRoom(inRoom);
    }

    public void setOpenLocalVideo(boolean openLocalVideo)
    {
        if (mBaseStatus != null)
            mBaseStatus.setOpenLocalVideo(openLocalVideo);
    }

    /**
     * Swaps the delegate without copying any state from the old one; passing null makes later
     * getters return the fallbacks above.
     */
    public void setRoomStatus(RoomStatus roomStatus)
    {
        mBaseStatus = roomStatus;
    }

    public void setShareType(int shareType) {
        if (mBaseStatus != null)
            mBaseStatus.setShareType(shareType);
    }

    public void setSpeaking(boolean speaking) {
        if (mBaseStatus != null)
            mBaseStatus.setSpeaking(speaking);
    }
    
    public void setTrtcConnect(boolean isConnected) {
        if (mBaseStatus != null)
            mBaseStatus.setTrtcConnect(isConnected);
    }
}
