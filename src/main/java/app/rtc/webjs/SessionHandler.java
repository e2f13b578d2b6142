/*
 * Answers a session request. It posts code 0, a fixed message and the string form of
 * apiService.getToken() to the callback id given as the first argument.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class SessionHandler implements ShellCallback {

    public final RtcJsInterface host;

    public SessionHandler(RtcJsInterface host) {
        this.host = host;
    }

    @Override
    public void invoke(Object[] args) {
        final RtcJsInterface host = this.host;

        if (args == null || args.length <= 0){
            return;
        }
        String callbackId = (String) args[0];
        // String.valueOf turns a null token into the text null instead of failing.
        host.postCallbackResult(0, "获得session", String.valueOf(host.apiService.getToken()), callbackId);
    }
}
