package app.legacy;

/**
 * Posted on the default message channel when a meeting room is about to open.
 */
public class MeetingEnterEvent {
}
