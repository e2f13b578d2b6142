/*
 * Keeps one floating audio view following the user across activities. On each resume it moves the
 * view onto the resumed activity's decor view, and on each stop it detaches it from the stopped
 * activity; the other callbacks are empty. All state sits on the shared FloatWindowManager: view,
 * activity reference, data and expanded flag. The remembered vertical position is the static
 * AudioFloatView.savedTop. The view is shown only when the manager has data and
 * RoomUtils.getRegion is non-empty.
 */
package app.prirobex;

import midavex.api.RoomUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.lib.active.window.AudioFloatView;

import app.paging.BackHandler;

import java.lang.ref.WeakReference;

/**
 * Activity生命周期回调实现
 * 监听Activity生命周期事件，管理浮动窗口在不同Activity间的显示和隐藏
 * 处理Activity恢复时的浮动窗口添加和停止时的浮动窗口移除
 */
public class FloatLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final FloatWindowManager manager;

    public FloatLifecycleCallbacks(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Activities that implement BackHandler and return false from canHandleBack are skipped,
        // so the view is left wherever it was.
        if (activity instanceof BackHandler && !((BackHandler) activity).canHandleBack()) {
            return;
        }
        
        if (activity == null) return;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        
        // 如果浮动窗已存在且绑定当前activity，避免重复创建
        if (this.manager.floatView == null
                || decorView.indexOfChild(this.manager.floatView) == -1) {
            
            // 移除之前绑定的旧 activity 上的浮动窗
            if (this.manager.activityRef != null) {
                // This must run before floatView is replaced, because removeFromWindow looks up
                // the manager's current view. A cleared reference yields null, which
                // removeFromWindow ignores.
                this.manager.removeFromWindow(this.manager.activityRef.get());
            }
            
            // 绑定新 activity
            this.manager.activityRef = new WeakReference<>(activity);
            // Each rebuild creates a fresh view, so the expanded state is reset and the data is
            // applied again below.
            this.manager.floatView = new AudioFloatView(activity);
            
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            // This centres the view vertically, e.g. a 2000-pixel decor view with FLOAT_SIZE 100
            // gives 900. An unlaid decor view reports height 0, giving -FLOAT_SIZE until savedTop
            // overrides it.
            params.topMargin = decorView.getHeight() / 2 - AudioFloatView.FLOAT_SIZE;
            
            // 恢复上次保存的位置
            if (AudioFloatView.savedTop != 0) {
                // Any non-zero savedTop wins here, even a negative one, whereas the later check
                // needs it to be above zero.
                params.topMargin = AudioFloatView.savedTop;
            }
            
            // The view is added before setParentView and alignToEdge run, so the view already has
            // a parent and layout params when they are called.
            decorView.addView(this.manager.floatView, params);
            
            this.manager.expanded = false;
            this.manager.floatView.setExpand(false);
            this.manager.floatView.setParentView(decorView);
            this.manager.floatView.alignToEdge();
            this.manager.floatView.setData(this.manager.data);
            
            if (this.manager.floatView != null) {
                // Missing data or an empty region collapses the view and hides it with GONE; it
                // stays attached to the decor view.
                boolean show = this.manager.data != null;
                String room = RoomUtils.getRegion();
                show = show && !TextUtils.isEmpty(room);
                if (!show) {
                    this.manager.collapse();
                    this.manager.floatView.setVisibility(View.GONE);
                } else {
                    this.manager.floatView.setVisibility(View.VISIBLE);
                    this.manager.floatView.setData(this.manager.data);
                    if (!this.manager.expanded) {
                        if (this.manager.activityRef != null
                                && this.manager.activityRef.get() != null) {
                            FrameLayout currentDecorView = (FrameLayout) this.manager.activityRef.get().getWindow().getDecorView();
                            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams)
                                    this.manager.floatView.getLayoutParams();
                            // The centre is recomputed from the bound activity's decor view. A
                            // positive savedTop overrides it; otherwise the centre is saved, e.g.
                            // height 2000 and FLOAT_SIZE 100 store 900, which later views and
                            // collapse then reuse.
                            params1.topMargin = currentDecorView.getHeight() / 2 - AudioFloatView.FLOAT_SIZE;
                            
                            // 恢复上次保存的位置
                            if (AudioFloatView.savedTop > 0) {
                                params1.topMargin = AudioFloatView.savedTop;
                            } else {
                                // 保存当前位置
                                AudioFloatView.savedTop = params1.topMargin;
                            }
                            
                            this.manager.floatView.setLayoutParams(params1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Only the view is detached; floatView and activityRef stay set, so the next resume finds
        // the view missing from its decor view and rebuilds it.
        this.manager.removeFromWindow(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
