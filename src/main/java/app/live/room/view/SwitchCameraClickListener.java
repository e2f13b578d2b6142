/*
 * Click handler that always switches the camera, unlike CameraSwitchClickListener, which checks
 * the ready flag, and then saves an action through ActionReporter with a single Page entry.
 */
package app.live.room.view;

import android.view.View;

import java.util.HashMap;

import app.cache.ActionReporter;

public final class SwitchCameraClickListener implements View.OnClickListener {

    public final LiveVideoView page;

    public SwitchCameraClickListener(LiveVideoView liveVideoView) {
        this.page = liveVideoView;
    }

    @Override
    public final void onClick(View view) {
        this.page.videoCase.switchCamera();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Page", "路演直播详情");
        ActionReporter.saveAction("922603190537", hashMap);
    }
}
