/*
 * Runs a STOMP session for one live room and connects it to the room logic. fetchDetails connects
 * with credentials from the room metadata and subscribes the room's topics, and each incoming
 * payload goes through handleMessage, handleJsonMessage or handleRealtimeMessage into the
 * LiveRoomManager that the listener is cast to. Outgoing commands become RtcTIMMessage objects
 * carrying a numeric code from typeCodes, and PendingSender holds each one with its callback until
 * an echo with the same flagId comes back. A LifecycleListener on the main thread sets the
 * connected flag, resends held messages on open, rebuilds topics on reconnect and tears down on
 * close. A null roomInfo makes sends and incoming handlers return early.
 */
package app.live.rtc;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionItem;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import rtc.meeting.Callback2;
import app.live.stomp.ReconnectConfig;
import app.stomp.StompSessionManager;
import app.stomp.dto.StompHeader;
import app.stomp.dto.StompMessage;
import app.stomp2.JavaWebSocketStompClient;
import app.stomp2.OkHttpStompClient;

import app.common.CommonUtils;
import app.clock.RoomOperations;
import app.log.LogFacade;
import app.live.nav.RetryFlatMapper;
import app.live.roadshow.member.state.LiveRoomListener;
import app.live.roadshow.member.state.LiveRoomManager;
import app.util.AppUtils2;

import app.site.config.SiteConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rtc.api.command.ICommandMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.RoomInfo;
import rtc.api.stomp.Stomp;
import rtc.api.stomp.data.RtcTIMMessage;
import rtc.api.stomp.dto.LifecycleEvent;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.completable.CompletableDisposeOn;
import io.reactivex.schedulers.Schedulers;

public class RtcTimManager implements RoomOperations<RtcTIMMessage>{
    /**
     * Underlying session; this class writes its connected field and reconnectConfig directly and
     * registers its networkListener on connect.
     */
    public final StompSessionManager client;

    /**
     * Maps each command type string to a group code (21000, 22000, 23000 or 10000). A type missing
     * from the map is treated as 10000 by sendCommand and isPublicMessageType. Only 22000 is
     * routed to the private group.
     */
    public final ArrayMap<String, Integer> typeCodes;
    /**
     * Holds the lifecycle subscription and all topic subscriptions; replaced in fetchDetails and
     * again when the connection closes.
     */
    public CompositeDisposable subscriptions;
    /**
     * Every delivery path casts this to LiveRoomManager, so any other implementation would fail
     * with a ClassCastException on the first message.
     */
    @NonNull public final RtcListener listener;
    public LiveRoomInfo roomInfo;
    public final PendingSender pendingSender;
    /**
     * Set true only by the lifecycle open event and cleared on error or close; isConnected needs
     * both this and the session's own state.
     */
    public boolean connected;

    /**
     * Builds the session with a fixed OKHTTP provider against SiteConfig.getImageBaseUrl() and
     * fills the type-code table.
     */
    public RtcTimManager(@NonNull final RtcListener listener) {
        this.listener = listener;
        typeCodes = new ArrayMap<>();
        LogFacade.d("Loong/RtcTimManager", AppUtils2.newBuilderWith("SERVER: ").append(SiteConfig.getImageBaseUrl()).toString());
        Stomp.ConnectionProvider provider = Stomp.ConnectionProvider.OKHTTP;
        String   server = SiteConfig.getImageBaseUrl();
        // Short socket timeouts: 3 s for read and write, 2 s for connect.
        OkHttpClient okClient = new OkHttpClient.Builder().readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3,TimeUnit.SECONDS).connectTimeout(2,TimeUnit.SECONDS).build();

        //create client
        switch (provider) {
            case JWS:
                if(okClient != null) throw new IllegalArgumentException("You cannot pass an OkHttpClient when using JWS. Use null instead.");
                JavaWebSocketStompClient jwsStompClient = new JavaWebSocketStompClient(server, null);
                client = new StompSessionManager(jwsStompClient);
                break;
            // OkHttp transport: the server URL and the timeout-configured client built above.
            case OKHTTP:
                if(okClient == null) okClient = new OkHttpClient();
                OkHttpStompClient alphaStompClient = new OkHttpStompClient(server, null, okClient);
                client = new StompSessionManager(alphaStompClient);
                break;
            default:
                throw new IllegalArgumentException("ConnectionProvider type not supported: " + provider.toString());
        }

