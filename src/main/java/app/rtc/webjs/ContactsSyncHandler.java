/*
 * Handles the mSyncContacts bridge call. It reads a parameter string and a callback id from args
 * and passes both to apiService.syncContacts, along with a JsonArrayCallback that posts the result
 * to the page under that same callback id.
 */
package app.rtc.webjs;

import app.log.LogFacade;
import shell.bridge.ShellCallback;

/** JS 方法 {@code mSyncContacts} 的处理 */
public final class ContactsSyncHandler implements ShellCallback {

    public final RtcJsInterface host;

    public ContactsSyncHandler(RtcJsInterface host) {
        this.host = host;
    }

    @Override
    public void invoke(Object[] args) {
        final RtcJsInterface host = this.host;
        LogFacade.warn("mSyncContacts  start ==> ");
        // Null or empty args end the call silently, so the page gets no reply.
        if (args == null || args.length <= 0){
            return;
        }
        String parm = (String) args[0];
        String callback = (String) args[1];
        LogFacade.error("Web/RtcJSInterface","mSyncContacts param = " + parm + " callback = " + callback);

        host.apiService.syncContacts(parm ,callback , new JsonArrayCallback(host, callback));

    }
}
