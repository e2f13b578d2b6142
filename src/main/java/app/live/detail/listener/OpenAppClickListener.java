/*
 * Stateless shared click handler that calls CommonUtils.openApp with the clicked view's context
 * and a fixed package name.
 */
package app.live.detail.listener;

import android.view.View;

import app.common.CommonUtils;
public final class OpenAppClickListener implements View.OnClickListener {
    public static final OpenAppClickListener instance = new OpenAppClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommonUtils.openApp(view.getContext(), "windinfo.android");
    }
}
