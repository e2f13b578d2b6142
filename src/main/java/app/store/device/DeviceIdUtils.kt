package app.store.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.blankj.utilcode.util.EncryptUtils

/** The device's identity as the login sends it: the Android id and a fingerprint made from it. */
object DeviceIdUtils {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The first length hex digits of the MD5 of the device id. */
    @JvmStatic
    fun getFingerprint(context: Context, length: Int): String =
        EncryptUtils.encryptMD5ToString(getDeviceId(context)).take(length)
}
