/*
 * Collapses the floating window by calling collapse on the given manager; ExpandClickListener
 * installs it on the expanded view.
 */
package app.prirobex;

import android.view.View;

/**
 * 浮动窗口收起按钮点击监听器
 * 负责将展开的浮动窗口收起为小尺寸
 * 收起时恢复到原始位置和尺寸
 */
public final class CollapseClickListener implements View.OnClickListener {
    public final FloatWindowManager manager;

    @Override
    public final void onClick(View view) {
        this.manager.collapse();
    }

    public CollapseClickListener(FloatWindowManager manager) {
        this.manager = manager;
    }
}
