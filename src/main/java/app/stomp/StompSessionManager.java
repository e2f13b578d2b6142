/*
 * Keeps one STOMP session over a BaseStompClient connection. connect subscribes to the lifecycle
 * stream and builds a frame pipeline that parses frames, filters heartbeats, forwards each frame
 * into messageSubject and hands selected frames to ConnectedConsumer. connectedSubject holds the
 * connection flag that send and the heartbeat task wait on. Both subjects are recreated on access
 * once completed, so disconnect and reconnect can complete them and later callers get fresh ones.
 * subscribe caches one shared Flowable per destination, and unsubscribe drops it and sends
 * UNSUBSCRIBE.
 */
package app.stomp;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import app.stomp2.BaseStompClient;
import app.stomp2.StompConnection;
import app.stomp.dto.StompHeader;
import app.stomp.dto.StompMessage;
import app.model2.ModelPlaceholder;
import app.live.stomp.ReconnectConfig;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rtc.api.stomp.dto.LifecycleEvent;

/**
 * STOMP connection manager.
 * A basic implementation that simply manages connection to the server
 * and forwards messages to a flow.
 */
public class StompSessionManager {

    /**
     * Every use here casts it to BaseStompClient, which supplies the raw message stream, lifecycle
     * events, send and close.
     */
    public final StompConnection connector;
    public StompClient stompClient;
    public ModelPlaceholder placeholder;
    public ReconnectConfig reconnectConfig = new ReconnectConfig();

    public StompSessionManager(final StompConnection connector) {
        this.connector = connector;
        this.topicFlows = new ConcurrentHashMap<>();
        this.subscriptionIds = new ConcurrentHashMap<>();
        this.lifecycleSubject = PublishSubject.create();
        placeholder = new ModelPlaceholder();
        // SessionListener and Check both hold this manager, which lets the client's heartbeat
        // tasks send on this connection and report missed heartbeats here.
        stompClient = new StompClient(new SessionListener(this), new Check(this));
    }

    public PublishSubject<StompMessage> messageSubject;
    /**
     * Connection flag that starts at false; send and the heartbeat task wait for its first true.
     */
    public BehaviorSubject<Boolean> connectedSubject;
    public List<StompHeader> headers;

    public Disposable connectionDisposable;
    public Disposable subscriptionDisposable;

    /// Stores all observables of destinations. This prevent subscribing twice to the same destination
    public ConcurrentHashMap<String, Flowable<StompMessage>> topicFlows;

    public PublishSubject<LifecycleEvent> lifecycleSubject;

    public boolean connected;
    /**
     * Set when the network drops while connected; cleared by the next network-up event and by
     * disconnect.
     */
    public boolean pendingReconnect;
    public int networkState;
    /**
     * Subscription id for each destination, read and removed by unsubscribe.
     */
    public ConcurrentHashMap<String, String> subscriptionIds;

