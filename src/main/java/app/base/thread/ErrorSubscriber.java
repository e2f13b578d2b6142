package app.base.thread;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;
import rtc.api.netservice.ApiException;

/**
 * Observer of a service call. The server's envelope, whatever its code, goes to onNext, where the
 * subclass reads code and msg. A failed call ends in onError, which logs it, with the server's code
 * and msg when the HTTP error body carries an envelope, so that no failure goes unhandled. Behind
 * ResponseTransform an error code arrives as an ApiException: handleApiError may take it, and
 * handleGenericError any other failure, before the log.
 */
public abstract class ErrorSubscriber<T> implements Observer<T> {

    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    /** An envelope with an error code (ResponseTransform); true when the subclass has handled it. */
    public boolean handleApiError(ApiException e) {
        return false;
    }

    /** Any other failure; true when the subclass has handled it. */
    public boolean handleGenericError(Throwable e) {
        return false;
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException ? handleApiError((ApiException) e) : handleGenericError(e)) {
            return;
        }
        int code = -1;
        String msg = String.valueOf(e.getMessage());
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            code = httpException.code();
            try {
                okhttp3.ResponseBody errorBody = httpException.response() == null ? null : httpException.response().errorBody();
                JSONObject envelope = errorBody == null ? null : JSON.parseObject(errorBody.string());
                if (envelope != null && envelope.containsKey("code")) {
                    code = envelope.getIntValue("code");
                    msg = envelope.getString("msg");
                }
            } catch (Exception ignored) {
                // a body that is no envelope keeps the HTTP status
            }
        } else if (e instanceof ApiException) {
            code = ((ApiException) e).errorCode;
        }
        Log.e("ErrorSubscriber", "request failed, code " + code + ": " + msg, e);
    }

    @Override
    public void onComplete() {
    }
}
