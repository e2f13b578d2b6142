package app.live.footer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import rtc.api.netservice.SimpleResponse;

import app.callback.ResultCallback;

/**
 * The server's answer to subscribing or cancelling a column subscription: code 0 reaches the callback's success (the
 * room's column changes its state), any other code or a failure its error.
 */
public final class SubscribeObserver implements Observer<SimpleResponse> {
    public final LiveRoomPresenter presenter;
    public final ResultCallback<Object> callback;
    public final int pclColumnId;

    public SubscribeObserver(LiveRoomPresenter presenter, ResultCallback<Object> callback, int pclColumnId) {
        this.presenter = presenter;
        this.callback = callback;
        this.pclColumnId = pclColumnId;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }

    @Override
    public void onNext(SimpleResponse response) {
        if (response.code == 0) {
            callback.onSuccess(pclColumnId);
        } else {
            callback.onError(new IllegalStateException(response.msg));
        }
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onComplete() {
    }
}