    // Reconnects when the network comes back after it was lost during an established connection
    public NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            StompSessionManager manager = StompSessionManager.this;
            // Reconnects only if the session is marked connected, the network state is 3, and a
            // drop has been seen since the last network-up event.
            if (manager.connected && manager.networkState == 3 && manager.pendingReconnect) {
                manager.reconnect();
            }
            // Cleared in every case, so one drop causes at most one reconnect.
            StompSessionManager.this.pendingReconnect = false;
        }

        @Override
        public void onDisconnected() {
            StompSessionManager manager = StompSessionManager.this;
            manager.pendingReconnect = manager.connected;
        }
    };

    public final synchronized BehaviorSubject<Boolean> getConnectedSubject() {
        // A completed subject cannot emit again, so a fresh one starting at false replaces it;
        // synchronized so concurrent callers get the same instance.
        if (connectedSubject == null || connectedSubject.hasComplete()) {
            connectedSubject = BehaviorSubject.createDefault(Boolean.FALSE);
        }
        return connectedSubject;
    }

    public final synchronized PublishSubject<StompMessage> getMessageSubject() {
        if (messageSubject == null || messageSubject.hasComplete()) {
            messageSubject = PublishSubject.create();
        }

        return messageSubject;
    }

    public final void connect(@Nullable List<StompHeader> headers) {
        this.headers = headers;
        if (isConnected()) return;

        // CheckRunner receives each lifecycle event of the connection, together with the headers.
        connectionDisposable = ((BaseStompClient) connector)
                .lifecycleSubject
                .subscribe(new CheckRunner(this, headers));

        BaseStompClient provider = (BaseStompClient) connector;
        // The message stream is subscribed first, and the connection is opened after it, when this
        // pipeline is subscribed, so no early frame is lost. Each parsed frame passes HeartbeatFilter
        // before it is forwarded, and ConnectedFrameFilter then decides which frames reach
        // ConnectedConsumer.
        subscriptionDisposable = provider
                .messageSubject
                .mergeWith(Completable.fromAction(() -> provider.connect()).<String>toObservable())
                .map(StompMessageParser.INSTANCE)
                .filter(new HeartbeatFilter(this))
                .doOnNext(new MessageForwarder(this))
                .filter(ConnectedFrameFilter.INSTANCE)
                .subscribe(new ConnectedConsumer(this), NoOpErrorConsumer.INSTANCE);
    }

    /**
     * Ends the session: clears the reconnect state, stops both heartbeat timers and drops the
     * pipelines before closing the socket. Once the close ends, whether it succeeds or fails,
     * DisconnectAction completes the subjects and emits CLOSED.
     */
    @SuppressLint("CheckResult")
    public void disconnect() {
        connected = false;
        pendingReconnect=false;
        networkState=0;
        StompClient client = this.stompClient;
        Disposable checkDisposable = client.checkDisposable;
        if (checkDisposable != null) {
            checkDisposable.dispose();
        }
        Disposable sendDisposable = client.sendDisposable;
        if (sendDisposable != null) {
            sendDisposable.dispose();
        }
        client.lastHeartbeat = 0L;

        if (connectionDisposable != null) {
            connectionDisposable.dispose();
        }

        if (subscriptionDisposable != null) {
            subscriptionDisposable.dispose();
        }

        ((BaseStompClient) connector).disconnectRx().doFinally(new DisconnectAction(this)).subscribe(NoOpAction.INSTANCE, NoOpErrorConsumer.INSTANCE);
        // Stops network-driven reconnects; reconnect does not unregister this listener.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
    }

    /**
     * Tears the session down like disconnect but keeps the reconnect state and the network
     * listener. When the socket close completes, ReconnectCompleteAction runs; a failed close is
     * ignored.
     */
    @SuppressLint("CheckResult")
    public final void reconnect() {
        getConnectedSubject().onComplete();
        getMessageSubject().onComplete();
        StompClient client = this.stompClient;
        Disposable checkDisposable = client.checkDisposable;
        if (checkDisposable != null) {
            checkDisposable.dispose();
        }
        Disposable sendDisposable = client.sendDisposable;
        if (sendDisposable != null) {
            sendDisposable.dispose();
        }
        client.lastHeartbeat = 0L;

        if (connectionDisposable != null) {
            connectionDisposable.dispose();
        }

        if (subscriptionDisposable != null) {
            subscriptionDisposable.dispose();
        }

        // The subjects completed above were replaced on access, so these calls create fresh ones
        // and complete them too; the next getter call then starts a new subject at false.
        getConnectedSubject().onComplete();
        getMessageSubject().onComplete();

        ((BaseStompClient) connector)
                .disconnectRx().
                doFinally(NoOpAction.INSTANCE)
                .subscribe(
                        new ReconnectCompleteAction(this),
                        NoOpErrorConsumer.INSTANCE);
    }

    /**
     * Checks about current connection status
     *
     * @return Whether the connection is currently established or not
     */
    public boolean isConnected() {
        Boolean isConnected = getConnectedSubject().getValue();
        return isConnected;
    }

    /**
     * Sends the given message once the connection is established.
     */
    public Completable send(@NonNull StompMessage message) {
        Completable completable = ((BaseStompClient) connector).sendMessage(message.toText(false));
        Observable<Boolean> connectedStream = getConnectedSubject().filter(TruePredicate.INSTANCE);
        // startWith makes the send wait for the first true on the connected flag. BehaviorSubject
        // replays its current value, so when already connected the send goes out at once.
        return completable.startWith(connectedStream.firstElement().ignoreElement());
    }

    /**
     * Returns a flowable of the specified topic.
     * <p>
     * This method ensures two subscriptions to the same `topicPath` will only open one single websocket subscription.
     *
     * @param topicPath the topic path. Null values not accepted
     * @return the flowable that will listen to the messages in that topic
     */
    public Flowable<StompMessage> subscribe(String topicPath) {
        if (topicPath == null) {
            return Flowable.error(new IllegalArgumentException("Topic path cannot be null"));
        }
        if (topicFlows.containsKey(topicPath) == false) {
            // Deferred so the subscribe step runs only when the returned flowable is subscribed.
            Completable subscribePath = Completable.defer(new SubscribePathCallable(this, topicPath, null));
            Flowable<StompMessage> topicMessages = getMessageSubject()
                    .filter(new DestinationFilter(this, topicPath))
                    .toFlowable(BackpressureStrategy.BUFFER);
            // Each subscriber first runs the deferred subscribe step and then joins the shared
            // stream. publish().refCount() keeps one upstream on the message subject and runs
            // UnsubscribeOnFinally when the last subscriber leaves.
            topicFlows.put(topicPath, subscribePath.andThen(
                    topicMessages
                            .doFinally(new UnsubscribeOnFinally(this, topicPath))
                            .publish()
                            .refCount()));
        }
        return topicFlows.get(topicPath);
    }

    //关闭订阅
    public final Completable unsubscribe(String destination) {
        topicFlows.remove(destination);
        String subId = subscriptionIds.get(destination);

        // With no recorded id there is nothing to cancel on the server, so it completes at once.
        if (subId == null) {
            return Completable.complete();
        }

        // Removed before sending, so a second call for the same destination completes without
        // sending again.
        subscriptionIds.remove(destination);
        // The UNSUBSCRIBE frame carries only the id header and no body; send waits for the
        // connection, and send errors complete quietly.
        return send(new StompMessage(
                "UNSUBSCRIBE",
                Collections.singletonList(new StompHeader("id", subId)),
                null))
                .onErrorComplete();
    }
}
