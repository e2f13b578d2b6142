/*
 * Switches the shared media player between playing and paused and updates the float view's icons
 * to match. When no player exists, the floating window is dismissed instead.
 */
package app.prirobex;

import android.view.View;

import com.selmetix.lib.active.background.MediaPlayerService;
import com.selmetix.lib.active.window.AudioFloatView;

import app.log.LogFacade;
import app.player.core.PlayerController;
import app.player.core.PlayerMarker;

/**
 * 播放/暂停按钮点击监听器
 */
public final class PlayToggleListener implements View.OnClickListener {
    public final AudioFloatView audioFloatView;

    @Override
    public final void onClick(View view) {
        PlayerMarker player = MediaPlayerService.mediaPlayer;
        if (player != null) {
            try {
                PlayerController controller = (PlayerController) player;
                boolean playing = controller.isPlaying();
                LogFacade.log("ILiveMediaPlayer switchPlayState isPlaying: " + playing);
                if (playing) {
                    controller.pause();
                } else {
                    controller.resume();
                }
                // The icons receive the new state, e.g. a player that was playing is paused and
                // updateIcons gets false.
                audioFloatView.updateIcons(!playing);
            } catch (Exception e) {
            }
        } else {
            // 播放器不存在时关闭浮动窗口
            FloatWindowManager.SingletonHolder.INSTANCE.dismiss();
        }
    }

    public PlayToggleListener(AudioFloatView view) {
        this.audioFloatView = view;
    }
}
