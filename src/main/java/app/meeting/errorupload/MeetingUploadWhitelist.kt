/*
 * Holds user IDs allowed to upload logs without a recorded error.
 */
package app.meeting.errorupload

object MeetingUploadWhitelist {
    val userIds: Array<String> = arrayOf<String>("1002877", "5817777")
}
