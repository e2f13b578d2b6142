/*
 * Shows the chat and download permission switches for one relation, which is identified by ids
 * passed in the launching intent. onCreate reads those extras lazily and shows the download row
 * only for one meeting form. It copies the ids into an activity-scoped view model and attaches the
 * switch listeners. It then queries the current settings with relationId and relationType from the
 * view model and gives the response data to AuthSettingSubscriber. AuthSettingObserver, observing
 * the view model's authSettingLiveData, receives later updates while the activity's lifecycle
 * allows it.
 */
package com.selmetix.midavex.meeting.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Switch
import androidx.activity.viewModels
import app.core.common.kotlin.delegate.lazyUnlock
import app.core.conference.meeting.R
import meeting.authsetting.ui.AuthChatSwitchListener
import meeting.authsetting.ui.AuthDownloadSwitchListener
import meeting.authsetting.ui.AuthSettingObserver
import meeting.authsetting.ui.AuthSettingSubscriber
import meeting.authsetting.ui.AuthSettingViewModel
import meeting.authsetting.api.AuthSettingApi
import app.net.NetworkManager
import app.common.CommonUtils
import com.selmetix.lib.common.base.MidavexSimpleActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * 授权设置页面
 */
@SuppressLint("CheckResult")
class AuthSettingActivity : MidavexSimpleActivity() {
    companion object {
        /**
         * Default for relationId and meetingForm when the extra is absent.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Read on first access; a missing extra or a null intent both give 0.
     */
    private val relationId by lazyUnlock {
        intent?.getIntExtra("relationId", DEFAULT_VALUE) ?: 0
    }
    private val meetingForm by lazyUnlock {
        intent?.getIntExtra("meetingForm", DEFAULT_VALUE) ?: 0
    }
    private val relationType by lazyUnlock {
        // Unlike the other extras, this one defaults to 1, both when the extra is absent and when
        // the intent is null.
        intent?.getIntExtra("relationType", 1) ?: 1
    }
    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    val viewModel by viewModels<AuthSettingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化为明亮的状态栏
        CommonUtils.setStatusBarColor(this, -0x1)
        CommonUtils.setStatusBarLightMode(this, true)
        setContentView(R.layout.activity_auth_setting)
        // Only meetingForm 20 shows the download row and its divider; any other value, including
        // the default 0, hides both. The !! calls throw if the layout lacks these views.
        if (meetingForm == 20) {
            findViewById<RelativeLayout>(R.id.download_layout)!!.setVisibility(View.VISIBLE)
            findViewById<View>(R.id.download_layout_divider)!!.setVisibility(View.VISIBLE)
        } else {
            findViewById<RelativeLayout>(R.id.download_layout)!!.setVisibility(View.GONE)
            findViewById<View>(R.id.download_layout_divider)!!.setVisibility(View.GONE)
        }
        // This must happen before the query below, because the request map is built from the view
        // model's fields rather than from the activity's.
        viewModel.apply {
            relationId = this@AuthSettingActivity.relationId
            relationType = this@AuthSettingActivity.relationType
        }
        viewModel.run {
            findViewById<Switch>(R.id.cb_chat)?.setOnCheckedChangeListener(
                AuthChatSwitchListener(this@AuthSettingActivity)
            )
            findViewById<Switch>(R.id.cb_download)?.setOnCheckedChangeListener(
                AuthDownloadSwitchListener(this@AuthSettingActivity)
            )
        }
        // Runs on the IO scheduler, and the map from response to its data happens on the main
        // thread after observeOn. In RxJava 2 a null data is delivered to the subscriber as an
        // error, not as a value.
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(AuthSettingApi::class.java)
            .queryAuthSetting(
                mapOf(
                    Pair("relationId", viewModel.relationId),
                    Pair("relationType", viewModel.relationType)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .subscribe(AuthSettingSubscriber(viewModel))
        // Observing with the activity as lifecycle owner limits delivery to started states and
        // removes the observer on destroy.
        viewModel.authSettingLiveData.observe(this, AuthSettingObserver(this))
    }


}
