/*
 * Handles the mJoinMeeting bridge call. It passes the host Activity and the string form of args[0]
 * to apiService.leaveRoom, with a JoinMeetingResultCallback keyed by the callback id in args[1].
 */
package app.rtc.webjs;

import app.log.LogFacade;
import shell.bridge.ShellCallback;

/** JS 方法 {@code mJoinMeeting} 的处理 */
public final class JoinMeetingHandler implements ShellCallback {

    public final RtcJsInterface host;

    public JoinMeetingHandler(RtcJsInterface host) {
        this.host = host;
    }

    @Override
    public void invoke(Object[] args) {
        final RtcJsInterface host = this.host;
        LogFacade.error("Web/RtcJSInterface", "mJoinMeeting parameters:" + (args == null ? null : args.toString()));
        // Null args end the call with no reply to the page.
        if (args == null) {
            return;
        }
        String callbackId = (String) args[1];
        host.apiService.leaveRoom(host.activity, args[0].toString(), new JoinMeetingResultCallback(host, callbackId));
    }
}
