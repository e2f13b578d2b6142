/*
 * Empty listener type handed to VideoGridView and MeetingStatusHelper for drag starts.
 */
package meeting.view.contract;

public interface DraggingListener {
}
