/*
 * Flips between the front and back camera on click, passes the new side to the TRTC device
 * manager, and reports the action.
 */
package beauty.setting;

import android.view.View;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.trtc.TRTCCloud;
import com.selmetix.lib.active.beauty.BeautySettingActivity;

import app.log2.CollectionUtils2;
import app.cache.ActionReporter;

import kotlin.Pair;

public final class CameraSwitchClickListener implements View.OnClickListener {
    public final BeautySettingActivity activity;

    @Override
    public final void onClick(View v) {
        // The flag flips even when no cloud or device manager exists, so a later preview start in
        // LocalPreviewRunnable still uses the new side.
        activity.isFrontCamera ^= true;
        TRTCCloud cloud = activity.getTrtcCloud();
        if (cloud != null) {
            TXDeviceManager deviceManager = cloud.getDeviceManager();
            if (deviceManager != null) {
                deviceManager.switchCamera(activity.isFrontCamera);
            }
        }
        ActionReporter.reportAction("922603190501", CollectionUtils2.mapOf(new Pair<>("Page", "\u7f8e\u989c")));
    }

    public CameraSwitchClickListener(BeautySettingActivity activity) {
        this.activity = activity;
    }
}
