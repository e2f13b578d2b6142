/*
 * Opens the playback speed sheet on the hosting activity's fragment manager when clicked. It does
 * nothing while the fragment is not attached to an activity.
 */
package j.k.h.e.cacheplay;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.cache.LiveCachePlayFragment;

import live.more.sheet.SpeedSheet;

public final class CachePlayMoreClickListener implements View.OnClickListener {
    public final LiveCachePlayFragment fragment;

    public CachePlayMoreClickListener(LiveCachePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            SpeedSheet.showSpeedSheet(activity.getSupportFragmentManager());
        }
    }
}
