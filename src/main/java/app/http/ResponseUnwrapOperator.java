/*
 * RxJava operator that unwraps a ResponseBody envelope. Code 0 forwards only the data payload
 * downstream, and any other code becomes an ApiException carrying the code and msg. Subscription,
 * upstream errors and completion pass straight through.
 */
package app.http;

import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.midavex.network.Ignored;

import io.reactivex.Observer;
import io.reactivex.ObservableOperator;
import io.reactivex.disposables.Disposable;

import rtc.api.netservice.ApiException;
import rtc.api.netservice.ResponseBody;

import app.fm.model2.IntStringPair;

public class ResponseUnwrapOperator<E> implements ObservableOperator<E, ResponseBody<E>> {

    @Override
    public Observer<? super ResponseBody<E>> apply(final Observer<? super E> downstream) throws Exception {
        return new Observer<ResponseBody<E>>() {
            @Override
            public void onSubscribe(Disposable d) {
                downstream.onSubscribe(d);
            }

            @Override
            public void onNext(ResponseBody<E> response) {
                if (downstream == null) return;
                // A null envelope becomes an error instead of passing null to onNext.
                if (response == null) {
                    downstream.onError(new NullPointerException("Empty Response"));
                    return;
                }
                int temCode = response.code;
                // Only code 0 counts as success here, whereas ApiClient also accepts 200.
                if (temCode == 0) {
                    // 成功
                    if (response.data == null) {
                        // Null data on success is replaced with an Ignored instance so downstream
                        // still receives an item; the cast is unchecked, so nothing fails at this
                        // point whatever E is.
                        try {
                            response.data = (E) new Ignored();
                        } catch (Exception e) {
                        }
                    }
                    downstream.onNext(response.data);
                } else {
                    // Codes 500101 and 500100 are broadcast on the default MessageChannel, as in
                    // ApiClient, before the error goes downstream.
                    if(temCode == 500101 || temCode == 500100)
                        MessageChannel.getDefault().post(new IntStringPair(response.code,response.msg));
                    downstream.onError(new ApiException(response.code, response.msg));
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                downstream.onError(e);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }
        };
    }
}
