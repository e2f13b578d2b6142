/*
 * Tracks whether the user accepted the agreements and shows the agreement dialog when they have
 * not. The state lives in a SharedPreferences int under getAgreedKey(): 2 means accepted and 1
 * opens the dialog in update mode. checkAgreement wraps the caller's listener in AgreeCallback. On
 * success, that callback may store an id/url/version snapshot in LiteCache, then writes 2, then
 * forwards success to the caller's listener.
 */
package app.agreement.dialog

import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.LifecycleOwner
import login.res.LoginManager
import app.login.widget.LoginLog
import app.login.site.SkyServerHelper
import app.store.LiteCache
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.selmetix.login.agreement.ProtocolDialogReleaseObserver
import com.selmetix.login.constant.dialog.DialogUtils

object AgreementUtils {
    /**
     * 是否在隐私协议弹框中已点击同意并验证过的标记
     */
    @JvmField var agreedFlag = false


    fun isAgreed(context: Context): Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key reads as 0, which counts as not agreed.
        val result = sp.getInt(getAgreedKey(), 0)
        return result == 2
    }

    fun checkAgreement(context: Context, callback: AgreementListener) {
        if (isAgreed(context)) {
            callback.onSuccess()
        } else {
            //判断用户是否曾经同意过协议
            val sp = PreferenceManager.getDefaultSharedPreferences(LoginManager.context)
            val result = sp.getInt(getAgreedKey(), 0)
            // A stored 1 opens the dialog in update mode; 0 opens it as a first-time request.
            val isUpdate = result == 1
            showAgreementDialog(context, isUpdate, false, AgreeCallback(callback, isUpdate))
        }
    }

    /**
     * 显示协议弹框
     */
    fun showAgreementDialog(
        context: Context,
        isUpdate: Boolean,
        isDisplay: Boolean,
        callback: AgreementListener
    ) {
        // A dialog builder registered under key 1 takes priority over the default builder.
        val builder = LoginManager.dialogBuilderMap[1]
            ?: DialogUtils.defaultDialogBuilder
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(ProtocolDialogReleaseObserver())
        }
        // Any dialog still showing is dismissed and replaced in AgreementDialogHolder, so at most
        // one dialog opened here is visible at a time.
        val curDialog = AgreementDialogHolder.dialog
        if (curDialog?.isShowing == true) {
            curDialog.dismiss()
        }
        val dialog = AgreementDialog(context, builder, isUpdate, isDisplay, callback)
        AgreementDialogHolder.dialog = dialog
        dialog.show()
    }

    class AgreeCallback(
        val callback: AgreementListener,
        val isUpdate: Boolean
    ) : AgreementListener {
        override fun onSuccess() {
            // The snapshot is stored only on first-time consent with enableSdkUpdateAgreement on;
            // consent in update mode skips it.
            if (!isUpdate) {
                val agreemenConfig = LoginManager.agreementConfig
                agreemenConfig.apply {
                    if (enableSdkUpdateAgreement) {
                        val agreementList = arrayListOf(userAgreementMata, userPrivacyMata)
                        disclaimerMata?.let { agreementList.add(it) }
                        // runCatching swallows any JSON or cache error, so the consent below is
                        // still recorded.
                        runCatching {
                            val array = JSONArray()
                            agreementList.forEach {
                                val map = JSONObject()
                                map["id"] = it.id
                                map["url"] = it.url
                                map["version"] = it.version
                                array.add(map)
                            }
                            // Uses the same key string as getAgreedKey(), but in LiteCache rather
                            // than SharedPreferences.
                            LiteCache.putString("${SkyServerHelper.testTag}_IS_AGREE_PROTOCOL_KEY", array.toJSONString())
                        }
                    }
                }
                LoginLog.log("隐私协议：用户授权后新协议版本保存至本地")
            }
            val sp = PreferenceManager.getDefaultSharedPreferences(LoginManager.context)
            //记录用户已同意协议
            sp.edit().putInt("${SkyServerHelper.testTag}_IS_AGREE_PROTOCOL_KEY", 2).apply()
            // The wrapped listener is notified only after the preference write is queued by
            // apply().
            callback.onSuccess()
        }

        override fun onFailure() {
            LoginLog.log("隐私协议：用户未授权")
            callback.onFailure()
        }
    }


    /**
     * The order is user agreement, privacy policy, then the disclaimer if one is configured. This
     * needs LoginManager.agreementConfig to be set first.
     */
    fun getAgreementList(): MutableList<AgreementMeta> {
        LoginManager.agreementConfig.apply {
            val list = mutableListOf<AgreementMeta>(
                userAgreementMata,
                userPrivacyMata
            )
            disclaimerMata?.let { list.add(it) }
            return list
        }
    }


    /**
     * 协议同意状态的存储key
     */
    fun getAgreedKey(): String {
        return "${SkyServerHelper.testTag}_IS_AGREE_PROTOCOL_KEY"
    }
}
