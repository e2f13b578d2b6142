package app.rx

import app.net.ResponseTransform
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rtc.api.netservice.ResponseBody

/**
 * A service call made ready for a screen: the envelope unwrapped (an error code fails the stream),
 * the call made on the io scheduler and answered on the main thread.
 */
object ObservableHelper {
    @JvmStatic
    fun <T> wrap(observable: Observable<ResponseBody<T>>): Observable<T> =
        observable.compose(ResponseTransform<T>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
