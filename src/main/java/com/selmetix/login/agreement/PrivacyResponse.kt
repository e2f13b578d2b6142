/*
 * Holds a protocol response whose retCode, retMsg and retData fields are serialized in the order
 * their SerialUnit indexes give. agreementMeta parses retData as a JSON array of agreement entries
 * and turns the valid ones into AgreementMeta objects whose URL is the configured prefix plus the
 * ViewID. A successful parse is cached in agreementMetas. Empty or malformed data yields an
 * uncached empty list.
 */
package com.selmetix.login.agreement

import android.text.TextUtils
import app.agreement.dialog.AgreementMeta
import app.login.widget.LoginLog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selmetix.midavex.network.IData
import com.selmetix.sky.protocol.annotation.SerialUnit
import com.selmetix.sky.protocol.annotation.SerialUnits
import com.selmetix.sky.protocol.interf.SelfDefineStruct
import com.selmetix.sky.protocol.interf.SkySerialList
import login.res.LoginManager

/**
 * retData为协议列表的JSON数组，每项包含Type、ViewID、Version
 */
class PrivacyResponse : SkySerialList, SelfDefineStruct, IData {

    /**
     * Parse cache; once it is non-null, agreementMeta returns it without rereading retData, even
     * if retData later changes.
     */
    var agreementMetas: MutableList<AgreementMeta>? = null

    val agreementMeta: List<AgreementMeta>
        get() {
            agreementMetas?.let {
                return it
            }
            if (!TextUtils.isEmpty(retData)) {
                // Malformed JSON is printed and treated like empty data, which returns a new empty
                // list.
                val protocols = try {
                    JSON.parseArray(retData)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                protocols?.let { jsonArray ->
                    agreementMetas = mutableListOf()
                    // An exception partway through the loop is logged and keeps the entries added
                    // before it.
                    try {
                        jsonArray.forEach { any ->
                            if (any is JSONObject) {
                                val id = any.getInteger("Type")
                                val viewId = any.getString("ViewID")
                                val version = any.getString("Version")
                                // Keeps only items that have a non-empty ViewID and Version and a
                                // Type of 1, 2 or 3; a missing Type reads as null and fails the
                                // check. For example, {Type:1, ViewID:"abc", Version:"2"} becomes
                                // an AgreementMeta whose url is prefixUrl followed by abc.
                                if (!TextUtils.isEmpty(viewId) && !TextUtils.isEmpty(version) &&
                                    arrayOf(3, 1, 2).contains(id)
                                ) {
                                    agreementMetas!!.add(
                                        AgreementMeta(
                                            id,
                                            loginPageAgreeTxtResCn = "",
                                            loginPageAgreeTxtResEn = "",
                                            url = LoginManager.agreementConfig.prefixUrl + viewId,
                                            version
                                        )
                                    )
                                }
                            }

                        }
                    } catch (e: Exception) {
                        LoginLog.logWithTag(
                            "Agreement",
                            "parse error=$e"
                        )
                    }
                    return agreementMetas!!
                }
            }
            // This list is not cached, so a later access parses again once retData is set.
            return mutableListOf()
        }

    /**
     * Serialized order is retCode at 0, retMsg at 1 and retData at 2.
     */
    @SerialUnits(SerialUnit(0))
    var retCode: Short = 0

    //json响应错误说明
    @SerialUnits(SerialUnit(1))
    var retMsg: String = ""

    //json响应数据
    @SerialUnits(SerialUnit(2))
    var retData: String = ""

}
