/*
 * Bridge handler that asks apiService.sendSmsCode to send a code to the phone number in the first
 * argument, answering through a SmsCodeCallback for the callback id in the second.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class SendSmsCodeHandler implements ShellCallback {

    public final RtcJsInterface host;

    public SendSmsCodeHandler(RtcJsInterface host) {
        this.host = host;
    }

    @Override
    public void invoke(Object[] args) {
        final RtcJsInterface host = this.host;
        // With fewer than two arguments, nothing is sent.
        if (args == null || args.length < 2){
            return;
        }
        String phone = (String) args[0];
        String callbackId = (String) args[1];
        host.apiService.sendSmsCode(phone, new SmsCodeCallback(host, callbackId));
    }
}
