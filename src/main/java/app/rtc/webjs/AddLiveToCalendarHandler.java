/*
 * Forwards a web request to the API service's sendTextMessage call and sends the outcome back to
 * the page through a StringResultCallback keyed by the caller's request id.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class AddLiveToCalendarHandler implements ShellCallback
{
    public final RtcJsInterface rtcInterface;

    public AddLiveToCalendarHandler(final RtcJsInterface rtcInterface) {
        this.rtcInterface = rtcInterface;
    }

    @Override
    public final void invoke(final Object[] array) {
        final RtcJsInterface rtcInterface = this.rtcInterface;
        // Needs at least two arguments, the content first and the request id second; a null array
        // or a shorter one is dropped and the page gets no reply.
        if (array != null && array.length >= 2) {
            final String content = (String)array[0];
            final String callbackId = (String)array[1];
            rtcInterface.apiService.sendTextMessage(content, new StringResultCallback(rtcInterface, callbackId));
        }
    }
}
