/*
 * Screen for choosing a camera beauty mode over a live preview. onCreate settles which camera to
 * face, restarts the TRTC local preview, wires the click, switch and slider listeners, and binds
 * the view model's LiveData to observers. The view model holds the shared state, and listener
 * classes built with this activity reach it and the TRTC instance through the getters.
 * applyBeautyMode swaps between the default panel (auto or none) and the custom panel, while
 * selectBeautyItem loads one custom level into the slider. Back returns the current beauty to the
 * caller and stops the preview.
 */
package com.selmetix.lib.active.beauty

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.toast.PUIToast
import app.res.common.LayoutIds
import app.res.common.ResourceIds
import app.res.common.ViewIds
import beauty.setting.BeautyBackClickListener
import beauty.setting.BeautyChangeObserver
import beauty.setting.BeautyLevelObserver
import beauty.setting.BeautyDefaultClickListener
import beauty.setting.OptionBeautyClickListener
import beauty.setting.OptionWhitenessClickListener
import beauty.setting.OptionRuddyClickListener
import beauty.setting.OptionNoneClickListener
import beauty.setting.OptionAutoClickListener
import beauty.setting.BeautyCustomClickListener
import beauty.setting.BeautyToggleListener
import beauty.setting.BeautyViewModel
import beauty.setting.CameraSwitchClickListener
import beauty.setting.LocalPreviewRunnable
import app.camera.CameraUtils
import app.fm.model2.SelectionFlag
import app.log.LogFacade
import app.common.CommonUtils
class BeautySettingActivity : MidavexSimpleActivity() {

    // 获取 TRTC 云 SDK 的单例对象，用于控制音视频通话
    private val mTRTCCloud: TRTCCloud? by lazy { TRTCCloud.sharedInstance(this) }

    // 是否使用前置摄像头
    @JvmField
    var isFrontCamera = true

    /**
     * 判断视频流是否开启，默认值为 false
     */
    val mIsOpenVideo: Boolean by lazy {
        // Read lazily on first access, so a missing extra or null intent yields false.
        intent?.getBooleanExtra("is_open_video", false) ?: false
    }


