/*
 * Base for WebSocket transports: subclasses report connection events through emitEvent and push
 * received text into messageSubject. Both are PublishSubjects, so a subscriber sees only what
 * arrives after it subscribes.
 */
package app.stomp2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Completable;

import rtc.api.stomp.dto.LifecycleEvent;
import io.reactivex.functions.Action;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableFromRunnable;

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

    public void emitEvent(@NonNull LifecycleEvent lifecycleEvent) {
        lifecycleEvent.type.name();
        this.lifecycleSubject.onNext(lifecycleEvent);
    }

    @NonNull
    public Completable sendMessage(String topic) {
        SendTask sendTask = new SendTask(this, topic);
        // Nothing is sent until subscription; SendTask then fails with IllegalStateException if no
        // transport exists.
        return Completable.fromCallable(sendTask);
    }

    public Completable disconnectRx() {
        Action action = this::disconnect;
        // Runs disconnect() at subscription time, on the subscribing thread.
        return new CompletableFromAction(action);
    }

}
