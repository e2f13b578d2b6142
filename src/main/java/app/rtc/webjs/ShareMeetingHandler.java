/*
 * Bridge handler that passes the first argument to apiService.fetchCallStatus and hands the result
 * to a ShareMeetingCallback for the callback id in the second argument.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class ShareMeetingHandler implements ShellCallback {

    public final RtcJsInterface bridge;

    public ShareMeetingHandler(RtcJsInterface rtcJSinterface) {
        this.bridge = rtcJSinterface;
    }

    @Override
    public final void invoke(Object[] objArr) {
        RtcJsInterface rtcJSinterface = this.bridge;
        // length > 1 is the same test as at least two arguments; otherwise nothing happens.
        if (objArr != null && objArr.length > 1) {
            rtcJSinterface.apiService.fetchCallStatus((String) objArr[0], new ShareMeetingCallback(rtcJSinterface, (String) objArr[1]));
        }
    }
}