    /**
     * Scoped to this activity; BeautySeekBarListener and the observers reach it through
     * getBeautyViewModel.
     */
    private val beautyModel by viewModels<BeautyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setStatusBarLightMode(this, false)
        CommonUtils.setStatusBarColor(this, Color.BLACK)
        // The caller's choice is only a request: the checks below can flip it when the wanted
        // facing is absent.
        isFrontCamera = intent?.getBooleanExtra("is_front_camera", true) ?: true
        if (isFrontCamera) {
            val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val cameraIdList = cameraManager.cameraIdList
            var targetId: String? = null
            // Stops at the first camera reporting front facing; if none does, targetId stays null
            // and the back camera is used.
            for (id in cameraIdList) {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                    targetId = id
                    break
                }
            }
            if (targetId.isNullOrEmpty()) {
                isFrontCamera = false
            }
        } else {
            // 没有后置摄像头但有前置摄像头时改用前置
            if (!CameraUtils.hasCameraFacing(this, CameraCharacteristics.LENS_FACING_BACK)
                && CameraUtils.hasCameraFacing(this, CameraCharacteristics.LENS_FACING_FRONT)
            ) {
                isFrontCamera = true
            }
        }

        LogFacade.d("BeautySettingActivity", "onCreate mIsFrontCamera: ${isFrontCamera}")

        // Must run before any findViewById below, otherwise every lookup returns null and nothing
        // gets wired.
        setContentView(LayoutIds.fragment_beauty_setting)
        findViewById<ImageView?>(ViewIds.back)?.setOnClickListener(BeautyBackClickListener(this))
        findViewById<TXCloudVideoView?>(ViewIds.video)?.let { videoView ->
            mTRTCCloud?.let { cloud ->
                cloud.stopLocalPreview()
                handler.post(LocalPreviewRunnable(cloud, this, videoView))
            }
        }
        findViewById<Switch?>(ViewIds.open_switch)?.setOnCheckedChangeListener(BeautyToggleListener(this))
        findViewById<ImageView?>(ViewIds.camera_change)?.let {
            val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // The switch button only appears when the device lists more than one camera id.
            if (cameraManager.cameraIdList.size > 1) {
                it.visibility = View.VISIBLE
                it.setOnClickListener(CameraSwitchClickListener(this))
            } else {
                it.visibility = View.GONE
            }
        }

        findViewById<RelativeLayout?>(ViewIds.beauty_default)?.setOnClickListener(
            BeautyDefaultClickListener(this)
        )
        findViewById<RelativeLayout?>(ViewIds.beauty_custom)?.setOnClickListener(
            BeautyCustomClickListener(this)
        )

        findViewById<LinearLayout?>(ViewIds.option_none)?.setOnClickListener(OptionNoneClickListener(this))
        findViewById<LinearLayout?>(ViewIds.option_auto)?.setOnClickListener(OptionAutoClickListener(this))
        findViewById<LinearLayout?>(ViewIds.option_beauty)?.setOnClickListener(OptionBeautyClickListener(this))
        findViewById<LinearLayout?>(ViewIds.option_whiteness)?.setOnClickListener(
            OptionWhitenessClickListener(this)
        )
        findViewById<LinearLayout?>(ViewIds.option_ruddy)?.setOnClickListener(OptionRuddyClickListener(this))
        findViewById<SeekBar?>(ViewIds.beauty_level_seek)?.setOnSeekBarChangeListener(BeautySeekBarListener(this))
        findViewById<View?>(ViewIds.default_level_dot)?.let {
            val totalWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(48f)
            // Places the default marker at the 30% point, shifted left by half of a 5dp dot. With
            // a 936px track at density 3 this gives 280 - 7 = 273px.
            val progressWidth = totalWidth * 30 / 100 - SizeUtils.dp2px(5f) / 2
            val layoutParams = (it.layoutParams as? ViewGroup.MarginLayoutParams)
            layoutParams?.leftMargin = progressWidth
            it.requestLayout()
        }

        beautyModel.beautySwitch.observe(this, BeautyLevelObserver(this))
        // Applies the current switch value at once instead of waiting for the observer's first
        // delivery; a null value leaves the layout as inflated.
        beautyModel.beautySwitch.value?.let { applyBeautyMode(it) }
        beautyModel.beauty.observe(this, BeautyChangeObserver(this))

        // Registration is paired with unregister in onDestroy so the channel stops delivering to a
        // finished activity.
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageChannel.getDefault().unregister(this)
    }

    /**
     * Exposes the lazily created TRTC instance to helper classes given this activity.
     */
    fun getTrtcCloud() = mTRTCCloud

    @Receiver(threadType = ThreadType.MAIN)
    fun onRemoteShareDesktop(e: SelectionFlag?) {
        // Null events and unselected flags are ignored; only a selected flag shows the conflict
        // toast.
        if (e?.selected == true) {
            PUIToast.showLongToast(ResourceIds.beauty_share_conflict)
        }
    }

    fun getBeautyViewModel() = beautyModel

    // 0：自动，1：无，2：自定义
    fun applyBeautyMode(mode: Int) {
        // Modes 0 and 1 share the default panel and differ only in which option is selected and
        // the switch state. Any value other than 0, 1 or 2 changes nothing.
        if (mode == 0 || mode == 1) {
            if (mode == 1) {
                // Mode 1 turns the switch off; the checked change notifies the
                // BeautyToggleListener set in onCreate.
                findViewById<Switch>(ViewIds.open_switch)?.let {
                    if (it.isChecked) it.isChecked = false
                }
            }
            findViewById<RelativeLayout?>(ViewIds.beauty_custom)?.isSelected = false
            findViewById<RelativeLayout?>(ViewIds.beauty_default)?.isSelected = true
            findViewById<LinearLayout?>(ViewIds.custom_options)?.visibility = View.GONE
            findViewById<LinearLayout?>(ViewIds.default_options)?.visibility = View.VISIBLE
            findViewById<SeekBar?>(ViewIds.beauty_level_seek)?.visibility = View.GONE
            findViewById<TextView?>(ViewIds.beauty_seek_indicator)?.visibility = View.GONE
            findViewById<View?>(ViewIds.default_level_dot)?.visibility = View.GONE
            if (mode == 0) {
                findViewById<LinearLayout?>(ViewIds.option_auto)?.isSelected = true
                findViewById<LinearLayout?>(ViewIds.option_none)?.isSelected = false
                findViewById<Switch>(ViewIds.open_switch)?.let {
                    if (!it.isChecked) it.isChecked = true
                }
            } else {
                findViewById<LinearLayout?>(ViewIds.option_auto)?.isSelected = false
                findViewById<LinearLayout?>(ViewIds.option_none)?.isSelected = true
            }
        } else if (mode == 2) {
            findViewById<RelativeLayout?>(ViewIds.beauty_custom)?.isSelected = true
            findViewById<RelativeLayout?>(ViewIds.beauty_default)?.isSelected = false
            findViewById<LinearLayout?>(ViewIds.default_options)?.visibility = View.GONE
            findViewById<SeekBar?>(ViewIds.beauty_level_seek)?.visibility = View.VISIBLE
            findViewById<TextView?>(ViewIds.beauty_seek_indicator)?.visibility = View.VISIBLE
            findViewById<View?>(ViewIds.default_level_dot)?.visibility = View.VISIBLE

            findViewById<Switch>(ViewIds.open_switch)?.let {
                if (!it.isChecked) it.isChecked = true
            }

            // The custom_options tag holds the chosen custom item and is also read by
            // BeautySeekBarListener. If the tag is not an Int it is reset to 0 so both sides
            // agree.
            findViewById<LinearLayout?>(ViewIds.custom_options)?.let {
                it.visibility = View.VISIBLE
                val selectedOption = it.tag
                if (selectedOption is Int) {
                    selectBeautyItem(selectedOption)
                } else {
                    it.tag = 0
                    selectBeautyItem(0)
                }
            }
        }
    }

    // 0：美颜，1：美白，2：红润
    fun selectBeautyItem(i: Int) {
        // Any value other than 1 or 2 selects the beauty item, matching the else branch below.
        val isBeauty = i != 1 && i != 2
        findViewById<LinearLayout?>(ViewIds.option_beauty)?.isSelected = isBeauty
        findViewById<LinearLayout?>(ViewIds.option_whiteness)?.isSelected = i == 1
        findViewById<LinearLayout?>(ViewIds.option_ruddy)?.isSelected = i == 2
        val beauty = getBeautyViewModel().customBeauty.value
        val seekBar = findViewById<SeekBar?>(ViewIds.beauty_level_seek)
        if (beauty != null && seekBar != null) {
            // Setting progress fires the slider listener when the value changes. Since the level
            // already equals the model's value, the listener returns before writing or saving.
            seekBar.progress = when (i) {
                0 -> beauty.beautyLevel
                1 -> beauty.whitenessLevel
                2 -> beauty.ruddyLevel
                else -> beauty.beautyLevel
            }
        } else {
            // With no custom Beauty yet, the slider shows 0.
            seekBar?.progress = 0
        }
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives the current beauty under the beauty key.
        val res = Intent()
        res.putExtra("beauty", getBeautyViewModel().beauty.value)
        setResult(Activity.RESULT_OK, res)
        // The preview is stopped and the big stream unmuted before leaving this screen.
        mTRTCCloud?.stopLocalPreview()
        mTRTCCloud?.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false)

        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
