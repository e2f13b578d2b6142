/*
 * Subscriber for a response that turns a column subscription on. On success it passes the response
 * to the optional result callback and then posts a ColumnSubscribeEvent with the stored event id
 * and true on the default message channel. On error it runs the base handling and then notifies
 * the callback, without posting any event.
 */
package app.live.footer;

import com.selmetix.lib.messagechannel.processor.MessageChannel;

import app.base.thread.ErrorSubscriber;
import app.callback.ResultCallback;
import j.k.e.a.holder.ColumnSubscribeEvent;

import rtc.api.netservice.SimpleResponse;

public class EnableSubscriber extends ErrorSubscriber<SimpleResponse> {
    public final ResultCallback callback;
    public final int eventId;

    public EnableSubscriber(LiveRoomPresenter liveRoomPresenter, ResultCallback resultCallback, int eventId) {
        this.callback = resultCallback;
        this.eventId = eventId;
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onError(th);
        }
    }

    @Override
    public void onNext(SimpleResponse object) {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onSuccess(object);
        }
        MessageChannel.getDefault().post(new ColumnSubscribeEvent(this.eventId, true));
    }
}
