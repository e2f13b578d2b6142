/*
 * Holds the state of the single floating audio view that the click listeners and lifecycle
 * callbacks share: the view, a weak reference to the host activity, its data and the expanded
 * flag. Building an instance registers FloatLifecycleCallbacks with the application, which
 * attaches and detaches the view as activities resume and stop. dismiss tears the view down and
 * stops background playback. collapse returns an expanded view to wrap-content size at savedTop.
 */
package app.prirobex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.selmetix.lib.active.background.MediaPlayerService;
import com.selmetix.lib.active.data.AudioFloatData;
import com.selmetix.lib.active.window.AudioFloatView;

import app.player.core.PlayerController;
import app.service.ForegroundServiceController;

import java.lang.ref.WeakReference;

/**
 * 浮动窗口管理器
 * 负责管理全局浮动音频播放窗口的显示、隐藏和状态管理
 * 包括窗口展开/收起和Activity生命周期处理
 */
public class FloatWindowManager {

    public boolean expanded = false;
    /** 当前显示的浮动音频视图 */
    public AudioFloatView floatView;
    /** 当前绑定的Activity弱引用 */
    public WeakReference<Activity> activityRef;
    /** 当前显示的音频数据 */
    public AudioFloatData data;
    public AudioFloatData pendingData;

    public static class SingletonHolder {
        /**
         * The holder is initialized on first access to INSTANCE, so lifecycle registration happens
         * only then; activities resumed earlier are not seen until their next resume.
         */
        public static final FloatWindowManager INSTANCE = new FloatWindowManager(null);
    }

    /**
     * Each construction registers another callback set, so only the singleton should be built to
     * avoid duplicate handling.
     */
    public FloatWindowManager(FloatLifecycleCallbacks callbacks) {
        // 注册Activity生命周期监听，实现浮动窗在不同Activity间的显示与隐藏
        Utils.getApp().registerActivityLifecycleCallbacks(new FloatLifecycleCallbacks(this));
    }

    public void dismiss() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
            if (activityRef != null) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    // The weak reference may be cleared, in which case the view is only hidden and
                    // not detached.
                    removeFromWindow(activity);
                }
            }
            // With the view and data cleared, the next resume builds a new view with null data,
            // which the lifecycle callbacks then hide.
            floatView = null;
            this.data = null;
            ForegroundServiceController service = MediaPlayerService.foregroundController;
            // Errors while pausing are swallowed so that stopPlayback still runs.
            try {
                if (MediaPlayerService.mediaPlayer != null
                        && ((PlayerController) MediaPlayerService.mediaPlayer).isPlaying()) {
                    ((PlayerController) MediaPlayerService.mediaPlayer).pause();
                }
            } catch (Exception e) {
            }
            // Playback is stopped only when a view existed; with floatView null, dismiss does
            // nothing.
            MediaPlayerService.stopPlayback(Utils.getApp());
        }
    }

    /**
     * 移除布局
     */
    public final void removeFromWindow(Activity activity) {
        if (activity == null) return;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // When floatView is null, indexOfChild returns -1, so nothing is removed.
        if (decorView.indexOfChild(floatView) != -1) {
            decorView.removeView(floatView);
        }
    }

    public void collapse() {
        if (floatView != null) {
            // Clearing the listener undoes the CollapseClickListener set on expand, so taps on the
            // small view no longer collapse it.
            floatView.setOnClickListener(null);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatView.getLayoutParams();
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            // savedTop is 0 if no position has been stored yet.
            params.topMargin = AudioFloatView.savedTop;
            floatView.setLayoutParams(params);
            floatView.setExpand(false);
            floatView.alignToEdge();
        }
        expanded = false;
    }
}
