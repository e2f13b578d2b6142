package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class DualArgHandler implements ShellCallback {

    public final RtcJsInterface host;

    public DualArgHandler(RtcJsInterface host) {
        this.host = host;
    }

    @Override
    public void invoke(Object[] args) {
        final RtcJsInterface host = this.host;
        if (args == null || args.length < 2){
            return;
        }
        String p1 = (String) args[0];
        String p2 = (String) args[1];
        host.apiService.sendSmsCode(p1, new SmsCodeCallback(host, p2));
    }
}
