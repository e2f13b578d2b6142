package app.sky.session;

import android.content.Context;
import android.content.Intent;

import com.selmetix.sky.api.SkyInitApi;

/** The Sky link's state (-1 once its client is released) and the sender of its status broadcasts. */
public final class SkyStateStore {
    public static final class Holder {
        public static final SkyStateStore instance = new SkyStateStore();
    }

    public static final class State {
        public volatile int value;
    }

    public final State state = new State();

    public void sendBroadcast(Intent intent) {
        Context context = SkyInitApi.context;
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }
}
