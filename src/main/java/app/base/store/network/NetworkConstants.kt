package app.base.store.network

/** The carrier names that the device facts report (DeviceInfo.getProviderName2). */
object NetworkConstants {
    const val unknownProvider = "未知"
    const val mobileProvider = "中国移动"
    const val unicomProvider = "中国联通"
    const val telecomProvider = "中国电信"
}
