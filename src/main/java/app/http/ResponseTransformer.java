package app.http;

import app.base.thread.SchedulerTransformer;
import app.fm.model2.IntStringPair;

import com.selmetix.lib.messagechannel.processor.MessageChannel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import rtc.api.netservice.ApiException;
import rtc.api.netservice.ResponseListBody;

/**
 * Turns a list call's code/msg envelope into its list (empty when the data is null), or into an
 * ApiException, as ResponseUnwrapOperator does for single answers. With switchThread it also runs
 * the call off the main thread and delivers on it; without, the caller picks the threads.
 */
public class ResponseTransformer<T> implements ObservableTransformer<ResponseListBody<T>, List<T>> {
    public final boolean switchThread;

    public ResponseTransformer() {
        this(true);
    }

    public ResponseTransformer(boolean switchThread) {
        this.switchThread = switchThread;
    }

    @Override
    public ObservableSource<List<T>> apply(Observable<ResponseListBody<T>> upstream) {
        Observable<List<T>> data = upstream.map(response -> {
            if (response.code != 0) {
                if (response.code == 500101 || response.code == 500100) {
                    MessageChannel.getDefault().post(new IntStringPair(response.code, response.msg));
                }
                throw new ApiException(response.code, response.msg);
            }
            return response.data == null ? new ArrayList<T>() : response.data;
        });
        return switchThread ? data.compose(new SchedulerTransformer<List<T>>()) : data;
    }
}
