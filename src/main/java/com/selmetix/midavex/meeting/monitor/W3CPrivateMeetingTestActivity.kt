/*
 * Runs a network speed test screen built on the shared TRTCCloud instance and fetches a user sign
 * from the business server when it opens. onCreate wires the start and copy buttons, registers
 * speedTestListener on the shared cloud and subscribes to the sign request, showing a loading
 * state while it runs. Speed test results arrive through the listener, which clears testing and
 * hands the result to SpeedTestResultTask on the main thread. stopTest, reached through the
 * handler or onDestroy, cancels the test and restores the start button and loading bar. onDestroy
 * removes the listener before destroying the shared instance.
 */
package com.selmetix.midavex.meeting.monitor

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.log.LogFacade
import app.core.conference.meeting.R
import meeting.user.api.UserSignApi
import app.meeting.signal.HideLoadingAction
import app.meeting.signal.ShowLoadingConsumer
import app.meeting.signal.CopyResultClickListener
import app.meeting.signal.SpeedTestClickListener
import app.meeting.signal.SpeedTestResultTask
import app.meeting.signal.UserSignSubscriber
import app.net.NetworkManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.midavex.meeting.api.data.UserSign
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import midavex.api.RoomUtils
class W3CPrivateMeetingTestActivity : MidavexSimpleActivity(),
    Handler.Callback {
    /**
     * Cleared by stopTest and by every speed test result; onDestroy reads it to decide whether a
     * running test must still be stopped.
     */
    @JvmField
    var testing = false
    /**
     * Holds the shared instance taken in onCreate; stays null until then, which is why stopTest
     * and onDestroy check it first.
     */
    @JvmField
    var trtcCloud: TRTCCloud? = null
    /**
     * Bound to the main looper, so handleMessage and the stopTest it calls always run on the
     * thread that may touch views.
     */
    @JvmField
    val handler: Handler = Handler(
        Looper.getMainLooper(), this
    )

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun handleMessage(msg: Message): Boolean {
        // Only what == 1 triggers stopTest; other codes do nothing but are still reported as
        // handled by returning true.
        when (msg.what) {
            1 -> stopTest()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_meeting_activity_test)
        findViewById<TextView>(R.id.start)?.setOnClickListener(
            SpeedTestClickListener(this)
        )
        // statusbar color
        val window = window
        window?.setStatusBarColor(
            ContextCompat.getColor(
                this,
                R.color.color_f8
            )
        )
        if (window != null) {
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            // The light status bar flag exists only from API 23, and it is ORed in so flags
            // already set on the decor view are kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        findViewById<TextView>(R.id.copy)?.setOnClickListener(
            CopyResultClickListener(this)
        )
        val cloud = TRTCCloud.sharedInstance(this)
        // The listener is registered right after getting the shared instance, so no speed test
        // started from this screen can finish without reaching it.
        cloud.addListener(speedTestListener)
        trtcCloud = cloud

        // 获取 userSign
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(UserSignApi::class.java)
            .getUserSign(RoomUtils.getStatusCode())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(ShowLoadingConsumer(this))
            .doFinally(HideLoadingAction(this))
            .subscribe(UserSignSubscriber(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending stop message so stopTest is not called again from the handler after the
        // screen is gone.
        handler.removeMessages(1)
        if (testing) {
            stopTest()
        }
        if (trtcCloud != null) {
            // The listener is removed before destroySharedInstance, so the shared cloud no longer
            // holds this activity.
            trtcCloud!!.removeListener(speedTestListener)
        }
        TRTCCloud.destroySharedInstance()
    }

    val speedTestListener: TRTCCloudListener = object : TRTCCloudListener() {
        override fun onSpeedTestResult(result: TRTCCloudDef.TRTCSpeedTestResult) {
            super.onSpeedTestResult(result)
            testing = false
            LogFacade.debugWithTag(
                "W3CMeeting/W3CPrivateMeetingTestActivity",
                "onSpeedTestResult: $result"
            )
            // runOnUiThread makes the result task run on the main thread, whatever thread delivers
            // the callback.
            runOnUiThread(SpeedTestResultTask(this@W3CPrivateMeetingTestActivity, result))
        }
    }

    /**
     * Repeated calls are harmless: each view is looked up nullable, and the cloud is checked
     * before stopSpeedTest.
     */
    fun stopTest() {
        if (trtcCloud != null) {
            trtcCloud!!.stopSpeedTest()
        }
        testing = false
        val v = findViewById<TextView?>(R.id.start)
        if (v != null) {
            v.isEnabled = true
        }
        val loadingView = findViewById<ProgressBar?>(R.id.test_loading)
        if (loadingView != null) {
            loadingView.visibility = View.GONE
        }
    }

    @JvmField
    var userSign: UserSign? = null

}
