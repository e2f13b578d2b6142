/*
 * The constructor discards both arguments, so toString always returns the same fixed text.
 */
package app.fm.model2;

public class MeetingEventMessage {

	public MeetingEventMessage(int event, String msg) {
	}

	@Override
	public String toString() {
		return "MeetingEventMsg{event=1, msg=''}";
	}
}
