// Stand-in for Tencent LiteAV / TRTC (a native media engine), called members only: see the README, "Stand-ins".
package com.tencent.liteav.device;

/** Stand-in for Tencent LiteAV's device manager (a native media engine that can't load under Robolectric): it keeps the camera and volume type it is set. */
public class TXDeviceManager {
    public enum TXSystemVolumeType {
        TXSystemVolumeTypeAuto, TXSystemVolumeTypeMedia, TXSystemVolumeTypeVOIP
    }

    public boolean frontCamera = true;
    public TXSystemVolumeType systemVolumeType = TXSystemVolumeType.TXSystemVolumeTypeAuto;

    public int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        return 0;
    }

    public void setSystemVolumeType(TXSystemVolumeType type) {
        systemVolumeType = type;
    }
}
