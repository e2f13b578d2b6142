/*
 * Shared click listener that closes the floating window through FloatWindowManager.dismiss, which
 * also pauses and stops background playback.
 */
package app.prirobex;

import android.view.View;

/**
 * 浮动窗口点击事件处理器
 * 处理用户点击浮动窗口后的关闭操作
 */
public final class FloatClickHandler implements View.OnClickListener {
    public final static FloatClickHandler INSTANCE = new FloatClickHandler();

    @Override
    public final void onClick(View view) {
        FloatWindowManager.SingletonHolder.INSTANCE.dismiss();
    }
}
