/*
 * Handles the mJoinLiveRoom bridge call. It passes the host Activity and the string form of
 * args[0] to apiService.joinRoom, with a BridgeStringCallback that replies under the callback id
 * in args[1].
 */
package app.rtc.webjs;

import app.log.LogFacade;
import shell.bridge.ShellCallback;

/** JS 方法 {@code mJoinLiveRoom} 的处理 */
public final class JoinLiveRoomHandler implements ShellCallback {

    public final RtcJsInterface host;

    public JoinLiveRoomHandler(RtcJsInterface host) {
        this.host = host;
    }

    @Override
    public void invoke(Object[] args) {
        final RtcJsInterface host = this.host;

        LogFacade.error("Web/RtcJSInterface", "mJoinLiveRoom parameters:" + (args == null ? null : args.toString()));
        // The room argument and the callback id are both required, so with fewer than two args the
        // call returns with no reply.
        if (args == null || args.length < 2) {
            return;
        }
        String callbackId = (String) args[1];
        // args[0] must be non-null, because toString is called on it.
        host.apiService.joinRoom(host.activity, args[0].toString(), new BridgeStringCallback(host, callbackId));
    }
}
