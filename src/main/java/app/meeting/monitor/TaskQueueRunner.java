/*
 * Runnable, shared through INSTANCE, that removes the first pending MeetingMemberMonitor check
 * task and runs it, one per call. It does nothing when the queue is empty, and a null entry is
 * dropped without running.
 */
package app.meeting.monitor;

public final class TaskQueueRunner implements Runnable {
    public static final TaskQueueRunner INSTANCE = new TaskQueueRunner();

    public TaskQueueRunner() {
    }

    @Override
    public final void run() {
        MeetingMemberMonitor meetingMemberMonitor = MeetingMemberMonitor.INSTANCE;
        if (MeetingMemberMonitor.pendingTasks.size() > 0) {
            MeetingMemberMonitor.MemberCheckTask task = MeetingMemberMonitor.pendingTasks.remove(0);
            if (task != null) {
                task.run();
            }
        }
    }
}
