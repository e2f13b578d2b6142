/*
 * Shared click listener that expands the floating view to fill the bound activity's decor view. It
 * then swaps the view's click listener to CollapseClickListener, so the next tap collapses it, and
 * refreshes the view with the manager's data. The manager is marked expanded even when no view
 * exists.
 */
package app.prirobex;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.selmetix.lib.active.window.AudioFloatView;

import java.lang.ref.WeakReference;

/**
 * 浮动窗口展开按钮点击监听器
 * 负责展开浮动窗口
 * 展开时会全屏显示
 */
public final class ExpandClickListener implements View.OnClickListener {
    public final static ExpandClickListener INSTANCE = new ExpandClickListener();

    @Override
    public final void onClick(View view) {
        FloatWindowManager manager = FloatWindowManager.SingletonHolder.INSTANCE;
        AudioFloatView floatView = manager.floatView;
        if (floatView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) floatView.getLayoutParams();
            WeakReference<Activity> activityRef = manager.activityRef;
            // If the activity has been collected, the size stays as it was, yet the view is still
            // flagged and drawn as expanded.
            if (activityRef != null && activityRef.get() != null) {
                FrameLayout decorView = (FrameLayout) manager.activityRef.get().getWindow().getDecorView();
                layoutParams.width = decorView.getWidth();
                layoutParams.height = decorView.getHeight();
                // A zero top margin puts the full-size view at the top; collapse later restores
                // savedTop.
                layoutParams.topMargin = 0;
            }
            manager.floatView.setLayoutParams(layoutParams);
            manager.floatView.setOnClickListener(new CollapseClickListener(manager));
            manager.floatView.setExpand(true);
            manager.floatView.alignToEdge();
            manager.floatView.setData(manager.data);
        }
        manager.expanded = true;
    }
}
