/*
 * Hides the footprint screen's loading indicator; used as the doFinally step of the clear-history
 * request, so it runs however that request ends.
 */
package app.live.list;

import com.selmetix.midavex.live.list.MyFootPrintActivity;

import io.reactivex.functions.Action;

public final class FootPrintCompleteAction implements Action {
    public final MyFootPrintActivity activity;

    public FootPrintCompleteAction(MyFootPrintActivity myFootPrintActivity) {
        this.activity = myFootPrintActivity;
    }

    @Override
    public void run() {
        activity.dismissLoading2();
    }
}
