/*
 * Fetches room info from the API service and answers through a GetPhotoCallback. Calls are
 * throttled through the lastCallTime kept on the shared RtcJsInterface.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class GetHeadIconHandler implements ShellCallback
{
    public final RtcJsInterface rtcInterface;

    public GetHeadIconHandler(final RtcJsInterface rtcInterface) {
        this.rtcInterface = rtcInterface;
    }

    @Override
    public final void invoke(final Object[] array) {
        final RtcJsInterface rtcInterface = this.rtcInterface;
        // ignore calls made within a second of the previous one
        if (array != null && System.currentTimeMillis() - rtcInterface.lastCallTime >= 1000L) {
            // The window restarts only on accepted calls. If a call is accepted at 5000 ms, one at
            // 5800 is dropped and one at 6000 passes. Dropped calls get no reply.
            rtcInterface.lastCallTime = System.currentTimeMillis();
            // The first argument serves as the request id for the reply.
            rtcInterface.apiService.fetchRoomInfo("", new GetPhotoCallback(rtcInterface, (String)array[0]));
        }
    }
}
