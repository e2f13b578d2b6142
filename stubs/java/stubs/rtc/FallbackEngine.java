/*
 * Stand-in for the media engine that a live room's speaker falls back to when TRTC is off
 * (ApiConfig.isTrtcDisabled): the code names only LiveRoomManager.fallbackEngine and its
 * setRoomInfo and start. A native engine is not rebuilt here: this keeps the room it was given
 * and whether it was started.
 */
package stubs.rtc;

import rtc.api.data.RoomInfo;

public class FallbackEngine {
    public RoomInfo roomInfo;
    public boolean started;

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void start() {
        started = true;
    }
}
