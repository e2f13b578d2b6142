/*
 * Click handler that dismisses the drawer it was built with. Any view it is set on acts as a close
 * button for that one drawer.
 */
package live.detail.layout;

import android.view.View;

import com.selmetix.midavex.live.detail.hd.LiveLeftContentDrawer;

/***********************************
 * 关闭的点击事件
 */
public final class LeftDrawerCloseListener implements View.OnClickListener {
    public final LiveLeftContentDrawer drawer;

    @Override
    public final void onClick(View view) {
        drawer.dismiss(); // 关闭弹窗
    }

    public LeftDrawerCloseListener(LiveLeftContentDrawer drawer) {
        this.drawer = drawer;
    }
}
