/*
 * Mirrors remote users' RTC events onto member flags in the meeting room's member manager. Each
 * handler parses the user id to an Int and does nothing when the id is not numeric or no member
 * manager exists; camera and mic readiness are only logged. Leaving the room sets bit 128, while
 * entering or a video stream becoming available clears it.
 */
package app.meeting.monitor

import android.os.Bundle
import app.im.tim.MeetingListener
import app.im.tim.MeetingRoom
import app.log.LogFacade

class MembersRtcListener : MeetingListener() {

    override fun onCameraDidReady() {
        LogFacade.debugWithTag("MembersTRTCCloudListener", "onCameraDidReady")
    }

    override fun onMicDidReady() {
        LogFacade.debugWithTag("MembersTRTCCloudListener", "onMicDidReady")
    }

    override fun onFirstVideoFrame(
               userId: String?,
        streamType: Int,
        width: Int,
        height: Int
    ) {
        val uid = parseUserId(userId)
        if (uid != null) {
            val member = MeetingRoom.instance.memberManager
            if (member != null) {
                // A 480 by 480 first frame clears bit 8; any other size sets bit 16, and neither
                // case touches the other bit.
                if (width == 480 && height == 480) {
                    member.clearMemberFlag(uid, 8)
                } else {
                    member.setMemberFlag(uid, 16)
                }
            }
        }

    }
    override fun onUserVideoAvailable(  userId: String?,  available: Boolean) {
        if (available) {
            val uid = parseUserId(userId)
            if (uid != null) {
                val member = MeetingRoom.instance.memberManager
                if (member != null) {
                    member.clearMemberFlag(uid, 128)
                }
            }
        }
    }

    override fun onUserAudioAvailable(  userId: String?,  available: Boolean) {
        // Only availability clears bit 4; a false value leaves the flags unchanged.
        if (available) {
            val uid = parseUserId(userId)
            if (uid != null) {
                val member = MeetingRoom.instance.memberManager
                if (member != null) {
                    member.clearMemberFlag(uid, 4)
                }
            }
        }
    }

    override fun onRemoteUserEnterRoom(  userId: String?) {
        val uid = parseUserId(userId)
        if (uid != null) {
            val member = MeetingRoom.instance.memberManager
            if (member != null) {
                member.clearMemberFlag(uid, 128)
            }
        }
    }

    override fun onRemoteUserLeaveRoom(  userId: String?, reason: Int) {
        val uid = parseUserId(userId)
        if (uid != null) {
            val member = MeetingRoom.instance.memberManager
            if (member != null) {
                member.setMemberFlag(uid, 128)
            }
        }
    }

    override fun onRemoteAudioStatusUpdated( userId: String?,  status: Int,  reason: Int,  extrainfo: Bundle?) {
        LogFacade.errorWithTag("MembersTRTCCloudListener", "onRemoteAudioStatusUpdated: $userId $status $reason")
        // Only reasons 5 and 6 change flags: status 0 sets bit 4, status 1 clears it, and other
        // statuses are ignored; every update is logged at error level first.
        if (reason == 5 || reason == 6) {
            val uid = parseUserId(userId)
            if (uid != null) {
                when (status) {
                    0 -> {
                        val member = MeetingRoom.instance.memberManager
                        if (member != null) {
                            member.setMemberFlag(uid, 4)
                        }
                    }
                    1 -> {
                        val member = MeetingRoom.instance.memberManager
                        if (member != null) {
                            member.clearMemberFlag(uid, 4)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null id, or for one that toInt cannot parse, such as "abc" or a value
     * beyond Int range, after printing the stack trace.
     */
    fun parseUserId( userId: String?): Int? {
        return try {
            userId?.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
