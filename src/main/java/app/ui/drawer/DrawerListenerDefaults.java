/*
 * Empty default bodies for three BottomDrawerView.DrawerListener callbacks. Each takes the
 * listener, and translateY also takes a Y value, but none of them does anything.
 */
package app.ui.drawer;

import com.selmetix.lib.pui.widget.BottomDrawerView;

public final class DrawerListenerDefaults {
    public static void translateY(BottomDrawerView.DrawerListener listener, float otherY) {
        // 默认不实现
    }

    public static void setupView(BottomDrawerView.DrawerListener listener) {
        // 默认不实现
    }

    public static void onMoveTouch(BottomDrawerView.DrawerListener listener) {
        // 默认不实现
    }
}
