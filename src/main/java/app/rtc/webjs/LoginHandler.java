/*
 * Bridge handler that passes the page's first argument to apiService.setIgnoredUser, with an
 * IgnoreResultCallback that receives only the bridge.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class LoginHandler implements ShellCallback {

    public final RtcJsInterface bridge;

    public LoginHandler(RtcJsInterface rtcJSinterface) {
        this.bridge = rtcJSinterface;
    }

    @Override
    public final void invoke(Object[] objArr) {
        RtcJsInterface rtcJSinterface = this.bridge;
        // With fewer than two arguments, no request is made.
        if (objArr != null && objArr.length >= 2) {
            String callbackId = (String) objArr[1];
            rtcJSinterface.apiService.setIgnoredUser((String) objArr[0], new IgnoreResultCallback(rtcJSinterface));
        }
    }
}
