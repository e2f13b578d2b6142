/*
 * Handles the page's openNativePage call by running a history query through the bridge's
 * apiService.
 */
package app.rtc.webjs;

import app.util.AppUtils2;
import java.util.Arrays;
import shell.bridge.ShellCallback;

public final class OpenPageHandler implements ShellCallback {

    public final RtcJsInterface bridge;

    public OpenPageHandler(RtcJsInterface rtcJSinterface) {
        this.bridge = rtcJSinterface;
    }

    @Override
    public final void invoke(Object[] objArr) {
        RtcJsInterface rtcJSinterface = this.bridge;
        StringBuilder currentLineBuilder = new StringBuilder().append("openNativePage parameters:");
        // Arguments are logged before the count check, so malformed calls still show up in the
        // log.
        AppUtils2.logBuilderContents(currentLineBuilder, objArr == null ? null : Arrays.toString(objArr), "Web/RtcJSInterface");
        if (objArr != null && objArr.length >= 2) {
            // The first argument is passed as the query id, and the second becomes the callback id
            // that JsonObjectErrorCallback answers.
            rtcJSinterface.apiService.queryHistory(rtcJSinterface.activity, (String) objArr[0], new JsonObjectErrorCallback(rtcJSinterface, (String) objArr[1]));
        }
    }
}
