/*
 * A notification settings screen with email and SMS reminder switches backed by SettingManager,
 * plus a crash test row on non-main sites. onCreate wires the listeners and starts a permission
 * query whose result goes to SettingsResponseConsumer. onResume then copies the SettingManager
 * values into the switches. saveSwitch sends a single key/value update to the same API and passes
 * the outcome to NotificationResultConsumer. The multiClickUtil field's callback opens
 * DeveloperSettingsActivity.
 */
package com.selmetix.lib.active.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Switch
import app.net.NetworkManager
import app.callback.Reporter
import app.mine.ActivityFinishAction
import app.mine.ContinuousClickListener
import app.mine.CrashTestClickListener
import app.mine.HideLoadingConsumer
import app.mine.NotificationResultConsumer
import app.mine.SettingManager
import app.mine.SettingsResponseConsumer
import app.mine.ShowLoadingConsumer
import app.mine.StartSmsCheckListener
import app.mine.SubscribeEmailCheckListener
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.net.interceptor.HttpClientFactory
import app.network.api.UserPermissionApi
import app.res.common.LayoutIds
import app.res.common.ViewIds
import app.site.config.SiteConfig
import app.common.CommonUtils
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.pui.TitleBar
import com.selmetix.lib.pui.utils.MultiClickUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class NotificationSettingActivity : MidavexSimpleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setStatusBarColor(this, -1)
        CommonUtils.setStatusBarLightMode(this, true)
        setContentView(LayoutIds.activity_notification_setting)
        // Both reminder listeners receive this activity. Their checked state is filled in later by
        // refreshSwitchStates in onResume, not here.
        findViewById<Switch>(ViewIds.email_reminder_switch)?.setOnCheckedChangeListener(SubscribeEmailCheckListener(this))
        findViewById<Switch>(ViewIds.sms_reminder_switch)?.setOnCheckedChangeListener(StartSmsCheckListener(this))
        val titleBar: TitleBar? = findViewById(ViewIds.title_bar)
        titleBar?.getTitleTextView()?.setOnClickListener(ContinuousClickListener(this))
        // Only non-main sites show the crash test row and get its click handler. On the main site
        // the row is hidden and has no listener.
        if(!SiteConfig.isMain()){
            findViewById<RelativeLayout>(ViewIds.crash)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.crash)?.setOnClickListener(CrashTestClickListener.instance)
        }else{
            findViewById<RelativeLayout>(ViewIds.crash)?.visibility = View.GONE
        }
        // Retrofit is built for this one call. A slash is appended because Retrofit requires a
        // base URL that ends in one. Converters are tried in the order they were added, so the
        // null-on-empty factory sees responses before the JSON and scalar factories. Only the
        // success callback does work; errors, completion and the subscribe hook go to empty
        // handlers. doFinally runs ActivityFinishAction after success, error or disposal. The
        // disposable is registered against this activity.
        CommonUtils.addDisposable(
            Retrofit.Builder()
                .client(HttpClientFactory.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(UserPermissionApi::class.java)
                .queryPermission()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ShowLoadingConsumer(this))
                .doFinally(ActivityFinishAction(this))
                .subscribe(
                    SettingsResponseConsumer(this),
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                ),
            this
        )
    }

    /**
     * Refreshing on every resume keeps the switches in step with SettingManager, including changes
     * made while another screen was on top. The listeners are already attached, so assigning
     * isChecked here can invoke them when a value differs.
     */
    override fun onResume() {
        super.onResume()
        refreshSwitchStates()
    }

    /**
     * Sends one key/value pair as a single-entry map; for example, key to true becomes a map with
     * one entry. The response is handed, along with the same key and value, to
     * NotificationResultConsumer, and any failure reaches an empty error handler.
     */
    fun saveSwitch(
        key: String, value: Boolean,
    ) {
        Retrofit.Builder()
            .client(HttpClientFactory.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(UserPermissionApi::class.java)
            .updatePermission(
                mapOf(key to value)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(HideLoadingConsumer(this))
            .doFinally(ActivityFinishAction(this))
            .subscribe(
                NotificationResultConsumer(key, value, this),
                io.reactivex.internal.functions.Functions.emptyConsumer(),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
    }

    fun refreshSwitchStates() {
        findViewById<Switch>(ViewIds.email_reminder_switch)?.isChecked =
            SettingManager.SettingManagerHolder.instance.getSubscribeEmail()
        findViewById<Switch>(ViewIds.sms_reminder_switch)?.isChecked =
            SettingManager.SettingManagerHolder.instance.getStartSms()
    }

    // Opens the developer settings after repeated clicks on the title
    @JvmField
    val multiClickUtil = MultiClickUtil(
        8,
        object : Reporter<Boolean> {
            // The Boolean result is ignored, and every callback starts a new
            // DeveloperSettingsActivity.
            override fun call(result: Boolean) {
                startActivity(
                    Intent(
                        this@NotificationSettingActivity,
                        DeveloperSettingsActivity::class.java
                    )
                )
            }
        })
}
