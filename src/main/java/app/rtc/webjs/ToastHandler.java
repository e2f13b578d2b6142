/*
 * Shows a short toast with the page's text and logs it; one stateless shared instance serves every
 * call.
 */
package app.rtc.webjs;

import com.selmetix.lib.pui.toast.PUIToast;

import app.log.LogFacade;
import shell.bridge.ShellCallback;

public final class ToastHandler implements ShellCallback {

    public static final ToastHandler instance = new ToastHandler();

    @Override
    public final void invoke(Object[] objArr) {
        // Needs two arguments, and the second must be an Integer or the cast throws.
        if (objArr != null && objArr.length >= 2) {
            String content = (String) objArr[0];
            ((Integer) objArr[1]).intValue();
            // Concatenation turns a null text into "null".
            PUIToast.showShortToast("" + content);
            LogFacade.errorWithTag("Web/RtcJSInterface", "mNativeToast content:" + content);
        }
    }
}
