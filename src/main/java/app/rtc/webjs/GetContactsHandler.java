/*
 * Handles a shell bridge call for contacts by logging the raw arguments. Given at least two
 * arguments, it passes the first as the contact list string and the second as the callback name to
 * the API service, with a GetContactsCallback bound to that name.
 */
package app.rtc.webjs;

import app.log.LogFacade;
import shell.bridge.ShellCallback;

public final class GetContactsHandler implements ShellCallback {
    public final RtcJsInterface rtcInterface;

    @Override
    public final void invoke(Object... value) {
        RtcJsInterface rtc = this.rtcInterface;
        // Calling toString on the array prints its type and identity hash, not the arguments
        // themselves.
        LogFacade.d("Web/RtcJSInterface", "mGetContacts parameters:" + (value == null ? null : value.toString()));
        // both the first and second argument are read below
        if (value != null && value.length > 1) {
            // Both arguments are cast to String, so a non-string argument throws
            // ClassCastException; calls with fewer than two arguments are ignored.
            String contactList = (String) value[0];
            String callbackName = (String) value[1];
            rtc.apiService.getContacts(contactList, callbackName, new GetContactsCallback(rtc, callbackName));
        }
    }

    public GetContactsHandler(RtcJsInterface rtc) {
        this.rtcInterface = rtc;
    }
}
