/*
 * Bridge handler that ignores its arguments and calls apiService.fetchConfig with a
 * NoOpJsonCallback bound to the bridge.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class LogoutHandler implements ShellCallback {

    public final RtcJsInterface host;

    public LogoutHandler(RtcJsInterface host) {
        this.host = host;
    }

    @Override
    public void invoke(Object[] args) {
        final RtcJsInterface host = this.host;
        host.apiService.fetchConfig(new NoOpJsonCallback(host));
    }
}
