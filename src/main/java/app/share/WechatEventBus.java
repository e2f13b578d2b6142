/*
 * Process-wide list of listeners for WeChat results. getInstance lazily creates one shared bus
 * under a class lock, and every caller then gets that same object. post hands an event to the
 * listeners in the public list; unregister removes one.
 */
package app.share;

import java.util.ArrayList;
import java.util.List;

public class WechatEventBus {

    public static WechatEventBus instance;

    public static WechatEventBus getInstance() {
        synchronized (WechatEventBus.class) {
            if (instance == null) {
                instance = new WechatEventBus();
            }
            return instance;
        }
    }

    /**
     * Delivers synchronously, in list order, on the caller's thread; a listener may unregister itself.
     */
    public void post(WechatEvent event) {
        for (WechatEventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(event);
        }
    }

    public void unregister(WechatEventListener listener) {
        listeners.remove(listener);
    }

    public List<WechatEventListener> listeners = new ArrayList<>();

    public interface WechatEventListener {
        public void onEvent(WechatEvent event);
    }

    /**
     * Non-static inner class, so each event must be created from a bus instance, as in bus.new
     * WechatEvent(); data is typed by the caller.
     */
    public class WechatEvent<T> {
        public int type;
        public int code;
        public String message;
        public T data;
    }

}
