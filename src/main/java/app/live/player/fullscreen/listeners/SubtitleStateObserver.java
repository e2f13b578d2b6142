/*
 * Observes the subtitle on/off state, enabling or disabling the fragment's subtitle helper and
 * updating the subtitle switch icon. When subtitles are on, the icon depends on the type of the
 * current subtitle, read from the player status view model. When they are off, the off icon is
 * shown.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.selmetix.lib.player.subtitle.ISubtitleHelper;
import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;

public final class SubtitleStateObserver implements Observer {
    public final LivePlayerFullScreenFragment fragment;

    public SubtitleStateObserver(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        Boolean enabled = (Boolean) it;
        ISubtitleHelper helper = fragment.subtitleHelper;
        // Only Boolean.TRUE enables; false and null both disable. Without a helper this step is
        // skipped, but the icon still updates.
        if (helper != null) {
            if (Boolean.TRUE.equals(enabled)) {
                helper.enable();
            } else {
                helper.disable();
            }
        }
        if (Boolean.TRUE.equals(enabled)) {
            SubtitleInfo info = fragment.getPlayerStatusViewModel().getCurrentSubtitle().getValue();
            // With no current subtitle or no type, the icon is left as it was, even though
            // subtitles were just enabled.
            if (info != null) {
                String type = info.type;
                if (type != null) {
                    // Type ENG picks the eng icon and CHN the chn icon. Any other non-null type,
                    // for example FRA, falls through to the other icon.
                    if ("ENG".equals(type)) {
                        View root = fragment.getView();
                        ImageView switchIcon = (ImageView) (root != null
                                ? root.findViewById(IdRes2.live_subtitle_switch) : null);
                        if (switchIcon != null) {
                            switchIcon.setImageResource(DrawableRes2.lib_live_bottom_bar_subtitle_eng);
                        }
                    } else if ("CHN".equals(type)) {
                        View root = fragment.getView();
                        ImageView switchIcon = (ImageView) (root != null
                                ? root.findViewById(IdRes2.live_subtitle_switch) : null);
                        if (switchIcon != null) {
                            switchIcon.setImageResource(DrawableRes2.lib_live_bottom_bar_subtitle_chn);
                        }
                    } else {
                        View root = fragment.getView();
                        ImageView switchIcon = (ImageView) (root != null
                                ? root.findViewById(IdRes2.live_subtitle_switch) : null);
                        if (switchIcon != null) {
                            switchIcon.setImageResource(DrawableRes2.lib_live_bottom_bar_subtitle_other);
                        }
                    }
                }
            }
        } else {
            // Null counts as off here too, matching the helper step above.
            View root = fragment.getView();
            ImageView switchIcon = (ImageView) (root != null ? root.findViewById(IdRes2.live_subtitle_switch) : null);
            if (switchIcon != null) {
                switchIcon.setImageResource(DrawableRes2.lib_live_bottom_bar_subtitle_off);
            }
        }
    }
}
