/*
 * Bridge handler that passes the page's first argument to apiService.checkStatus and reports
 * through a BridgeResultCallback for the callback id in the second argument.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class SendMessageHandler implements ShellCallback {

    public final RtcJsInterface host;

    public SendMessageHandler(RtcJsInterface host) {
        this.host = host;
    }

    @Override
    public void invoke(Object[] args) {
        final RtcJsInterface host = this.host;
        // With fewer than two arguments, no request is made.
        if (args == null || args.length < 2){
            return;
        }
        String status = (String) args[0];
        String callbackId = (String) args[1];
        host.apiService.checkStatus(status, new BridgeResultCallback(host, callbackId));
    }
}
