/*
 * Drives one live room's broadcast lifecycle for a LiveRoomView. Each request method posts a form
 * carrying the room's rtcRoomId to a /live endpoint, and its reporter then updates the progress,
 * hides the progress indicator, queues a task or broadcasts an RTC command. Incoming RTC commands
 * arrive through onAnyCommand and change the stored stream URLs, the LiveStatus progress or the
 * shared documents. No room state is held here: getRoomInfo and getLiveStatus read it from the
 * view on every call. Member events are fanned out to the registered MemberListener list, which
 * onDestroy empties, and clearMembers enters the TRTC room or starts LiveRoomManager's fallback
 * engine.
 */
package app.chat.imageupload;

import app.net.NetworkManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.network.Ignored;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rtc.api.command.ICommandMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

import app.R;
import app.log.LogFacade;
import app.log2.CollectionUtils2;
import app.callback.Reporter;
import app.lifecycle.PlayerLifecycleHelper;
import app.session.SessionManager;
import app.net.interceptor.HttpClientFactory;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import j.k.h.e.speaker.api.SpeakerApi;
import j.k.h.e.o0.liveroom.LiveRoomView;
import j.k.h.e.o0.liveroom.MemberView;
import j.k.h.e.o0.liveroom.CameraView;
import j.k.h.e.o0.liveroom.LiveFileView;
import app.live.roadshow.member.state.LiveRoomListener;
import app.live.roadshow.member.state.LiveRoomManager;
import base.net.ApiConfig;
import app.media.MediaHelper;
import app.site.config.SiteConfig;
import app.common.CommonUtils;
import rtc.meeting.Callback2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pending reporters and delayed tasks call view when they fire, so view stays referenced until
 * they finish.
 */
public class LiveRoomCase extends LiveRoomListener implements MemberView {

    static final String TAG = "IRoomCase";

    /**
     * Source of room info and live status, of the other cases (looked up by name with getCase),
     * and of UI-thread scheduling.
     */
    public LiveRoomView view;
    /**
     * Notified in insertion order, and addMemberListener skips duplicates. It is iterated with
     * for-each, so a listener that adds or removes listeners during a notification makes ArrayList
     * throw ConcurrentModificationException.
     */
    public ArrayList<MemberListener> listeners;

