package app.main.common.event.meeting;

/** Posted on the default MessageChannel when the meeting room starts showing a member's share. */
public class WatchShareEvent {
    /** Whether the user is on the stage while watching. */
    public boolean speakerRole;
}
