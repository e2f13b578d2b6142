/*
 * Bridge handler that starts apiService.requestOneKey, with a OneKeyCallback for the callback id
 * the page passes as its first argument.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class OneKeyLoginHandler implements ShellCallback {

    public final RtcJsInterface host;

    public OneKeyLoginHandler(RtcJsInterface host) {
        this.host = host;
    }

    @Override
    public void invoke(Object[] args) {
        final RtcJsInterface host = this.host;
        // With no argument, nothing is requested and the page gets no answer.
        if (args == null || args.length < 1){
            return;
        }
        String callbackId = (String) args[0];
        host.apiService.requestOneKey(new OneKeyCallback(host, callbackId));
    }
}
