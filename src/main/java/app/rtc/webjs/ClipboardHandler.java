/*
 * Replies to a page's clipboard request with the current clipboard text as the data of a code 0
 * result.
 */
package app.rtc.webjs;

import com.blankj.utilcode.util.ClipboardUtils;

import shell.bridge.ShellCallback;

public final class ClipboardHandler implements ShellCallback {

    public final RtcJsInterface bridge;

    public ClipboardHandler(RtcJsInterface rtcJSinterface) {
        this.bridge = rtcJSinterface;
    }

    @Override
    public final void invoke(Object[] objArr) {
        RtcJsInterface rtcJSinterface = this.bridge;
        // The first argument is the callback id; with no arguments no reply is sent, so the page's
        // callback never fires.
        if (objArr != null && objArr.length >= 1) {
            rtcJSinterface.postCallbackResult(0, "getBoard success", (String) ClipboardUtils.getText(), (String) objArr[0]);
        }
    }
}
