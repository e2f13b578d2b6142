/*
 * Passes a share-or-open-video error message to an optional Reporter, hides the handle's progress
 * indicator and logs the numeric error type.
 */
package app.live.caption;

import com.selmetix.midavex.live.detail.CommonLiveHandle;

import app.callback.Reporter;
import app.log.LogFacade;

import kotlin.jvm.internal.Intrinsics;

public final class CanShareErrorRunnable implements Runnable {
    public final Reporter callback;
    public final String error;
    public final CommonLiveHandle handle;
    public final int errorType;

    public CanShareErrorRunnable(Reporter callback, String error, CommonLiveHandle handle, int errorType) {
        this.callback = callback;
        this.error = error;
        this.handle = handle;
        this.errorType = errorType;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.error(this.error);
        }
        this.handle.hideProgressMum();
        // Logged after the callback and progress steps; stringPlus joins the text and errorType,
        // so type 2 gives " canShareOrOpenVideo error type = 2".
        LogFacade.info("CommonLiveHandle", Intrinsics.stringPlus(" canShareOrOpenVideo error type = ", this.errorType));
    }
}
