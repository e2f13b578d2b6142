/*
 * Error consumer for topic subscriptions that writes the failure's message to the debug log under
 * the RtcTimManager tag.
 */
package app.live.rtc;

import app.log.LogFacade;

import app.util.AppUtils2;

import io.reactivex.functions.Consumer;

public final class SubscribeErrorLogger implements Consumer {
    public static final SubscribeErrorLogger INSTANCE = new SubscribeErrorLogger();

    @Override
    public final void accept(Object obj) {
        // The argument must be a Throwable; a null message is appended as returned by getMessage.
        LogFacade.d("Loong/RtcTimManager", AppUtils2.newBuilderWith("Error on subscribe topic").append(((Throwable) obj).getMessage()).toString());
    }
}
