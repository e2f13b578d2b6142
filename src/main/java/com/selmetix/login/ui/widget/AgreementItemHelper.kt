/*
 * Wires the agreement row of a login screen. It finds the checkbox and text under the given root
 * and fills the text with clickable links from LoginManager.agreementConfig, styled from
 * ThemeConfig. It also widens the checkbox touch area. As a CheckableCallback it reports the
 * checkbox state, and onSelected opens the agreement dialog when the box is unchecked.
 * AgreementCallback then ticks the box and logs the user's answer.
 */
package com.selmetix.login.ui.widget

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.log2.CollectionUtils2
import login.res.Color2
import login.res.Id
import login.res.LoginManager
import app.agreement.dialog.AgreementListener
import app.agreement.dialog.AgreementMeta
import app.agreement.dialog.AgreementUtils
import app.login.ui.AgreementClickHandler
import app.login.ui.CheckableCallback
import app.login.ui.PrivacyCheckedListener
import app.lib.view.touch.ExpandTouchDelegate
import app.lib.view.touch.ExpandTouchListener
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.function.LoginUserAction

class AgreementItemHelper constructor(@JvmField val context: Context, agreementRootView: View) : CheckableCallback {

    val checkBox = agreementRootView.findViewById<CheckBox>(Id.login_agreement_item_checkbox)
    /**
     * The layout must hold a TextView at this id, or the cast throws.
     */
    val contentView = agreementRootView.findViewById<View>(Id.login_agreement_item_content) as TextView

    init {
        val agreementConfig = LoginManager.agreementConfig
        // Each pair joins the link text shown with its metadata. The user agreement and privacy
        // pairs are always added, and the disclaimer only when both its text and metadata exist,
        // so the list holds two or three pairs.
        val agreementTitleUrlPairs = ArrayList<Pair<String, AgreementMeta>?>()

        val userAgreementTxt = agreementConfig.agreementTxt
        val userAgreementMata = agreementConfig.userAgreementMata
        agreementTitleUrlPairs.add(
            Pair(
                userAgreementTxt, userAgreementMata
            )
        )

        val userPrivacyTxt = agreementConfig.userPrivacyTxt
        val userPrivacyMata = agreementConfig.userPrivacyMata
        agreementTitleUrlPairs.add(
            Pair(
                userPrivacyTxt,
                userPrivacyMata
            )
        )

        val disclaimerTxt = agreementConfig.disclaimerTxt
        if (!disclaimerTxt.isNullOrEmpty() && agreementConfig.disclaimerMata != null) {
            val disclaimerMata = agreementConfig.disclaimerMata!!
            agreementTitleUrlPairs.add(Pair(disclaimerTxt, disclaimerMata))
        }

        val formatContent = agreementConfig.getFormatContent(
            false,
            agreementConfig.agreementTipsTxtRes,
            userAgreementTxt,
            userPrivacyTxt,
            disclaimerTxt
        )

        // 获取当前主题的协议点击颜色
        val agreementClickColorResId = ThemeConfig.getResColor(
            ThemeConfig.theme.agreementClickColorResId,
            Color2.login_color_131313,
        )

        // A transparent highlight keeps a tapped link from showing a colored background.
        contentView.highlightColor = ContextCompat.getColor(contentView.context, android.R.color.transparent)
        // 使用主题中的提示文本颜色
        contentView.setTextColor(ThemeConfig.hintPlusTxtColor)
        contentView.textSize = 12F
        CollectionUtils2.setAgreementSpans(
            contentView, agreementTitleUrlPairs,
            formatContent, agreementClickColorResId, AgreementClickHandler(
                this
            )
        )

        // 设置复选框样式
        val checkBoxStyleResId = ThemeConfig.theme.checkBoxStyleResId
        checkBox.setBackgroundResource(checkBoxStyleResId)

        // This only ever sets the box: an earlier agreement pre-checks it, and otherwise the
        // layout's own state stays.
        if (AgreementUtils.agreedFlag) {
            checkBox.isChecked = true
        }

        //解决点击区域太小，扩大点击区域
        val parent = checkBox.parent as View
        val expandTouchDelegate = ExpandTouchDelegate(parent)
        checkBox.viewTreeObserver.addOnGlobalLayoutListener(
            ExpandTouchListener(
                expandTouchDelegate,
                checkBox, 15, 15, 15, 15
            )
        )
        parent.touchDelegate = expandTouchDelegate
        //选中监听
        checkBox.setOnCheckedChangeListener(PrivacyCheckedListener.INSTANCE)
    }

    //检查是否选中
    override fun onSelected(listener: AgreementListener) {
        // When the box is already checked, the method returns without calling listener at all.
        if (isChecked()) {
            return
        }

        // When the box is unchecked, the dialog's result comes back through AgreementCallback,
        // which ticks this box on success.
        AgreementUtils.showAgreementDialog(
            context,
            false, true,
            AgreementCallback(
                listener,
                this
            )
        )
    }

    override fun isChecked(): Boolean {
        return checkBox.isChecked
    }

    /**
     * 协议回调
     */
    class AgreementCallback constructor(
        private val listener: AgreementListener?,
        private val helper: AgreementItemHelper
    ) : AgreementListener {

        override fun onSuccess() {
            // The box is ticked before notifying, which also fires PrivacyCheckedListener, so
            // listener already sees isChecked as true.
            helper.checkBox.isChecked = true
            listener?.onSuccess()
            
            LoginUserAction.sendEvent("useAgreementYes"
            )
        }

        override fun onFailure() {
            // A refusal leaves the checkbox unchanged.
            listener?.onFailure()
            
            LoginUserAction.sendEvent("useAgreementNo"
            )
        }
    }

}
