/*
 * Collects a name card photo and name, company and title, then submits a user certification
 * request. onCreate wires the card area, submit and quick-auth buttons to listeners and sizes the
 * card box from the screen width. submit validates the inputs in order and builds an
 * UserAuthenApplyCreator. It then runs an Rx chain: the card image is uploaded first unless iconId
 * already holds an uploaded id, and the application follows. A loading indicator surrounds the
 * chain, and the activity finishes on success.
 */
package com.selmetix.lib.active.certificate

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.CommonUtils
import app.res.common.LayoutIds
import app.res.common.ResourceIds
import app.res.common.ViewIds
import app.anchor.certificate.ActivityCertificationClickListener
import app.anchor.certificate.ApplyAuthMapper
import app.anchor.certificate.HideLoadingAction
import app.anchor.certificate.ImageUploadFunction
import app.anchor.certificate.NamecardUploadConsumer
import app.anchor.certificate.NamecardUrlConsumer
import app.anchor.certificate.QuickAuthClickListener
import app.anchor.certificate.ShowLoadingConsumer
import app.anchor.certificate.UserCertificationPhotoClickListener
import app.store.ScreenUtils2
import com.selmetix.lib.active.certificate.api.data.UserAuthenApplyCreator
import com.selmetix.lib.active.certificate.ui.InputItemView
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.pui.toast.PUIToast
import io.reactivex.Observable
import rtc.api.netservice.ApiException
import midavex.api.RoomUtils
import app.base.thread.ErrorSubscriber

class UserCertificationActivity : MidavexSimpleActivity() {
    // image
    var imageUri: String? = null
    /**
     * When non-empty, submit reuses this id and skips the image upload.
     */
    var iconId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CommonUtils.setStatusBarColor(this, Color.WHITE)
        CommonUtils.setStatusBarLightMode(this, true)

        setContentView(LayoutIds.activity_certification_user)
        // The tip string is formatted with the room key as its argument.
        findViewById<TextView>(ViewIds.tvTip).text = getString(ResourceIds.user_auth_init_tip, RoomUtils.getRoomKey())

        findViewById<ConstraintLayout>(ViewIds.ly_card).setOnClickListener(
            UserCertificationPhotoClickListener(this))
        findViewById<TextView>(ViewIds.btn_submit).setOnClickListener(
            ActivityCertificationClickListener(this))
        findViewById<Button>(ViewIds.btn_quick_auth).setOnClickListener(
            QuickAuthClickListener(this))

        // 名片横向占6/7，纵向按16/9
        val layoutParams = findViewById<ConstraintLayout>(ViewIds.ly_card).layoutParams
        // Multiplying before dividing keeps integer precision: for a 1080 px screen the width is
        // 6480/7 = 925 and the height is 925*9/16 = 520, whereas 1080/7*6 would give 924.
        layoutParams.width = 6 * ScreenUtils2.getScreenWidth(this) / 7
        layoutParams.height = layoutParams.width * 9 / 16
        findViewById<ConstraintLayout>(ViewIds.ly_card).layoutParams = layoutParams
    }

    fun submit() {
        // A photo is required before any text field is checked.
        if(TextUtils.isEmpty(imageUri))
        {
            PUIToast.showShortToast(
                CommonUtils.getString(
                    this,ResourceIds.pls_take_card))
            return
        }
        val inputName = findViewById<InputItemView>(ViewIds.input_name).value
        val inputCompany = findViewById<InputItemView>(ViewIds.input_company).value
        val inputTitle = findViewById<InputItemView>(ViewIds.input_title).value
        val itemViews: List<InputItemView> = listOf(findViewById(ViewIds.input_name),
            findViewById(ViewIds.input_company),
            findViewById(ViewIds.input_title))
        // Fields are checked in order: name, company, title. Only the first empty one is reported,
        // with its label appended to the prompt.
        for (itemView in itemViews){
            if(TextUtils.isEmpty(itemView.value)){
                PUIToast.showShortToast(CommonUtils.getString(this, ResourceIds.pls_fill) + itemView.name)
                return
            }
        }

        val creator = UserAuthenApplyCreator().apply {
            name=inputName
            company=inputCompany
            title=inputTitle
        }

        // Both branches record the card reference into the creator with doOnNext before
        // ApplyAuthMapper runs, so the request always carries it.
        val observable = if (TextUtils.isEmpty(iconId)) {
            // 没有 iconId 时先上传名片图片
            Observable.just(imageUri as String?)
                .flatMap(ImageUploadFunction(this))
                .doOnNext(NamecardUploadConsumer(creator))
        } else {
            Observable.just(iconId)
                .doOnNext(NamecardUrlConsumer(creator))
        }
        // doOnSubscribe shows the loading indicator when the chain starts. doFinally hides it
        // after success, error or disposal.
        val subscriber = observable
            .flatMap(ApplyAuthMapper(creator))
            .doOnSubscribe(ShowLoadingConsumer(this))
            .doFinally(HideLoadingAction(this))
            .subscribeWith(object : ErrorSubscriber<Map<String, Any>>() {
                // API errors show the server message as a toast and return true from the handler.
                override fun handleApiError(e: ApiException): Boolean {
                    PUIToast.showShortToast(e.errorMsg)
                    return true
                }
                // On success the confirmation toast is shown and the activity is closed.
                override fun onNext(t: Map<String, Any>) {
                    PUIToast.showShortToast(ResourceIds.cerification_submit_success)
                    finish()
                }
            })

        // The subscription is handed to CommonUtils together with this activity.
        CommonUtils.addDisposable(subscriber, this)
    }

    companion object {
        const val defaultValue = 0
    }

}
