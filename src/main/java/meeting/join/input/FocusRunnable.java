/*
 * Requests focus on the sheet's meetingIdInput field each time it is run, using the sheet captured
 * at construction.
 */
package meeting.join.input;

public final class FocusRunnable implements Runnable {
    public final MeetingNumberInputSheet sheet;
    public FocusRunnable(MeetingNumberInputSheet sheet) {
        super();
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        sheet.meetingIdInput.requestFocus();
    }
}
