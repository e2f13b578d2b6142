/*
 * Turns a tap on the back control into the activity's own onBackPressed handling, so a click
 * behaves the same as the system back key.
 */
package app.live.cache.detail.listeners;

import android.view.View;

import com.selmetix.midavex.live.cache.detail.LiveCachePlayFullscreenActivity;

/** 返回按钮点击 */
public final class BackClickListener implements View.OnClickListener {

    public final LiveCachePlayFullscreenActivity activity;

    public BackClickListener(LiveCachePlayFullscreenActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
