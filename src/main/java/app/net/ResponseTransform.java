package app.net;

import app.base.thread.SchedulerTransformer;
import app.http.ResponseUnwrapOperator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import rtc.api.netservice.ResponseBody;

/**
 * Turns a call's code/msg envelope into its data, or into an ApiException (ResponseUnwrapOperator),
 * running the call off the main thread and delivering on it (SchedulerTransformer).
 */
public class ResponseTransform<T> implements ObservableTransformer<ResponseBody<T>, T> {
    @Override
    public ObservableSource<T> apply(Observable<ResponseBody<T>> upstream) {
        return upstream.lift(new ResponseUnwrapOperator<T>()).compose(new SchedulerTransformer<T>());
    }
}
