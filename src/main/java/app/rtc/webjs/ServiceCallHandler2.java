package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class ServiceCallHandler2 implements ShellCallback {

    public final RtcJsInterface host;

    public ServiceCallHandler2(RtcJsInterface host) {
        this.host = host;
    }

    @Override
    public void invoke(Object[] args) {
        final RtcJsInterface host = this.host;
        host.apiService.fetchConfig(new NoOpJsonCallback(host));
    }
}
