/*
 * Holds login branding settings; the getters derive the logo id and a name for the current
 * language, falling back to the launcher icon and the installed app label.
 */
package com.selmetix.login.constant.model

import com.blankj.utilcode.util.AppUtils
import com.selmetix.midavex.network.IData

import login.res.Drawable2
import login.core.Language

//基本数据
class CommonConfig : IData {
    //logo
    var logoResId = 0

    //App名字
    var appNameResCn = ""
    var appNameResEn = ""

    //返回按钮处是否显示logo
    var isShowLogoWithBackBtn = true

    var isShowClosedIcon = true


    val appLogoIconId: Int
        get() = if (logoResId != 0) logoResId else Drawable2.login_icon_launcher


    val appName: String
        get() {
            val nameCn =appNameResCn
            val nameEn =appNameResEn
            // Only "cn" selects the Chinese name; e.g. code "en" with appNameResEn empty returns
            // AppUtils.getAppName().
            var name = if ("cn" == Language.code) nameCn else nameEn
            if (name.isEmpty()) {
                name = AppUtils.getAppName()
            }
            return name
        }


    override fun toString(): String {
        return "@CommonConfig:logoResId=$logoResId," +
                " appNameResCn=$appNameResCn, appNameResEn=$appNameResEn" +
                ", isShowLogoWithBackBtn=$isShowLogoWithBackBtn"
    }


}
