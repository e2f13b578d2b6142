/*
 * Holds per-meeting timing data: a Monitor with start, end, duration and count fields, plus a map
 * of named timestamps. Both are tied to the meetingId.
 */
package app.meeting.signal

class MeetingMonitor(
    @JvmField val meetingId: Int
) {
    inner class Monitor() {
        @JvmField var startTime: Long = 0
        @JvmField var endTime: Long = 0
        @JvmField var duration: Long = 0
        @JvmField var count: Int = 0

        override fun toString(): String {
            // The duration printed here is computed as endTime minus startTime, not read from the
            // duration field.
            return "Monitor:[ " +
                    "meetingId: $meetingId" +
                    ", start: $startTime" +
                    ", end: $endTime" +
                    ", duration: ${endTime - startTime}" +
                    ", count: $count" +
                    ", ]"
        }
    }

    @JvmField val monitor = Monitor()
    @JvmField val timestamps = mutableMapOf<String, Long>()
}
