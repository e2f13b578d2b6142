package tools.live.event;

/** Posted on the default MessageChannel when all playback stops: the meeting room leaves. */
public class StopPlayMessage {
}
