// Stand-in for Tencent LiteAV / TRTC (a native media engine), called members only: see the README, "Stand-ins".
package com.tencent.trtc;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the older calls of Tencent TRTC (a native media engine that can't load under Robolectric), which
 * {@link TRTCCloud} extends as the SDK does: remote views by user id, fill modes, camera and volume settings.
 */
public abstract class DeprecatedTRTCCloud {

    public abstract void startRemoteView(String userId, int streamType, TXCloudVideoView view);

    public abstract void stopRemoteView(String userId, int streamType);

    public void startRemoteView(String userId, TXCloudVideoView view) {
        startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, view);
    }

    public void stopRemoteView(String userId) {
        stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
        startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, view);
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void setRemoteSubStreamViewFillMode(String userId, int mode) {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setSystemVolumeType(int type) {
    }

    public void setGSensorMode(int mode) {
    }

    public void setPriorRemoteVideoStreamType(int streamType) {
    }

    public abstract void switchCamera();

    public void setZoom(int distance) {
    }
}