        // The session waits 5000 before its first reconnect attempt and 5000 between later
        // attempts.
        ReconnectConfig reconnectConfig = client.reconnectConfig;
        reconnectConfig.initialDelay = 5000;
        reconnectConfig.retryDelay = 5000;

        pendingSender = new PendingSender();
        // The codes group message types: 21000 chat-like, 22000 member and media state (sent on
        // the private group), 23000 file sharing and paging, 10000 room-ending actions.
        typeCodes.put("MSG", 21000);
        typeCodes.put("IMAGE", 21000);
        typeCodes.put("CREATEVOTE", 21000);
        typeCodes.put("CHATDELETE", 21000);
        typeCodes.put("CHATMUTE", 21000);
        typeCodes.put("WDKEYWORDS", 21000);
        typeCodes.put("MUTE", 22000);
        typeCodes.put("UNMUTE", 22000);
        typeCodes.put("VMUTE", 22000);
        typeCodes.put("VUNMUTE", 22000);
        typeCodes.put("JOIN", 22000);
        typeCodes.put("QUIT", 22000);
        typeCodes.put("VSHAREON", 22000);
        typeCodes.put("VSHAREOFF", 22000);
        typeCodes.put("ONLINE", 22000);
        typeCodes.put("FSHAREON", 23000);
        typeCodes.put("FSHAREOFF", 23000);
        typeCodes.put("PAGETURNING", 23000);
        typeCodes.put("CLOSE", 10000);
        typeCodes.put("KICK", 10000);
        typeCodes.put("CANCEL", 10000);
        typeCodes.put("UNSHELVE", 10000);
    }

    @Override
    public void fetchUserId(Callback2<String> cb) {
        client.disconnect();
        if (null != subscriptions) {
            subscriptions.dispose();
        }
        roomInfo = null;
    }

    @Override
    public void fetchStatus(RoomInfo roomInfo, Callback2<String> callback) {}

    @Override
    public void fetchRoomName(RoomInfo room, Callback2<String> callback) {
        // Reports an empty name at once, with no network round trip.
        callback.onSuccess("");
    }

    @Override
    public void fetchDetails(final RoomInfo room, final Callback2<String> callback) {
        if(client.isConnected()) client.disconnect();
        // The room must be a LiveRoomInfo; fields from its live metadata are read straight away.
        this.roomInfo = (LiveRoomInfo) room;
        connected = false;
        ArrayList<StompHeader> headers = new ArrayList<>();
        // The app id and version are turned into strings by concatenation; the password is passed
        // as it is.
        headers.add(new StompHeader("appId",(roomInfo.getLiveMeta().getRtcAppId()) +""));
        headers.add(new StompHeader("version", (roomInfo.getLiveMeta().getImVersion()) + ""));
        headers.add(new StompHeader("password", roomInfo.getLiveMeta().getImPassword()));
        // A new listener is made for each connect, so callbacks from an earlier attempt are not
        // carried over.
        final LifecycleListener lifecycleListener = new LifecycleListener();
        if (!lifecycleListener.callbacks.contains(callback)) {
            lifecycleListener.callbacks.add(callback);
        }
        // The SocketTimeoutTask is posted to the main handler 6000 ms later, with this attempt's
        // listener and callback.
        final SocketTimeoutTask timeoutTask = new SocketTimeoutTask(lifecycleListener, callback);
        ThreadUtils.mainHandler.postDelayed(timeoutTask, 6000);
        // Disposing the old set stops the previous room's topic handlers and its lifecycle
        // listener before new ones are added.
        if (null != this.subscriptions) {
            this.subscriptions.dispose();
        }
        this.subscriptions = new CompositeDisposable();
        // Subscribed here, before connect: the lifecycle is a PublishSubject, and a subscription made later on an io
        // thread missed an open that came first, so the room never heard it (the timeout task failed it).
        final Disposable dispose =
                client.lifecycleSubject.toFlowable(BackpressureStrategy.BUFFER).observeOn(AndroidSchedulers.mainThread()).subscribe(lifecycleListener, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
        subscriptions.add(dispose);
        // The listener keeps its own subscription so the close handler can remove it before
        // disposing the rest, then put it back.
        lifecycleListener.disposable = dispose;
        // Topics are registered before connect, and subscriptions must already be the new
        // composite because each one is added to it.
        subscribeTopics(roomInfo);
        // connected is set before connect.
        client.connected = true;
        // Headers go with the connect frame; the result arrives as lifecycle events.
        client.connect(headers);
        NetworkUtils.registerNetworkStatusChangedListener(client.networkListener);
    }

    @Override
    public void sendCommandAsync(RoomInfo roomInfo, ICommandMessage message, Callback2<RtcTIMMessage> callback) {
        // Sends with showToast false, so the sender's own echo resolves the callback but is not
        // shown locally.
        this.sendCommand(roomInfo, message, false, callback);
    }

    @Override
    public void sendCommand(RoomInfo roomInfo, ICommandMessage message, final boolean showToast, Callback2<RtcTIMMessage> callback) {
        // Without a room there is no group name to send to; the callback gets an error with code
        // -1 and nothing is queued.
        if (this.roomInfo == null) {
            if (callback != null) callback.onError("", -1, "");
            return ;
        }
        String groupName;
        // Example: "MSG" maps to 21000 and goes to the public group, "MUTE" maps to 22000 and goes
        // to the private group, and an unmapped "FOO" becomes 10000 and goes public.
        if(isPublicMessageType(message.getType())) {
            groupName = this.roomInfo.getLiveMeta().getPublicGroupName();
        } else {
            groupName = this.roomInfo.getLiveMeta().getPrivateGroupName();
        }
        RtcTIMMessage msg = new RtcTIMMessage();
        msg.datetime = System.currentTimeMillis();
        msg.message = message.getContentStr();
        // The sender id comes from the roomInfo argument, while the group names come from the
        // stored room.
        msg.from = roomInfo.getUserIdStr();
        msg.groupName = groupName;

        String type = message.getType();
        Integer code = typeCodes.get(type);
        // Types missing from the table are sent with code 10000.
        msg.type = code == null ? 10000 : code;
        // Stored on the message so handleMessage can tell whether the sender's own echo should
        // also go to the room logic.
        msg.toSelf = showToast;
        // isPending false means a new flagId, a new pending entry and a new send timeout.
        pendingSender.send(msg, callback,false);
    }

    /**
     * True for every code but 22000, and unknown types count as public.
     */
    public final boolean isPublicMessageType(String type) {
        Integer code = typeCodes.get(type);
        int val = code == null ? 10000 : code;
        return val != 22000;
    }

    @Override
    @SuppressWarnings("checkResult")
    public boolean isConnected() {
        return client.isConnected() && connected;
    }

    @SuppressWarnings("checkResult")
    public final void subscribeTopics(LiveRoomInfo roomInfo) {
        // A null room or metadata subscribes nothing.
        if(roomInfo == null) return;
        final RoomMeta liveMeta = roomInfo.getLiveMeta();
        if (liveMeta == null) {
            return;
        }
        final String imUserName = liveMeta.getImUserName();
        String publicGroupName = liveMeta.getPublicGroupName();
        String privateGroupName = liveMeta.getPrivateGroupName();

        // Public group: handleMessage runs with isPublicGroup true, so 22000-coded types arriving
        // here are dropped.
        Disposable _dispose = client.subscribe("/topic/midavex/group/" + publicGroupName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<StompMessage>() {
                        @Override
                    public void accept(StompMessage stompMessage) throws Exception {
                        AppUtils2.logBuilderContents(AppUtils2.newBuilderWith("topic publicGroup accept:"), stompMessage.payload, "Loong/RtcTimManager");
                        RtcTimManager.handleMessage(RtcTimManager.this, stompMessage, true);
                    }
                })
                .retryWhen(new RetryFlatMapper(10))
                .subscribe(TopicAckConsumer.INSTANCE, SubscribeErrorConsumer.INSTANCE);
        subscriptions.add(_dispose);

        // Only speakers hear the private group; there handleMessage accepts every type.
        if (roomInfo.isSpeakerRole) {
            _dispose = client.subscribe("/topic/midavex/group/" + privateGroupName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<StompMessage>() {
                        @Override
                        public void accept(StompMessage stompMessage) throws Exception {
                            AppUtils2.logBuilderContents(AppUtils2.newBuilderWith("topic privateGroup accept:"), stompMessage.payload, "Loong/RtcTimManager");
                            RtcTimManager.handleMessage(RtcTimManager.this, stompMessage, false);
                        }
                    })
                    .retryWhen(new RetryFlatMapper(10))
                    .subscribe(SubscribeResultConsumer.INSTANCE, ErrorDropConsumer.INSTANCE);
            subscriptions.add(_dispose);
        }

        // Per-user queue, named by the IM user name; its payloads go through the JSON handler,
        // which also handles kick and forbidden codes.
        _dispose = client.subscribe("/user/" + imUserName + "/midavex/")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<StompMessage>() {
                    @Override
                    public void accept(StompMessage stompMessage) throws Exception {
                        AppUtils2.logBuilderContents(AppUtils2.newBuilderWith("topic /user accept:"), stompMessage.payload, "Loong/RtcTimManager");
                        RtcTimManager.handleJsonMessage(RtcTimManager.this, stompMessage);
                    }
                })
                .retryWhen(new RetryFlatMapper(10))
                .subscribe(AckConsumer.INSTANCE, ErrorIgnoreConsumer.INSTANCE);
        subscriptions.add(_dispose);

        // Broadcast topic with 3 retries instead of 10.
        _dispose = client.subscribe("/topic/midavex")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<StompMessage>() {
                    @Override
                    public void accept(StompMessage stompMessage) throws Exception {
                        AppUtils2.logBuilderContents(AppUtils2.newBuilderWith("/topic/midavex accept "), stompMessage.payload, "Loong/RtcTimManager");
                        RtcTimManager.handleJsonMessage(RtcTimManager.this, stompMessage);
                    }
                })
                .retryWhen(new RetryFlatMapper(3))
                .subscribe(AckResultConsumer.INSTANCE, ErrorNoopConsumer.INSTANCE);
        subscriptions.add(_dispose);

        // A second broadcast topic with 5 retries, also handled as JSON.
        _dispose = client.subscribe("/topic/wind")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<StompMessage>() {
                    @Override
                    public void accept(StompMessage stompMessage) throws Exception {
                        AppUtils2.logBuilderContents(AppUtils2.newBuilderWith("/topic/wind accept:"), stompMessage.payload, "Loong/RtcTimManager");
                        RtcTimManager.handleJsonMessage(RtcTimManager.this, stompMessage);
                    }
                }).retryWhen(new RetryFlatMapper(5))
                .subscribe(ResultReceiptConsumer.INSTANCE, ThrowableIgnoreConsumer.INSTANCE);
        subscriptions.add(_dispose);

        // 订阅实时字幕
        if(liveMeta.getLiveFunction().isRealtimeCaption) {
            LogFacade.log("Loong/RtcTimManager", "LiveFunction isRealtimeCaption");
            RoomMeta.JoinAuthInfo joinAuthInfo = liveMeta.getJoinAuthInfo();
            if(joinAuthInfo != null) {
                LogFacade.log("Loong/RtcTimManager", "RoomMeta.JoinAuthInfo available");
                RoomMeta.MessageJoinAuthInfo messageJoinAuthInfo = joinAuthInfo.getMessageJoinAuthInfoResponse();
                if(messageJoinAuthInfo != null) {
                    LogFacade.log("Loong/RtcTimManager", "RoomMeta.MessageJoinAuthInfo available");
                    String subGroupName = messageJoinAuthInfo.getCaptionGroupName();
                    if(!TextUtils.isEmpty(subGroupName)) {
                        LogFacade.log("Loong/RtcTimManager", "captionGroupName available");
                        _dispose = client.subscribe("/topic/midavex/group/"+ subGroupName)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Consumer<StompMessage>() {
                                    @Override
                                    public void accept(StompMessage stompMessage) throws Exception {
                                        AppUtils2.logBuilderContents(AppUtils2.newBuilderWith("topic captionGroup accept:"), stompMessage.payload, "Loong/RtcTimManager");
                                        handleRealtimeMessage(stompMessage);
                                    }
                                })
                                .retryWhen(new RetryFlatMapper(10))
                                .subscribe(ReceiptConsumer.INSTANCE, SubscribeErrorLogger.INSTANCE);
                        subscriptions.add(_dispose);
                    }
                }
            }
        }


    }

    /**
     * Payloads are JSON whose string field "m" holds a second JSON document with a
     * RealtimeCaptionItem. For example {"m":"{\"text\":\"hi\"}"} gives an item with text "hi",
     * which goes to every room listener. An empty payload, a missing or empty "m", or empty text
     * drops the message.
     */
    private void handleRealtimeMessage(StompMessage message) {
        LogFacade.log("Loong/RtcTimManager", "RCM: " + message.payload);
        String content = message.payload;
        if(TextUtils.isEmpty(content)) return;
        JSONObject json = CommonUtils.parseJsonObject(content);
        if(json != null) {
            String m = json.getString("m");
            if(!TextUtils.isEmpty(m)) {
                // 解析成 RealtimeCaptionItem
                RealtimeCaptionItem item = CommonUtils.parseObject(m, RealtimeCaptionItem.class);
                if(item != null && !TextUtils.isEmpty(item.text)) {
                    for(LiveRoomListener captionListener: ((LiveRoomManager)listener).listeners) {
                        captionListener.onCaptionItem(item);
                    }
                }
            }
        }
    }


    /**
     * Consumes session lifecycle events on the main thread for one connect attempt; it resolves
     * that attempt's callbacks and keeps the manager's connected flag and pending sends in step.
     */
    public class LifecycleListener implements Consumer<LifecycleEvent> {
        /**
         * Callbacks waiting for the first open or error; both handlers empty the list after
         * notifying it.
         */
        public ArrayList<Callback2<String>> callbacks;
        public final RtcTimManager manager = RtcTimManager.this;
        /**
         * This listener's own lifecycle subscription, kept alive through close so a later
         * reconnect is still heard.
         */
        public Disposable disposable;
        public LifecycleListener() {
            callbacks = new ArrayList<Callback2<String>>();
        }

        @Override
        public void accept(LifecycleEvent lifecycleEvent) throws Exception {
            // cases are the ordinals of the lifecycle event type
            switch (lifecycleEvent.type.ordinal()) {
                // Opened: the waiting callbacks succeed, then every held message is sent again
                // with isPending true, so it keeps its flagId and no second timeout is posted. The
                // old disposables are replaced first so the resends are tracked by a live
                // composite.
                case 0: // opened
                    LogFacade.i("LiveLife", "Stomp connection opened");
                    for (Callback2<String> callback : callbacks) {
                        callback.onSuccess("");
                    }
                    callbacks.clear();
                    connected = true;
                    if (pendingSender.disposables != null) {
                        pendingSender.disposables.dispose();
                    }
                    pendingSender.disposables = new CompositeDisposable();
                    // Resending with isPending true does not change pendingCallbacks, so iterating
                    // the map here is not disturbed.
                    for (Map.Entry<RtcTIMMessage, Callback2<RtcTIMMessage>> entry : pendingSender.pendingCallbacks.entrySet()) {
                        pendingSender.send(entry.getKey(), entry.getValue(), true);
                    }

                    break;
                // Error: waiting callbacks fail with "SocketLifecycle" and code 1. Room listeners
                // get onSessionReset only if no callback was waiting, meaning the first connect
                // had already resolved, and the room has not ended. For example, an error before
                // any open fails the caller with no reset, while an error after an open resets the
                // session.
                case 2: // error
                    LogFacade.i("LiveLife", AppUtils2.newBuilderWith("Stomp connection error").append(lifecycleEvent.error).toString());
                    for (Callback2<String> callback : callbacks) {
                        callback.onError("SocketLifecycle", 1, null);
                    }
                    if (null != roomInfo && callbacks.isEmpty()) {
                        LiveRoomManager manager = (LiveRoomManager) listener;
                        if (!manager.getRoomStatus().isEnded()) {
                            for (LiveRoomListener roomListener : manager.listeners) {
                                roomListener.onSessionReset();
                            }
                        }
                    }
                    callbacks.clear();
                    connected = false;
                    CommonUtils.logError("Loong/RtcTimManager", AppUtils2.newBuilderWith("RtcTim Stomp connection error{").append(lifecycleEvent.error).append("}").toString());
                    break;
                // Closed: the lifecycle subscription is removed without being disposed (delete
                // does not dispose), the rest are disposed, and it is added back to a new
                // composite. Held messages are dropped without calling their callbacks. Because
                // disposables is now disposed, sends made before the next open are disposed as
                // soon as they are added.
                case 1: // closed
                    LogFacade.i("LiveLife", "Stomp connection closed");
                    if (null != subscriptions) {
                        if (disposable != null) subscriptions.delete(disposable);
                        subscriptions.dispose();
                    }
                    subscriptions = new CompositeDisposable();
                    if (disposable != null) subscriptions.add(disposable);
                    connected = false;
                    pendingSender.pendingCallbacks.clear();
                    pendingSender.disposables.dispose();
                    break;
                // Reconnect: topics are subscribed again into the fresh composite made on close.
                case 4: // reconnect
                    LogFacade.i("LiveLife", "Stomp connection RECONNECT");
                    subscribeTopics(roomInfo);
                    break;
                // Message frames on the lifecycle stream get the same JSON handling as the user
                // and broadcast topics.
                case 5: // message
                    StompMessage message = lifecycleEvent.message;
                    if(message != null) RtcTimManager.handleJsonMessage(RtcTimManager.this, message);
                    CommonUtils.logError("Loong/RtcTimManager", "RtcTim recive errorMsg{message:" + message + "}");
            }
        }
    }

    /**
     * Tracks sent messages until their echo arrives: each message maps to its caller's callback,
     * and disposables holds the send operations in flight.
     */
    public class PendingSender {
        public ArrayMap<RtcTIMMessage, Callback2<RtcTIMMessage>> pendingCallbacks;
        public CompositeDisposable disposables;
        public PendingSender() {
            disposables = new CompositeDisposable();
            pendingCallbacks = new ArrayMap<RtcTIMMessage, Callback2<RtcTIMMessage>>();
        }
        /**
         * New sends get a flagId, a pending entry and a 6000 ms SendTimeoutTask; resends
         * (isPending true) skip all three and only transmit again.
         */
        public void send(RtcTIMMessage message, Callback2<RtcTIMMessage> callback, boolean isPending) {

            if(!isPending) {
                // The flagId is 12 characters drawn from 62 letters and digits; handleMessage
                // matches echoes on it.
                Random RANDOM = new Random();
                final String ALPHA_NUMERIC_STRING = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                StringBuilder builder = new StringBuilder(12);
                for (int i = 0; i < 12; i += 1) {
                    builder.append(ALPHA_NUMERIC_STRING.charAt(RANDOM.nextInt(ALPHA_NUMERIC_STRING.length())));
                }
                message.flagId = builder.toString();
                if (!pendingCallbacks.containsKey(message)) {
                    pendingCallbacks.put(message, callback);
                }
                final SendTimeoutTask sendTimeoutTask = new SendTimeoutTask(this, message);
                ThreadUtils.mainHandler.postDelayed(sendTimeoutTask, 6000);
            }

            // Sends a STOMP SEND frame to a fixed app destination, with message.toString() as the
            // body.
            Completable sendCompletable = client.send(new StompMessage("SEND",
                    Collections.singletonList(new StompHeader("destination", "/app/send2PeacallGroup")), message.toString()));
            // Disposal runs on a new thread, subscription on io and the result on the main thread.
            // A failure goes to SendErrorHandler with this sender and the message.
            disposables.add(new CompletableObserveOn(
                    new CompletableSubscribeOn(new CompletableDisposeOn(sendCompletable, Schedulers.newThread()), Schedulers.io()),
                    AndroidSchedulers.mainThread())
                    .subscribe(LooperTouchAction.INSTANCE, new SendErrorHandler(this, message))
            );

        }
    }

    /**
     * Decodes an RtcTIMMessage and looks at its inner message. With no "code" key, or when it is
     * empty, the inner message is parsed and passed on directly. Code 301001 becomes a KICK
     * command for the own user, prepared only while the room is in a meeting. Code 800050 carries
     * a nested RtcTIMMessage in "msg", which is delivered marked as forbidden. Any other code is
     * parsed and delivered as a normal message.
     */
    public static void handleJsonMessage(final RtcTimManager manager, final StompMessage stompMessage) {
        if(manager.roomInfo == null) return;
        RtcTIMMessage message = CommonUtils.parseObject(stompMessage.payload, RtcTIMMessage.class);

        if (message == null) {
            return;
        }
        if(!TextUtils.isEmpty(message.message)){
            JSONObject jsonObject = JSON.parseObject(message.message);
            if (!jsonObject.containsKey("code")){
                RtcMessage response = RtcMessage.parseJson(manager.roomInfo,
                        message.message, message.datetime,message.seqId);
                ((LiveRoomManager)manager.listener).handleRtcMessage(response);
            }else {
                int code = jsonObject.getInteger("code");
                if(code == 301001) {
                    RoomInfo room = manager.roomInfo;
                    // The kick is built locally from the stored room's own userId rather than
                    // parsed from the payload.
                    RtcMessage msg = RtcMessage.create(room, "KICK", room.userId, false);
                    LiveRoomManager manager1 = (LiveRoomManager) manager.listener;
                    if (manager1.getRoomStatus().isMeeting()){
                        manager1.prepareCommand(msg);
                    }
                }else if(code == 800050){
                    // The nested message's own datetime and seqId are used, not those of the outer
                    // wrapper.
                    RtcTIMMessage tti = CommonUtils.parseObject(jsonObject.getString("msg"),
                            RtcTIMMessage.class);
                    if(tti == null){
                        return;
                    }
                    RtcMessage response = RtcMessage.parseJson(manager.roomInfo,
                            tti.message, tti.datetime,tti.seqId);
                    if (response != null) {
                        response.setForBid(true);
                        ((LiveRoomManager)manager.listener).handleRtcMessage(response);
                    }
                }else {
                    RtcMessage response = RtcMessage.parseJson(manager.roomInfo,
                            message.message, message.datetime,message.seqId);
                    ((LiveRoomManager)manager.listener).handleRtcMessage(response);
                }
            }

        }else {
            RtcMessage response = RtcMessage.parseJson(manager.roomInfo,
                    message.message, message.datetime,message.seqId);
            ((LiveRoomManager)manager.listener).handleRtcMessage(response);
        }

    }
    /**
     * Handles group-topic messages. The parsed command type must agree with the transport code:
     * for example, "MUTE" (22000) arriving with type 21000 is dropped, while an unmapped type
     * passes. The sender's own echoes resolve their pending callbacks; other users' messages go
     * straight to the room.
     */
    public static void handleMessage(final RtcTimManager manager, final StompMessage stompMessage, boolean isPublicGroup) {
        if(manager.roomInfo == null) return;
        RtcTIMMessage message = CommonUtils.parseObject(stompMessage.payload, RtcTIMMessage.class);
        if (message == null) {
            return;
        }

        RtcMessage response = RtcMessage.parseJson(manager.roomInfo,
                message.message, message.datetime,message.seqId);
        if(response == null) return;
        int msgType = message.type;
        String callbackType = response.getType();
        Integer realCallbackType = manager.typeCodes.get(callbackType);
        // unknown types are accepted, known ones must match the message type
        boolean isValidMsg = realCallbackType == null || realCallbackType == msgType;

        if (!isValidMsg) {
            return;
        }
        // On the public group only public types pass; on the private group every type passes.
        if(!isPublicGroup || manager.isPublicMessageType(response.getType())){
            // An echo of this user's own send: it reaches the room logic only if the original was
            // sent with showToast.
            if(String.valueOf(manager.roomInfo.userId).equals(message.from) ){
                boolean toSelf = false;
                for (RtcTIMMessage message1: manager.pendingSender.pendingCallbacks.keySet()) {
                    if(message1.flagId.equals(message.flagId)){
                        toSelf = message1.toSelf;
                        break;
                    }
                }
                if(toSelf){
                    ((LiveRoomManager)manager.listener).handleRtcMessage(response);
                }
                // Removes the matched entry and gives its callback the received message; break is
                // needed because the map was just changed during iteration. Echoes with no
                // matching flagId, such as those dropped on close, are ignored.
                for (RtcTIMMessage message1: manager.pendingSender.pendingCallbacks.keySet()) {
                    if(message1.flagId.equals(message.flagId)){
                        Callback2<RtcTIMMessage> callback = manager.pendingSender.pendingCallbacks.remove(message1);
                        if(callback != null) callback.onSuccess(message);
                        break;
                    }
                }
            }else{
                ((LiveRoomManager)manager.listener).handleRtcMessage(response);
            }
        }
    }
    /**
     * Has no members; every use casts the listener to LiveRoomManager.
     */
    public interface RtcListener {
    }
}
