/*
 * Bridge handler that passes the bridge's activity and the page's first argument to
 * apiService.queryFriends. A WebOpenNativePageCallback reports the outcome under the callback id
 * in the second argument.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class WebOpenNativePageHandler implements ShellCallback
{
    public final RtcJsInterface rtcInterface;

    public WebOpenNativePageHandler(final RtcJsInterface rtcInterface) {
        this.rtcInterface = rtcInterface;
    }

    @Override
    public final void invoke(final Object[] array) {
        final RtcJsInterface rtcInterface = this.rtcInterface;
        // With fewer than two arguments, nothing is queried.
        if (array != null && array.length >= 2) {
            final String channelId = (String)array[0];
            final String callbackId = (String)array[1];
            rtcInterface.apiService.queryFriends(rtcInterface.activity, channelId, new WebOpenNativePageCallback(rtcInterface, callbackId));
        }
    }
}
