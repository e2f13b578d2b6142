/*
 * Asks the API service to delete a message for the given channel id and acknowledges the page
 * right away.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class ShowInviteModalHandler implements ShellCallback {

    public final RtcJsInterface bridge;

    public ShowInviteModalHandler(RtcJsInterface rtcJSinterface) {
        this.bridge = rtcJSinterface;
    }

    @Override
    public final void invoke(Object[] objArr) {
        RtcJsInterface rtcJSinterface = this.bridge;
        if (objArr != null && objArr.length >= 2) {
            String channelId = (String) objArr[0];
            String callbackId = (String) objArr[1];
            // deleteMessage is scheduled on the UI thread with no callback, so its outcome never
            // reaches the page.
            rtcJSinterface.activity.runOnUiThread(() -> rtcJSinterface.apiService.deleteMessage(channelId, null));
            // The code 0 reply is posted without waiting for the deletion, so the page sees
            // success even if the deletion later fails.
            rtcJSinterface.postCallbackResult(0, "", "", callbackId);
        }
    }
}
