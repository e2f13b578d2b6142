/*
 * Makes an Observable subscribe on the ThreadPools scheduler and deliver its items on the Android
 * main thread, for use with compose().
 */
package app.base.thread;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SchedulerTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(ThreadPools.getScheduler()).observeOn(AndroidSchedulers.mainThread());
    }
}
