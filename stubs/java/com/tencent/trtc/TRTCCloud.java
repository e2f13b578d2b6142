// Stand-in for Tencent LiteAV / TRTC (a native media engine), called members only: see the README, "Stand-ins".
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tencent TRTC's room engine (a native media engine that can't load under Robolectric; it sends and
 * receives no media). It keeps the room state it is told: the room and role it entered, whether the local camera,
 * microphone and screen share are on or muted, the audio route, and the remote views it was given. On the main
 * thread it calls back what the SDK reports for these: entering and leaving the room, camera and microphone ready,
 * audio route changes and the screen share's start, pause, resume and stop. The engines of this process that are in
 * the same room see each other, as the devices of a room do: an anchor entering or leaving, and its camera and
 * microphone going on or off, are called back to the others in the room (remote user entered or left, video and
 * audio available). A second member's engine is made with {@code new TRTCCloud()}.
 */
public class TRTCCloud extends DeprecatedTRTCCloud {
    private static TRTCCloud instance;
    /** The engines in each room, by room id. */
    private static final Map<Integer, List<TRTCCloud>> rooms = new HashMap<>();
    public static boolean consoleEnabled;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;
    private final List<TRTCCloudListener> listeners = new ArrayList<>();
    public TRTCCloudDef.TRTCParams params;
    public int scene;
    public boolean inRoom;
    public boolean frontCamera = true;
    public TXCloudVideoView localView;
    public boolean localVideoMuted;
    public boolean localAudioOn;
    public boolean localAudioMuted;
    public boolean screenSharing;
    public boolean remoteAudioMuted;
    public boolean remoteVideoMuted;
    public int audioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
    public TRTCCloudDef.TRTCVideoEncParam encParam;
    public final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private long enterTime;
    private int cmdSeq;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void addListener(TRTCCloudListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TRTCCloudListener listener) {
        listeners.remove(listener);
    }

    private interface Event {
        void send(TRTCCloudListener listener);
    }

    private void post(Event event) {
        handler.post(() -> {
            List<TRTCCloudListener> all = new ArrayList<>(listeners);
            if (listener != null) {
                all.add(0, listener);
            }
            for (TRTCCloudListener each : all) {
                event.send(each);
            }
        });
    }

    /** Enters the room: onEnterRoom gets the time taken (at least 1 ms), or -1 without a user or signature. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (params == null || params.userId == null || params.userId.isEmpty()
                || params.userSig == null || params.userSig.isEmpty()) {
            post(l -> l.onEnterRoom(-1));
            return;
        }
        if (inRoom) {
            leave();
        }
        this.params = params;
        this.scene = scene;
        inRoom = true;
        enterTime = System.currentTimeMillis();
        post(l -> l.onEnterRoom(Math.max(1, System.currentTimeMillis() - enterTime)));
        List<TRTCCloud> others = others();
        synchronized (rooms) {
            rooms.computeIfAbsent(params.roomId, id -> new ArrayList<>()).add(this);
        }
        // the anchors already in the room, with their camera and microphone, and this one to them
        for (TRTCCloud other : others) {
            if (other.isAnchor()) {
                String id = other.params.userId;
                boolean video = other.videoOn(), audio = other.audioOn();
                post(l -> l.onRemoteUserEnterRoom(id));
                post(l -> l.onUserVideoAvailable(id, video));
                post(l -> l.onUserAudioAvailable(id, audio));
            }
        }
        if (isAnchor()) {
            tellOthers(l -> l.onRemoteUserEnterRoom(params.userId));
            tellOthers(l -> l.onUserVideoAvailable(params.userId, videoOn()));
            tellOthers(l -> l.onUserAudioAvailable(params.userId, audioOn()));
        }
    }

    public void exitRoom() {
        boolean wasIn = inRoom;
        if (wasIn) {
            leave();
        }
        inRoom = false;
        remoteViews.clear();
        if (wasIn) {
            post(l -> l.onExitRoom(0));
        }
    }

    /** Takes this engine out of its room; the others see its user leave. */
    private void leave() {
        if (isAnchor()) {
            String id = params.userId;
            tellOthers(l -> l.onRemoteUserLeaveRoom(id, 0));
        }
        synchronized (rooms) {
            List<TRTCCloud> room = rooms.get(params.roomId);
            if (room != null) {
                room.remove(this);
            }
        }
    }

    /** The other engines in this one's room. */
    private List<TRTCCloud> others() {
        synchronized (rooms) {
            List<TRTCCloud> room = params == null ? null : rooms.get(params.roomId);
            List<TRTCCloud> others = room == null ? new ArrayList<>() : new ArrayList<>(room);
            others.remove(this);
            return others;
        }
    }

