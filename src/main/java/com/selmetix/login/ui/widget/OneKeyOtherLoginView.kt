/*
 * Container for the alternative login buttons. It adds one full-width horizontal row that centers
 * its children, and lets OtherLoginOptions fill that row, passing along the host and the agreement
 * checker.
 */
package com.selmetix.login.ui.widget

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.login.LoginHost
import app.login.ui.CheckableCallback
import app.login.ui.OtherLoginOptions

class OneKeyOtherLoginView(
    host: LoginHost,
    agreementItemHelper: CheckableCallback
) : RelativeLayout(host.getHostActivity()) {

    /**
     * 这里添加一个新的 Layout，居中展示
     */
    init {
        // 创建线性容器
        val otherLegalLoginLayout = LinearLayout(host.getHostActivity())

        // The wrapped height lets the row size itself to whatever OtherLoginOptions adds.
        otherLegalLoginLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        otherLegalLoginLayout.orientation = LinearLayout.HORIZONTAL
        otherLegalLoginLayout.gravity = Gravity.CENTER
        addView(otherLegalLoginLayout)

        //处理其他登录方式
        OtherLoginOptions(host, 2, otherLegalLoginLayout, agreementItemHelper)
    }
}
