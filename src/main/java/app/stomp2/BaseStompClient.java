package app.stomp2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.subjects.PublishSubject;

import l.a.a;

import rtc.api.stomp.dto.LifecycleEvent;

/**
 * Shared base for transports. Subclasses push lifecycle changes and incoming text into the two
 * subjects.
 */
public abstract class BaseStompClient implements StompConnection {

    @NonNull
    public final PublishSubject<LifecycleEvent> lifecycleSubject = PublishSubject.create();

    @NonNull
    public final PublishSubject<String> messageSubject = PublishSubject.create();

    public abstract void connect();

    @Nullable
    public abstract Object getClient();

    public abstract void disconnect();

    public abstract void sendRaw(String str);

    /**
     * A PublishSubject keeps no history, so subscribers only see events emitted after they
     * subscribe.
     */
    public void emitEvent(@NonNull LifecycleEvent lifecycleEvent) {
        lifecycleEvent.type.name();
        this.lifecycleSubject.onNext(lifecycleEvent);
    }

    @NonNull
    public a sendMessage(String topic) {
        // The argument is sent as the raw frame text. The connection check happens when the task
        // runs, not here.
        SendTask sendTask = new SendTask(this, topic);
        return new l.a.a0.e.a.e(sendTask);
    }

    public a disconnectRx() {
        l.a.z.a action = this::disconnect;
        return new l.a.a0.e.a.d(action);
    }

}