    /** Whether the others in the room see this engine's user: an anchor, or anyone in a video call. */
    private boolean isAnchor() {
        return inRoom && (scene == TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL || params.role == TRTCCloudDef.TRTCRoleAnchor);
    }

    private boolean videoOn() {
        return localView != null && !localVideoMuted;
    }

    private boolean audioOn() {
        return localAudioOn && !localAudioMuted;
    }

    /** Calls back the other engines in the room, while this one's user is seen there. */
    private void tellOthers(Event event) {
        if (isAnchor()) {
            for (TRTCCloud other : others()) {
                other.post(event);
            }
        }
    }

    private void videoChanged(boolean wasOn) {
        boolean on = videoOn();
        if (on != wasOn && params != null) {
            tellOthers(l -> l.onUserVideoAvailable(params.userId, on));
        }
    }

    private void audioChanged(boolean wasOn) {
        boolean on = audioOn();
        if (on != wasOn && params != null) {
            tellOthers(l -> l.onUserAudioAvailable(params.userId, on));
        }
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        boolean wasOn = videoOn();
        this.frontCamera = frontCamera;
        localView = view;
        post(TRTCCloudListener::onCameraDidReady);
        videoChanged(wasOn);
    }

    public void stopLocalPreview() {
        boolean wasOn = videoOn();
        localView = null;
        videoChanged(wasOn);
    }

    public void muteLocalVideo(int streamType, boolean mute) {
        boolean wasOn = videoOn();
        localVideoMuted = mute;
        videoChanged(wasOn);
    }

    public void startLocalAudio(int quality) {
        boolean wasOn = audioOn();
        localAudioOn = true;
        post(TRTCCloudListener::onMicDidReady);
        audioChanged(wasOn);
    }

    public void stopLocalAudio() {
        boolean wasOn = audioOn();
        localAudioOn = false;
        audioChanged(wasOn);
    }

    public void muteLocalAudio(boolean mute) {
        boolean wasOn = audioOn();
        localAudioMuted = mute;
        audioChanged(wasOn);
    }

    @Override
    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId + "#" + streamType, view);
    }

    @Override
    public void stopRemoteView(String userId, int streamType) {
        remoteViews.remove(userId + "#" + streamType);
    }

    public void stopAllRemoteView() {
        remoteViews.clear();
    }

    public void setRemoteVideoStreamType(String userId, int streamType) {
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encParam = param;
    }

    public void setVideoEncoderRotation(int rotation) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public int enableEncSmallVideoStream(boolean enable, TRTCCloudDef.TRTCVideoEncParam smallVideoEncParam) {
        return 0;
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    public void setAudioRoute(int route) {
        int old = audioRoute;
        audioRoute = route;
        if (old != route) {
            post(l -> l.onAudioRouteChanged(route, old));
        }
    }

    public void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    public void muteAllRemoteVideoStreams(boolean mute) {
        remoteVideoMuted = mute;
    }

    public void enableAudioVolumeEvaluation(int interval) {
    }

    public void enableAudioVolumeEvaluation(int interval, boolean enableVadDetection) {
    }

    public void startScreenCapture(int streamType, TRTCCloudDef.TRTCVideoEncParam encParam,
            TRTCCloudDef.TRTCScreenShareParams shareParams) {
        screenSharing = true;
        post(TRTCCloudListener::onScreenCaptureStarted);
    }

    public void pauseScreenCapture() {
        post(TRTCCloudListener::onScreenCapturePaused);
    }

    public void resumeScreenCapture() {
        post(TRTCCloudListener::onScreenCaptureResumed);
    }

    public void stopScreenCapture() {
        if (screenSharing) {
            screenSharing = false;
            post(l -> l.onScreenCaptureStopped(0));
        }
    }

    @Override
    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public void callExperimentalAPI(String json) {
    }

    public void showDebugView(int showType) {
    }

    /** A message to the others in the room: true while in a room. */
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        if (inRoom) {
            String id = params.userId;
            int seq = ++cmdSeq;
            for (TRTCCloud other : others()) {
                other.post(l -> l.onRecvCustomCmdMsg(id, cmdID, seq, data));
            }
        }
        return inRoom;
    }

    public int setCapturedAudioFrameCallbackFormat(TRTCCloudDef.TRTCAudioFrameCallbackFormat format) {
        return 0;
    }

    /** The stand-in measures no network: the result says the test failed, with no server address. */
    public int startSpeedTest(TRTCCloudDef.TRTCSpeedTestParams params) {
        TRTCCloudDef.TRTCSpeedTestResult result = new TRTCCloudDef.TRTCSpeedTestResult();
        result.success = false;
        result.errMsg = "no network measurement";
        result.ip = "";
        post(l -> l.onSpeedTestResult(result));
        return 0;
    }

    /** Its test has reported already, so nothing is left to stop. */
    public void stopSpeedTest() {
    }
}
