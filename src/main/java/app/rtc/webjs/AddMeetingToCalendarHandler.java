/*
 * Bridge handler that passes the page's first argument to apiService.sendAudioMessage and reports
 * the outcome through a CalendarResultCallback keyed by the second argument.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class AddMeetingToCalendarHandler implements ShellCallback {

    public final RtcJsInterface bridge;

    public AddMeetingToCalendarHandler(RtcJsInterface rtcJSinterface) {
        this.bridge = rtcJSinterface;
    }

    @Override
    public final void invoke(Object[] objArr) {
        RtcJsInterface rtcJSinterface = this.bridge;
        // A call with fewer than two arguments is dropped without any answer to the page.
        if (objArr != null && objArr.length >= 2) {
            rtcJSinterface.apiService.sendAudioMessage((String) objArr[0], new CalendarResultCallback(rtcJSinterface, (String) objArr[1]));
        }
    }
}
