/*
 * Bridge handler that calls apiService.queryUserInfo with an empty string and a JsonObjectCallback
 * for the callback id the page passes first.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class WxLoginHandler implements ShellCallback {

    public final RtcJsInterface host;

    public WxLoginHandler(RtcJsInterface host) {
        this.host = host;
    }

    @Override
    public void invoke(Object[] args) {
        final RtcJsInterface host = this.host;

        // There is no argument check here, so args must be non-null and hold at least one String
        // element.
        String cbId = (String) args[0];
        host.apiService.queryUserInfo("", new JsonObjectCallback(host, cbId));
    }
}
