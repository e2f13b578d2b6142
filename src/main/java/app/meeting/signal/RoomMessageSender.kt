/*
 * Wraps a string into an RtcMessage for the current room and passes it to MeetingRoom as a
 * command.
 */
package app.meeting.signal

import app.im.tim.MeetingRoom
import rtc.api.command.RtcMessage

class RoomMessageSender {
    @JvmField var sendFlags: Int = 0
    @JvmField var retryCount: Int = 0
    @JvmField var lastStatus: Int = 0

    fun sendMessage(value: String) {
        val roomInfo = MeetingRoom.getInstance().roomInfo
        // With no room info, the message is dropped without any notice.
        if (roomInfo != null) {
            val rtcMessage = RtcMessage.create(roomInfo, value)
            MeetingRoom.getInstance().handleCommand(rtcMessage)
        }
    }
}
