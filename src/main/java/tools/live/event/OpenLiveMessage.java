package tools.live.event;

/** Posted on the default MessageChannel when a live is opened: the meeting room leaves. */
public class OpenLiveMessage {
}
