/*
 * Opens a playback-speed drawer through the activity's support fragment manager on every tap,
 * creating a fresh drawer instance each time rather than reusing one.
 */
package app.live.cache.detail.listeners;

import android.view.View;

import com.selmetix.midavex.live.cache.detail.LiveCachePlayFullscreenActivity;
import com.selmetix.midavex.live.detail.ui.LiveSpeedDrawer;

/** 倍速按钮点击：弹出倍速抽屉 */
public final class SpeedDrawerClickListener implements View.OnClickListener {

    public final LiveCachePlayFullscreenActivity activity;

    public SpeedDrawerClickListener(LiveCachePlayFullscreenActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void onClick(View view) {
        new LiveSpeedDrawer().show(activity.getSupportFragmentManager());
    }
}
