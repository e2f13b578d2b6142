/*
 * Shows the footprint screen's loading indicator when the clear-history request is subscribed; the
 * Disposable it receives is ignored.
 */
package app.live.list;

import com.selmetix.midavex.live.list.MyFootPrintActivity;

import io.reactivex.functions.Consumer;

public final class FootPrintSubscribeConsumer implements Consumer {
    public final MyFootPrintActivity activity;

    public FootPrintSubscribeConsumer(MyFootPrintActivity myFootPrintActivity) {
        this.activity = myFootPrintActivity;
    }

    @Override
    public void accept(Object obj) {
        activity.showLoading2();
    }
}
