/*
 * Inflates the top bar layout into this RelativeLayout and passes it to TopBarView with the host.
 * Because inflate with a root returns that root, topView is this view.
 */
package com.selmetix.login.ui.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import login.res.Layout2
import app.login.LoginHost
import app.login.ui.TopBarView

class OneKeyTopView(host: LoginHost) : RelativeLayout(host.getHostActivity()) {
    init {
        // 填充布局文件
        val view = LayoutInflater.from(host.getHostActivity()).inflate(Layout2.login_view_top, this)
        val topView = view as ViewGroup
        TopBarView(host, 2, topView)
    }
}
