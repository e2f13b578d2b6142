/*
 * Parses the first bridge argument as a JSON string and, when it carries a non-negative
 * "currentTime", sets the live room view's start time to that value plus 1000;
 * PlayerCommandHandler posts it to the UI thread.
 */
package live.content;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.hybrid.LiveContentHybridFragment;

import app.log.LogFacade;
import app.log2.CollectionUtils2;
import kotlin.jvm.internal.Intrinsics;
import j.k.h.e.o0.liveroom.LiveRoomView;

public final class ProgressUpdateTask implements Runnable {
    public final Object[] args;
    public final LiveContentHybridFragment fragment;

    public ProgressUpdateTask(Object[] args, LiveContentHybridFragment liveContentHybridFragment) {
        this.args = args;
        this.fragment = liveContentHybridFragment;
    }

    @Override
    public final void run() {
        Object[] args = this.args;
        LiveContentHybridFragment liveContentHybridFragment = this.fragment;
        String params = null;
        Object first;
        // A null array, an empty one, or a first element that is not a String leaves params null,
        // and the task does nothing.
        if (args == null) {
            first = null;
        } else {
            first = CollectionUtils2.firstOrNull(args);
        }
        if (first instanceof String) {
            params = (String) first;
        }
        if (params != null) {
            JSONObject jsonObject = JSON.parseObject(params);
            // getLong yields null when the key is absent, which ends the task without logging.
            Number currentTime = jsonObject.getLong("currentTime");
            if (currentTime != null) {
                long longValue = currentTime.longValue();
                LogFacade.error(Intrinsics.stringPlus("onNotifyPlayerProgress: ", Long.valueOf(longValue)));
                // Negative values are only logged; e.g. currentTime 4200 gives setStartTime(5200),
                // while -1 changes nothing.
                if (longValue >= 0) {
                    // The handle is read again when the task runs and checked for null before use.
                    LiveRoomView handle = liveContentHybridFragment.getHandle();
                    if (handle != null) {
                        handle.setStartTime(longValue + 1000);
                    }
                }
            }
        }
    }
}