    public LiveRoomCase(LiveRoomView view) {
        this.view = view;
        this.listeners = new ArrayList<>();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onPause() {
        PlayerLifecycleHelper.handlePause(this);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onCancelLive() {

    }

    @Override
    public void onExitRoom() {

    }

    @Override
    public void loadAuth(Callback2<?> callback) {
        // init runs before the checks, so even a refused start has initialised the view.
        view.init();
        // Starting is allowed only from progress 11. The failure paths tell callback, so callers
        // must pass a non-null one.
        if (view.getLiveStatus().getProgress() != 11) {
            LogFacade.debugWithTag(TAG, "startBroadcast fail: live status not LIVE_PREPARE");
            callback.onError("startBroadcast", -1, "会议状态错误");
            return;
        }
        // Both refusals use code -1 and return before the progress indicator is shown.
        if (!view.getRoomStatus().isTrtcConnect()) {
            LogFacade.debugWithTag(TAG, "startBroadcast fail: trtc not connected");
            callback.onError("startBroadcast", -1, "会议状态错误");
            return;
        }
        // From here onStatus hides the indicator on failure; the success path does not hide it in
        // this method.
        view.showProgressMum();
        final RoomInfo info = getRoomInfo();
        // On success, JoinAuthTask is queued on the UI thread and a STARTLIVE command is
        // broadcast. Its JSON body holds broadcastUrl, broadcastUrlV2, the document sharing flag
        // and pageObjId, and receivers read it in onAnyCommand, where broadcastUrlV2 is the
        // fallback pull URL.
        Reporter<RoomMeta.TrtcJoinAuthInfo> reporter = new JoinAuthOwner(this) {
            @Override
            public void call(RoomMeta.TrtcJoinAuthInfo trtcJoinAuthInfo) {
                view.runOnUiThread(new JoinAuthTask(this, callback, trtcJoinAuthInfo));
                com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
                // The URLs are read from the stored room info, not from trtcJoinAuthInfo. If the
                // reporter runs off the UI thread, JoinAuthTask may not have run yet when these
                // values are read.
                obj.put("broadcastUrl", getRoomInfo().getLiveMeta().getJoinAuthInfo().getBroadcastUrl());
                obj.put("broadcastUrlV2", getRoomInfo().getLiveMeta().getJoinAuthInfo().getBroadcastUrlV2());
                obj.put("isSharing", view.getLiveStatus().isDocumentSharing());
                obj.put("pageObjId",view.getLiveStatus().getPageObjId());
                RtcMessage message = RtcMessage.create(getRoomInfo(), "STARTLIVE", -1,
                        obj.toJSONString(), false);
                message.getChatMsg();
                // BroadcastCallback receives the result of sending the command.
                view.sendCommand(message, new BroadcastCallback(this));
            }

            @Override
            public void onStatus(int status, String msg) {
                view.hideProgressMum();
                if (callback != null) {
                    // The server's msg is dropped: the callback gets a fixed text, with the server
                    // status as its code.
                    callback.onError("startBroadcast", status, "服务错误码");
                }
            }
        };
        // The body is a JSON object such as {"id":123} for rtcRoomId 123, sent as form data to
        // /live/start. If building it throws, nothing is posted, so the reporter never runs and
        // the indicator stays shown.
        try {
            JSONObject object = new JSONObject();
            object.put("id", info.rtcRoomId);
            MediaHelper.postForm(reporter, SiteConfig.getApiUrl("/live/start"), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadHandUp(Callback2<?> callback) {
        // Returns without calling callback when there is no room info, or when progress is not 20,
        // the value SUSPENDLIVE sets in onAnyCommand.
        if (getRoomInfo() == null) {
            return;
        }
        if (view.getLiveStatus().getProgress() != 20) {
            return;
        }
        view.showProgressMum();
        RoomInfo info = getRoomInfo();
        // Success queues ResumeLiveTask. Failure passes the server's status and msg to callback
        // when one is given. The indicator is hidden in both.
        Reporter<Ignored> reporter = new ResumeOwner(this) {
            @Override
            public void call(Ignored ignored) {
                view.runOnUiThread(new ResumeLiveTask(this, callback));
                view.hideProgressMum();
            }

            @Override
            public void onStatus(int status, String msg) {
                if (callback != null) {
                    callback.onError("resumeBroadcast", status, msg);
                }
                view.hideProgressMum();
            }
        };
        // Same request shape as in loadAuth, posted to /live/resume.
        try {
            JSONObject object = new JSONObject();
            object.put("id", info.rtcRoomId);
            MediaHelper.postForm(reporter, SiteConfig.getApiUrl("/live/resume"), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadRoomInfo(@NonNull final Callback2<LiveRoomInfo> callback) {
        // Both ids are sent: the string from the view and the number from room info. getRoomInfo
        // is not null-checked here, so room info must already exist.
        final String roomId = view.getRoomId();
        final int roomIdNum = getRoomInfo().rtcRoomId;
        // begin starts the timer that call logs as the queryDetail cost; for example, a start at
        // 1000 and an end at 1350 logs 350.
        final long begin = System.currentTimeMillis();

        view.showProgressMum();
        CollectionUtils2.queryDetail(roomIdNum, roomId, new EnterRoomReporter(this) {

            @Override
            public void call(RoomMeta roomMeta) {
                view.hideProgressMum();
                long end = System.currentTimeMillis();
                LogFacade.debugWithTag(TAG, "queryDetail cost : " + (end - begin));
                // The meta is stored on the view before EnterRoomTask is queued, so the task sees
                // it. Speaker status is fetched only when the detail reports a speaker.
                view.setRoomMeta(roomMeta);
                if (roomMeta != null && roomMeta.getLiveInfo() != null && roomMeta.getLiveInfo().getExistSpeaker()) {
                    querySpeakerStatus(LiveRoomCase.this, roomIdNum);
                }
                view.runOnUiThread(new EnterRoomTask(this, callback));
            }

            // Returns true for every code, so each error counts as handled here. msg is expected
            // to be a JSON body with msg and data fields.
            @Override
            public boolean handleCode(int code, String msg) {
                view.hideProgressMum();
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(msg);
                // A body that parses to null ends room entry with code -2 through
                // NoInitMessageRunnable.
                if (json == null) {
                    view.runOnUiThread(new NoInitMessageRunnable(callback));
                    return true;
                }

                String msgInfo = json.getString("msg");
                // For codes in RETRY_CODES, the data field becomes a LiveNoPermissionMeta that
                // carries the code and msg and is shown on the view. A missing liveMember is
                // replaced by an empty one, so the view gets a non-null member. The callback is
                // told through RoomCaseLogTask even when data does not parse.
                if (ArrayUtils.contains(RETRY_CODES, code)) {
                    String data = json.getString("data");
                    LiveNoPermissionMeta detail = CommonUtils.parseObject(data, LiveNoPermissionMeta.class);
                    if (detail != null) {
                        detail.code = code;
                        detail.message = msgInfo;
                        if (detail.liveMember == null) {
                            detail.liveMember = new RoomMeta.LiveMember();
                        }
                        view.showNoPermission(detail);

                        if (detail.getLiveInfo() != null && detail.getLiveInfo().getExistSpeaker()) {
                            querySpeakerStatus(LiveRoomCase.this, getRoomInfo().rtcRoomId);
                        }
                    }
                    view.runOnUiThread(new RoomCaseLogTask(callback, code, msgInfo));
                } else if (code == 500302) {
                    view.runOnUiThread(new RoomCaseCodeLogTask(callback, code, msgInfo));
                } else {
                    view.runOnUiThread(new RoomCaseErrorLogTask(callback, code, msgInfo));
                }

                return true;
            }
        });
    }


    @Override
    public void onAnyCommand(ICommandMessage info) {
        if (getRoomInfo() == null) {
            return;
        }

        // The pull URL is pullStreamUrl, or broadcastUrlV2 when that is empty; when both are
        // empty, the stored URL is kept. broadcastUrlV3 likewise replaces the stream URL only when
        // it is present.
        if ("STARTLIVE".equals(info.getType())) {
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(info.getMsg());
            if (object == null) {
                return;
            }
            String pullStreamUrl = object.getString("pullStreamUrl");
            if (TextUtils.isEmpty(pullStreamUrl)) {
                pullStreamUrl = object.getString("broadcastUrlV2");
            }
            if (!TextUtils.isEmpty(pullStreamUrl)) {
                getRoomInfo().updateLivePullStreamUrl(pullStreamUrl);
            }
            String broadcastUrlV3 = object.getString("broadcastUrlV3");
            if (!TextUtils.isEmpty(broadcastUrlV3)) {
                getRoomInfo().updateLiveStreamUrl(broadcastUrlV3);
            }

            // EndLiveTask runs 100 ms later for a speaker and 4000 ms later for everyone else.
            long delayTime = getRoomInfo().isSpeakerRole ? 100 : 4000;
            view.postDelayed2(new EndLiveTask(this), delayTime);
        } else if ("SUSPENDLIVE".equals(info.getType())) {
            // SUSPENDLIVE and RESUMELIVE are ignored once the live has ended. Otherwise listeners
            // are told first, then progress moves to 20 (suspend) or 2 (resume), the values that
            // loadHandUp and loadMembers test.
            if (view.getLiveStatus().isEnded()) {
                return;
            }
            for (MemberListener listener : listeners) {
                listener.onHandRaised();
            }
            LiveStatus status = view.getLiveStatus();
            status.setProgress(20);
            view.updateStatus(status);
        } else if ("RESUMELIVE".equals(info.getType())) {
            if (view.getLiveStatus().isEnded()) {
                return;
            }
            for (MemberListener listener : listeners) {
                listener.onMembersUpdated();
            }
            LiveStatus status = view.getLiveStatus();
            status.setProgress(2);
            view.updateStatus(status);
        } else if ("FSHAREON".equals(info.getType()) || "PAGETURNING".equals(info.getType())) {
            // a speaker shares a document or turns its page: the room's documents reload and follow that page
            com.selmetix.midavex.live.room.api.data.LiveCurrentFile file =
                    JSON.parseObject(info.getMsg(), com.selmetix.midavex.live.room.api.data.LiveCurrentFile.class);
            if (file != null) {
                // The sharer is taken from the command's sender, overwriting any value parsed from
                // the body.
                file.sharerUserId = info.getFromUserId();
                // The case registered as IDocumentCase must be a DocumentCaseImpl here, and
                // loadRecords also casts it to LiveFileView; otherwise the cast throws.
                DocumentCaseImpl documents = (DocumentCaseImpl) view.getCase("IDocumentCase");
                // Once the converted file list reloads, DocumentRefreshCallback applies file to
                // it.
                documents.loadConvertedFiles(new DocumentRefreshCallback(documents, file));
            }
        }
    }

    @Override
    public void onClose() {
        // Reads the live model through three getters with no null checks. Model 40 skips
        // onMembersCleared.
        if (getRoomInfo().getLiveMeta().getLiveInfo().getLiveModel() == 40) {
            return;
        }
        for (MemberListener listener : listeners) {
            listener.onMembersCleared();
        }
    }


    @Override
    public void onEnterRoom() {
        // Listeners get onHandLowered on room entry only when this user has the speaker role.
        if (getRoomInfo() != null && getRoomInfo().isSpeakerRole) {
            for (MemberListener listener : listeners) {
                listener.onHandLowered();
            }
        }
    }


    @Override
    public void loadStatus(Callback2<?> callback) {
        if (getRoomInfo() == null) {
            return;
        }

        view.showProgressMum();
        final RoomInfo info = getRoomInfo();

        // Posts to /live/enterPreparationRoom. Success queues PrepareRoomTask with the returned
        // prepare info; failure reports joinPrepareRoom to callback when one is given. The
        // indicator is hidden in both cases.
        Reporter<RoomMeta.LivePrepareInfo> reporter = new PrepareOwner(this) {
            @Override
            public void call(RoomMeta.LivePrepareInfo status) {

                view.runOnUiThread(new PrepareRoomTask(this, callback, status));
                view.hideProgressMum();
            }

            @Override
            public void onStatus(int status, String msg) {
                if (callback != null) {
                    callback.onError("joinPrepareRoom", status, msg);
                }
                view.hideProgressMum();
            }
        };
        try {
            JSONObject object = new JSONObject();
            object.put("id", info.rtcRoomId);
            MediaHelper.postForm(reporter, SiteConfig.getApiUrl("/live/enterPreparationRoom"), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMemberState(Callback2<?> callback) {
        if (getRoomInfo() == null) {
            return;
        }
        view.showProgressMum();
        RoomInfo info = getRoomInfo();
        // Posts /live/cancel. On success, progress is set to 4 locally and pushed to the view; on
        // failure, a short toast is shown.
        Reporter<Ignored> reporter = new Reporter<Ignored>() {
            @Override
            public void call(Ignored o) {
                LiveStatus status = view.getLiveStatus();
                status.setProgress(4);
                view.updateStatus(status);
                view.hideProgressMum();
            }

            @Override
            public void onStatus(int status, String msg) {
                PUIToast.showShortToast(Utils.getApp().getString(R.string.rtc_op_fail));
                view.hideProgressMum();
            }
        };
        try {
            JSONObject object = new JSONObject();
            object.put("id", info.rtcRoomId);
            MediaHelper.postForm(reporter, SiteConfig.getApiUrl("/live/cancel"), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void loadRecords(Callback2<?> callback) {
        if (getRoomInfo() == null) {
            return;
        }
        RoomInfo info = getRoomInfo();
        Reporter<Ignored> reporter = new Reporter<Ignored>() {
            @Override
            public void call(Ignored ignored) {
                // the caller's callback is not notified here
                Callback2 exitCallback = null;
                if (exitCallback != null) {
                    exitCallback.onSuccess(new Ignored());
                }
            }

            @Override
            public void onStatus(int status, String msg) {

            }
        };
        // Posts /live/exitPreparationRoom with the same id body as the other requests.
        try {
            JSONObject object = new JSONObject();
            object.put("id", info.rtcRoomId);
            MediaHelper.postForm(reporter, SiteConfig.getApiUrl("/live/exitPreparationRoom"), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Teardown does not wait for the request: it runs right after posting, whatever the server
        // answers.
        RoomInfo leaveInfo = getRoomInfo();
        LogFacade.debugWithTag("Loong/LiveMemberState", "reportLeaveBroadcast info:" + leaveInfo.toString());
        RtcMessage quitMessage = RtcMessage.create(leaveInfo, "QUIT");
        // QUIT is sent through LiveRoomManager, with no result callback.
        LiveRoomManager.getInstance().sendCommand(quitMessage, null);
        CameraView cameraView = (CameraView) view.getCase("Loong/ILiveVideoCase");
        // The camera preview is stopped only when the router's activeCount is above zero.
        if (view.getRouter().activeCount > 0) {
            cameraView.stopPreview();
        }

        LiveFileView fileView = (LiveFileView) view.getCase("IDocumentCase");
        fileView.clearFiles();
        // The TRTC room is exited last, after QUIT has been handed to the manager and the
        // documents are cleared.
        LiveRoomManager.getInstance().exitTrtcRoom();
    }


    @Override
    public void onStreamsType(ICommandMessage info, int version) {
        // Forwarded to each listener as onCommandReceived, with the version unchanged.
        for (MemberListener listener : listeners) {
            listener.onCommandReceived(info, version);
        }
    }

    @Override
    public void onMemberListChanged(ArrayList<MeetingMember> list, MeetingMember member, boolean isSelf) {
        // Forwarded to each listener as onMemberRoleChanged, with the list, member and self flag
        // unchanged.
        for (MemberListener listener : listeners) {
            listener.onMemberRoleChanged(list, member, isSelf);
        }
    }

    @Override
    public void onMemberRemoved(ArrayList<MeetingMember> list, MeetingMember member) {
        // A removal reaches listeners as onMemberJoined, with the same list and member.
        for (MemberListener listener : listeners) {
            listener.onMemberJoined(list, member);
        }
    }

    @Override
    public void removeMemberListener(MemberListener listener) {
        // Removes the first equal entry; because add refuses duplicates, that is the only one.
        listeners.remove(listener);
    }

    @Override
    public void addMemberListener(MemberListener listener) {
        // contains uses equals, so an equal listener is not added twice and receives each event
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void loadMembers(Callback2<?> callback) {
        if (getRoomInfo() == null) {
            return;
        }

        // Only a speaker may close, and only while progress is 2 or 20 (the values RESUMELIVE and
        // SUSPENDLIVE set); otherwise the call does nothing.
        if (getRoomInfo().isSpeakerRole && (view.getLiveStatus().getProgress() == 2 || view.getLiveStatus().getProgress() == 20)) {
            view.showProgressMum();
            RoomInfo info = getRoomInfo();
            // Posts /live/close. On success, a CLOSE command is broadcast with
            // StopBroadcastCallback; on error, only the indicator is hidden.
            Reporter<Ignored> reporter = new StopOwner(this) {
                @Override
                public void call(Ignored ignored) {
                    view.hideProgressMum();
                    RtcMessage cancelMsg = RtcMessage.create(getRoomInfo(), "CLOSE", -1, false);
                    view.sendCommand(cancelMsg, new StopBroadcastCallback(this));
                }

                @Override
                public void error(String msg) {
                    view.hideProgressMum();
                }
            };
            try {
                JSONObject object = new JSONObject();
                object.put("id", info.rtcRoomId);
                MediaHelper.postForm(reporter, SiteConfig.getApiUrl("/live/close"), object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void refresh() {
        // Only the camera flag on the view is changed; nothing is reloaded.
        view.setCameraOn(false);
    }


    @Override
    public void clearMembers() {
        // Enters the RTC room through the shared LiveRoomManager, taking one of three paths
        // depending on the manager's room status and the TRTC setting.
        LiveRoomManager manager = LiveRoomManager.getInstance();
        RoomInfo info = getRoomInfo();
        LogFacade.debugWithTag("Loong/LiveRoom", " enterTrtcRoom myName:" + info.myName);
        // When the manager's status is not meeting, the call only logs and nothing is entered.
        if (!manager.getRoomStatus().isMeeting()) {
            LogFacade.debugWithTag("Loong/LiveRoom", " enterTrtcRoom fail, meeting end");
        } else if (ApiConfig.isTrtcDisabled()) {
            // With TRTC disabled, the manager's status is marked connected and pushed to its room
            // view, the manager's listeners get onEnterRoom, and the fallback engine starts with
            // this room's info.
            LiveStatus status = manager.getRoomStatus();
            status.setTrtcConnect(true);
            LiveRoomView roomView = manager.roomView;
            if (roomView != null) {
                roomView.setLiveStatus(status);
            }
            for (LiveRoomListener listener : manager.listeners) {
                listener.onEnterRoom();
            }
            manager.fallbackEngine.setRoomInfo(info);
            manager.fallbackEngine.start();
        } else {
            // The TRTCCloud shared instance is created on first use and kept on the manager.
            if (manager.trtcCloud == null && !ApiConfig.isTrtcDisabled()) {
                TRTCCloud.setConsoleEnabled(false);
                manager.trtcCloud = TRTCCloud.sharedInstance(Utils.getApp());
                LogFacade.debugWithTag("Loong/LiveRoom", "initTRTCCloud mTrtcCloud:" + manager.trtcCloud);
            }
            LiveRoomView roomView = manager.roomView;
            // manager.roomView can be null, so progress is shown only when a view exists.
            if (roomView != null) {
                roomView.showProgressMum();
            }
            manager.trtcCloud.enableAudioVolumeEvaluation(300);
            // TRTC events go to the manager, which is set as the listener before the room is
            // entered.
            manager.trtcCloud.setListener(manager);
            TRTCCloudDef.TRTCNetworkQosParam param = new TRTCCloudDef.TRTCNetworkQosParam();
            param.controlMode = 1;
            param.preference = 2;
            manager.trtcCloud.setNetworkQosParam(param);
            manager.trtcCloud.startLocalAudio(2);
            manager.trtcCloud.setAudioRoute(0);
            manager.configureCloud(manager.trtcCloud);
            // Room parameters come from the room info: SDK app id, user id string, token, Tencent
            // room id and private map key, with streamId taken from getInStreamId.
            TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams(info.sdkAppId, info.getUserIdStr(),
                    info.getToken(), info.getTxRoomId(), info.getPrivateMapKey(), "");
            params.streamId = info.getInStreamId();
            params.role = 20;
            manager.trtcCloud.enterRoom(params, 1);
        }
    }


    /** The room detail's reporter: on the detail, EnterRoomTask enters the room of roomCase. */
    public abstract static class EnterRoomReporter implements Reporter<RoomMeta> {
        /**
         * Gives subclasses access to the case; loadRoomInfo's reporter passes itself, carrying
         * this field, to EnterRoomTask.
         */
        public final LiveRoomCase roomCase;

        public EnterRoomReporter(LiveRoomCase roomCase) {
            this.roomCase = roomCase;
        }
    }

    /**
     * Reads the view's current room info on each call, so the result can be null. loadHandUp,
     * loadStatus and others return early in that case, while loadRoomInfo, onClose and
     * clearMembers dereference it directly.
     */
    public LiveRoomInfo getRoomInfo() {
        return view.getRoomInfo();
    }

    @Override
    public void onDestroy() {
        // Only the listeners are dropped; pending requests and delayed tasks still reach view.
        listeners.clear();
    }


    /**
     * A new Retrofit instance and SpeakerApi are built on every call, with liveId set to rtcRoomId
     * in the query map.
     */
    public static void querySpeakerStatus(final LiveRoomCase memberView, int rtcRoomId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("liveId", rtcRoomId);
        // Retrofit requires a base URL that ends in "/". It also uses the first converter factory
        // that accepts a type, so NullOnEmptyConverterFactory takes priority over fastjson and
        // scalars.
        SpeakerApi api = new Retrofit.Builder()
                .client(HttpClientFactory.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build().create(SpeakerApi.class);
        // The request runs on the IO scheduler, and RoomListSubscriber receives the result on the
        // Android main thread, with memberView as its case.
        api.queryLiveSpeakers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RoomListSubscriber(memberView));
    }

}
