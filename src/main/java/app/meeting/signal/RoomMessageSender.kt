package app.meeting.signal

import app.im.tim.RtcMeetingRoom
import rtc.api.command.RtcMessage

class RoomMessageSender {
    var sendFlags: Int = 0
    var retryCount: Int = 0
    var lastStatus: Int = 0

    fun sendMessage(value: String) {
        // Without room info there is no room to address, so the message is dropped silently.
        val roomInfo = RtcMeetingRoom.getInstance().roomInfo
        if (roomInfo != null) {
            val rtcMessage = RtcMessage.create(roomInfo, value)
            RtcMeetingRoom.getInstance().handleCommand(rtcMessage)
        }
    }
}
