package app.meeting.signal

class MeetingMonitor(
    val meetingId: Int
) {
    /**
     * Inner class so toString can read the outer meetingId. The printed duration is endTime -
     * startTime, not the duration field.
     */
    inner class Monitor() {
        var startTime: Long = 0
        var endTime: Long = 0
        var duration: Long = 0
        var count: Int = 0

        override fun toString(): String {
            return "Monitor:[ " +
                    "meetingId: $meetingId" +
                    ", start: $startTime" +
                    ", end: $endTime" +
                    ", duration: ${endTime - startTime}" +
                    ", count: $count" +
                    ", ]"
        }
    }

    val monitor = Monitor()
    val timestamps = mutableMapOf<String, Long>()
}
