/*
 * Supplies device and app details for login: parts of the app version name, the current network
 * kind, the SIM provider name and total RAM as readable text. Version parts come from
 * AppUtils.getAppVersionName. The network, provider and memory methods read system services
 * through LoginManager.context, or read /proc/meminfo, and return display strings. They fall back
 * to resource strings or NetworkConstants values. The methods share no state and can be called in
 * any order.
 */
package login.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Proxy
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.format.Formatter
import app.login.keepalive.LoginConfig
import login.res.LoginManager
import app.res.view.MiscStringIds
import app.store.ResourceHelper
import app.base.store.network.NetworkConstants
import com.blankj.utilcode.util.AppUtils
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

abstract class DeviceInfo : LoginConfig {
    /**
     * 版本号超过3段时，截取第一个[.]之后的部分，否则返回"0"
     */
    override fun getVersionSuffix(): String {
        var versionName = AppUtils.getAppVersionName()

        val versions = versionName.split(".")
        if (versions.size > 3) {
            val i = versionName.indexOf(".")
            if (i != -1) {
                versionName = versionName.substring(i + 1, versionName.length)
            }

            return versionName
        }

        return "0"
    }


    fun getNetworkName(): String {
        val context = LoginManager.context
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo

        // Local codes used only to pick the returned label inside this method.
        val NETWORK_NO = 0
        val NETWORK_MOBILE = 2
        val NETWORK_4G = 4
        val NETWORK_3G = 3
        val NETWORK_WIFI = 5
        val NETWORK_WAP = 1

        // A null or disconnected active network gives the localized no-network string.
        return if (netInfo != null && netInfo.isConnected) {
            var netType = NETWORK_NO
            // Types 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE. Any other connected
            // type keeps NETWORK_NO and maps to the no-network string.
            if (netInfo.type == 1) {
                netType = NETWORK_WIFI
            } else if (netInfo.type == 0) {
                // On mobile data, a non-empty default proxy host reports WAP regardless of the
                // radio subtype.
                if (!TextUtils.isEmpty(Proxy.getDefaultHost())) {
                    netType = NETWORK_WAP
                } else {
                    val subTypeName = netInfo.subtypeName
                    // Example: LTE gives "4G", HSPA gives "3G" and EDGE gives "2G". An unlisted
                    // subtype is matched by subtypeName against three names, ignoring case, and
                    // otherwise stays NETWORK_NO.
                    when (netInfo.subtype) {
                        TelephonyManager.NETWORK_TYPE_LTE ->
                            netType = NETWORK_4G
                        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP ->
                            netType = NETWORK_3G
                        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN ->
                            netType = NETWORK_MOBILE
                        else -> if (subTypeName.equals("TD-SCDMA", ignoreCase = true) || subTypeName.equals(
                                "WCDMA",
                                ignoreCase = true
                            ) || subTypeName.equals("CDMA2000", ignoreCase = true)
                        ) {
                            netType = NETWORK_3G
                        }
                    }
                }
            }
            // The wifi and 2G/3G/4G labels are fixed strings, while WAP and no network are
            // localized through ResourceHelper.
            if (netType == NETWORK_WIFI) "wifi" else if (netType == NETWORK_MOBILE) "2G" else if (netType == NETWORK_3G) "3G" else if (netType == NETWORK_4G) "4G" else if (netType == NETWORK_WAP) ResourceHelper.getString(
                MiscStringIds.wap_network
            ) else if (netType == NETWORK_NO) ResourceHelper.getString(MiscStringIds.no_network) else ResourceHelper.getString(MiscStringIds.unknown_network)
        } else ResourceHelper.getString(MiscStringIds.no_network)

    }

    fun getProviderName2(): String {
        val _strUnKnowProvider = NetworkConstants.unknownProvider
        val iProvider = LoginManager.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simOperator = iProvider.simOperator;
        var providerName = _strUnKnowProvider
        // simOperator is matched by prefix against three groups of codes, each mapped to a
        // NetworkConstants provider value. An empty operator or an unmatched prefix keeps the
        // unknown value.
        if (!TextUtils.isEmpty(simOperator)) {
            if (simOperator.startsWith("46000") || simOperator.startsWith("46002") || simOperator.startsWith(
                    "46007"
                )
            ) {
                providerName = NetworkConstants.mobileProvider
            } else if (simOperator.startsWith("46001") || simOperator.startsWith("46006")) {
                providerName = NetworkConstants.unicomProvider
            } else if (simOperator.startsWith("46003") || simOperator.startsWith("46005") || simOperator.startsWith(
                    "46011"
                )
            ) {
                providerName = NetworkConstants.telecomProvider
            }
        }
        // Only when no group matched does the SIM's own operator name replace the unknown value,
        // and only if that name is non-empty.
        if (providerName == _strUnKnowProvider) {
            val operatorName = iProvider.simOperatorName;
            if (!TextUtils.isEmpty(operatorName)) {
                providerName = operatorName
            }
        }
        return providerName
    }


    fun getTotalMemory2(): String {
        val context = LoginManager.context
        val fileName = "/proc/meminfo";
        // Stays 0 when reading fails with an IOException, so the result is the formatted size of
        // zero.
        var totalMemorySize: Long = 0
        try {
            val memFileReader = FileReader(fileName);
            val resultBuffer = BufferedReader(memFileReader, 8 * 1024);
            //读取meminfo第一行,提取数值
            val resultStr = resultBuffer.readLine();
            // Example: "MemTotal:  3875000 kB" splits into ["MemTotal:", "3875000", "kB"], and
            // index 1 times 1024 gives 3968000000 bytes. Multiplying the Int by a Long makes the
            // product a Long, so this value does not overflow Int.
            val memSplit =
                resultStr.split("\\s+".toRegex()).toTypedArray(); // 以空格分割得到字符串数组,提取其中的数值
            //获取MemTotal的值,并将kB转化为Byte
            totalMemorySize = memSplit.get(1).toInt() * 1024.toLong();
            resultBuffer.close();
        } catch (e: IOException) {
            e.printStackTrace();
        }

        // formatFileSize turns the byte count into a short localized text with a size unit.
        return Formatter.formatFileSize(context, totalMemorySize)
    }

    /**
     * 对于主版本号的版本，截取版本号[0]和第一个[.]中间的数字
     */
    override fun getMajorVersion(): String {
        var versionName = AppUtils.getAppVersionName()

        val versions = versionName.split(".")
        if (versions.size > 3) {
            versionName = AppUtils.getAppVersionName()
            val i = versionName.indexOf(".")
            if (i != -1) {
                versionName = versionName.substring(0, i)
            }

            return versionName
        }

        return versionName
    }
}
