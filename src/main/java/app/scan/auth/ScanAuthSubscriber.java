/*
 * Subscriber for a ResponseBody<Ignored> response on the scan-authorization screen. It holds that
 * activity so it can close it, and leaves error handling to ErrorSubscriber.
 */
package app.scan.auth;

import com.selmetix.lib.active.scan.ScanAuthActivity;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.network.Ignored;

import app.base.thread.ErrorSubscriber;
import app.res.common.ResourceIds;
import rtc.api.netservice.ResponseBody;

/** A confirmed authorization tells the user and closes the screen; a refusal shows the server's message. */
public class ScanAuthSubscriber extends ErrorSubscriber<ResponseBody<Ignored>> {
    public final ScanAuthActivity activity;

    public ScanAuthSubscriber(ScanAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ResponseBody<Ignored> body) {
        // Only the success flag is read, since the body's payload type is Ignored.
        if (body.success) {
            PUIToast.showShortToast(ResourceIds.lib_active_scan_auth_verify_success);
            activity.finish();
        } else {
            // On refusal the screen stays open while the server's message is shown.
            PUIToast.showShortToast(body.msg);
        }
    }
}
