/*
 * Sets up a shared image picker, gets camera and photo permissions, opens the picker grid, and
 * then either returns the chosen image's path or uploads the file first. A Builder collects the
 * crop, camera and upload settings. build() writes them onto the object from
 * ImagePicker.getInstance() and stores itself as the helper's config. requestPickImage works out
 * from the granted permissions whether to ask first, then launches ImageGridActivity through
 * ActivityResultManager with resultListener. That listener reads config to choose between a direct
 * onSuccess and one of two upload paths, all reporting through the same Callback2.
 */
package app.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.activityresult.ActivityResultCallback
import app.activityresult.ActivityResultManager
import app.common.CommonUtils
import app.log.LogFacade
import app.media.MediaHelper
import app.store.ScreenUtils2
import app.paging.LoadingView
import app.permission.PermissionGroups
import app.picker.PermissionUtils2.PermissionCallback
import app.picker.upload.LoadingDismissTask
import app.picker.upload.LoadingShowConsumer
import app.picker.upload.UploadErrorConsumer
import app.picker.upload.UploadImageCallback
import app.picker.upload.UploadSuccessConsumer
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.ImagePickerManager
import app.net.ResponseTransform
import app.site.config.SiteConfig
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView
import com.selmetix.lib.common.picker.PickerToastImpl
import image.loader.GlideImageLoader
import io.reactivex.internal.functions.Functions
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import rtc.meeting.Callback2
import rtc.source.RtcSourceApi
import java.io.File

/**
 * Only Builder.build() creates instances, and it assigns config at once, so config is set before
 * any pick can start.
 */
class ImagePickerHelper private constructor(
    private val activity: Activity,
) {
    /**
     * Reading this before build() assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var config: Builder

    class Builder(private val activity: Activity) {
        /**
         * 0 means no crop and 1 a square crop; any other positive value, set directly, takes the
         * 16:9 branch in build().
         */
        @JvmField var cropType = 0
        /**
         * Crop focus width in pixels; zero or negative makes build() use 800.
         */
        @JvmField var maxSize = -1
        /**
         * Set only by setUploadMode or by direct assignment; while false, the picked path goes
         * straight to onSuccess.
         */
        var uploadEnabled = false
        /**
         * 1 uploads through RtcSourceApi and 2 through MediaHelper; with upload on, any other
         * value ends the pick without any callback.
         */
        @JvmField var uploadMode = 0
        @JvmField var showCamera = false
        /**
         * Gets the local path when upload is off; a permission failure arrives as onError with
         * code -2 and a cancelled pick with -1.
         */
        @JvmField var resultCallback: Callback2<String>? = null

        fun showCamera(showCamera: Boolean): Builder {
            this.showCamera = showCamera
            return this
        }

        fun setResultCallback(resultCallback: Callback2<String>?): Builder {
            this.resultCallback = resultCallback
            return this
        }

        /** Cropping on gives crop type 1 (a square of the screen width), off gives none. */
        fun setAutoCrop(autoCrop: Boolean): Builder {
            this.cropType = if (autoCrop) 1 else 0
            return this
        }
        fun build(): ImagePickerHelper {
            val helper = ImagePickerHelper(activity)
            helper.config = this
            // Picker settings live on the object ImagePicker.getInstance() returns, and
            // requestPickImage fetches it again rather than holding a reference.
            val imagePicker = ImagePicker.getInstance()
            imagePicker.style = CropImageView.Style.RECTANGLE
            imagePicker.imageLoader = GlideImageLoader()
            val applicationContext = activity.applicationContext
            val toast = PickerToastImpl(activity)
            ImagePickerManager.getInstance(applicationContext).toast = toast
            imagePicker.isShowCamera = showCamera
            // Worked example for a 1080-pixel-wide screen with maxSize left at -1: type 1 gives
            // output 1080x1080 with an 800x800 focus box, and type 2 gives output 1080x607
            // (1080*9/16 rounded down) with an 800x450 focus box.
            if (cropType > 0) {
                imagePicker.isCrop = true
                val screenWidth = ScreenUtils2.getScreenWidth(activity)
                var cropMaxSize = maxSize
                if (cropMaxSize <= 0) {
                    cropMaxSize = 800
                }
                val outputHeight: Int
                val cropMaxHeight: Int
                if (cropType == 1) {
                    outputHeight = screenWidth
                    cropMaxHeight = cropMaxSize
                } else {
                    outputHeight = screenWidth * 9 / 16
                    cropMaxHeight = 450
                }
                imagePicker.outputX = screenWidth
                imagePicker.outputY = outputHeight
                imagePicker.focusWidth = cropMaxSize
                imagePicker.focusHeight = cropMaxHeight
                // Needs a non-null externalCacheDir, otherwise the !! throws NullPointerException.
                val cacheDir = File(activity.externalCacheDir!!.path + "/imgs/")
                if (cacheDir.exists()) {
                    cacheDir.delete()
                }
                cacheDir.mkdirs()
                imagePicker.takeImageFile = cacheDir
            } else {
                // Without crop, the output size, focus size and takeImageFile are left as they
                // already were on the picker.
                imagePicker.isCrop = false
            }
            return helper
        }

        fun setUploadMode(uploadMode: Int): Builder {
            // Choosing any upload mode also turns uploading on, and no builder call turns it off
            // again.
            this.uploadEnabled = true
            this.uploadMode = uploadMode
            return this
        }
    }

    /**
     * requestDesc is the text shown in PermissionDialog before any system prompt.
     */
    fun requestPickImage(requestDesc: String) {
        val activity = activity
        // A permission request, a dialog decline and the already-granted shortcut all end in this
        // object; the flag given to onGranted becomes the picker's isUseCamera before the grid
        // opens.
        val permissionCallback =
            object : PermissionCallback {
                override fun onCancel() {
                    config.resultCallback?.onError("permission", -2, "")
                }

                override fun onGranted(hasSelectedPermission: Boolean) {
                    val imagePicker = ImagePicker.getInstance()
                    imagePicker?.isUseCamera = hasSelectedPermission
                    val intent = Intent(activity, ImageGridActivity::class.java)
                    val manager = ActivityResultManager.getInstance()
                    manager.startForResult(activity, intent, resultListener)
                }
            }
        // Only CAMERA is collected here, while photo access is tracked separately in status.
        val missingPermissionList = ArrayList<String>()
        if (!PermissionUtils2.hasPermission(activity, Manifest.permission.CAMERA)) {
            missingPermissionList.add(Manifest.permission.CAMERA)
        }
        // status 0 means no photo access, 1 full access (READ_MEDIA_IMAGES on 33+, or
        // READ_EXTERNAL_STORAGE), and 2 only READ_MEDIA_VISUAL_USER_SELECTED on 34+; the 33+ check
        // runs first, so a device holding both counts as 1.
        var status = 0
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 33 &&
            PermissionUtils2.hasPermission(
                activity,
                Manifest.permission.READ_MEDIA_IMAGES,
            )
        ) {
            status = 1
        } else if (sdkInt >= 34 &&
            PermissionUtils2.hasPermission(
                activity,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            )
        ) {
            status = 2
        } else {
            // Reached below API 33, and also on 33+ when neither media permission is held;
            // READ_EXTERNAL_STORAGE then decides between 1 and 0.
            val result =
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                )
            status = if (result == PackageManager.PERMISSION_GRANTED) 1 else 0
        }
        // With no photo access, both branches ask for the photoPermissions group with flag true.
        // With photo access but no camera, only CAMERA is asked for, with flag false for full
        // access and true for selected-only. With camera granted, status 1 and 2 skip the dialog
        // and call onGranted(false) or onGranted(true).
        if (missingPermissionList.size > 0) {
            when (status) {
                0 ->
                    PermissionUtils2.requestPermissions(
                        activity,
                        photoPermissions(sdkInt),
                        true,
                        requestDesc,
                        permissionCallback,
                    )
                1 ->
                    PermissionUtils2.requestPermissions(
                        activity,
                        missingPermissionList.toTypedArray(),
                        false,
                        requestDesc,
                        permissionCallback,
                    )
                2 ->
                    PermissionUtils2.requestPermissions(
                        activity,
                        missingPermissionList.toTypedArray(),
                        true,
                        requestDesc,
                        permissionCallback,
                    )
            }
        } else {
            when (status) {
                0 ->
                    PermissionUtils2.requestPermissions(
                        activity,
                        photoPermissions(sdkInt),
                        true,
                        requestDesc,
                        permissionCallback,
                    )
                1 -> permissionCallback.onGranted(false)
                2 -> permissionCallback.onGranted(true)
            }
        }
    }

    /**
     * Created with the helper, so it already exists when requestPickImage hands it to
     * ActivityResultManager.
     */
    val resultListener =
        object : ActivityResultCallback() { override fun onResult(requestCode: Int, data: Intent?) {
            // Only a non-null result under request code 1004 counts as a pick, and only the first
            // ImageItem is used; null data with 1004, or any code other than
            // Activity.RESULT_CANCELED (0), ends with no callback.
            if (data != null && requestCode == 1004) {
                val images =
                    data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                val path = images[0].path
                LogFacade.errorWithTag("ImagePicker mimeType", "" + images[0].mimeType)
                val config = config
                if (!config.uploadEnabled) {
                    config.resultCallback?.onSuccess(path)
                } else {
                    val uploadCallback = config.resultCallback
                    when (config.uploadMode) {
                        1 -> {
                            // The body is always labelled image/jpeg and sent as part "file" named
                            // <current millis>.jpg, whatever mimeType the picker reported.
                            val yuvImage =
                                File(path).asRequestBody(
                                    "image/jpeg".toMediaTypeOrNull(),
                                )
                            val imagePart =
                                MultipartBody.Part.createFormData(
                                    "file",
                                    System.currentTimeMillis().toString() + ".jpg",
                                    yuvImage,
                                )
                            val observable =
                                RtcSourceApi.Companion.INSTANCE.uploadImage(imagePart)
                            val mActivity = activity
                            // doOnSubscribe shows the loading view and doFinally hides it, so it
                            // closes after success, error or disposal.
                            val loadingObservable =
                                observable.compose(ResponseTransform())
                                    .doOnSubscribe(LoadingShowConsumer(mActivity))
                                    .doFinally(LoadingDismissTask(mActivity))
                            val errorConsumer =
                                UploadErrorConsumer(uploadCallback)
                            val subscribeConsumer = Functions.emptyConsumer<Any>()
                            val completeAction = Functions.EMPTY_ACTION
                            // doOnError passes failures to UploadErrorConsumer; the empty
                            // Throwable consumer given to subscribe then only keeps RxJava from
                            // sending the error to its global handler.
                            val uploadObservable =
                                loadingObservable
                                    .doOnError(errorConsumer)
                            val successConsumer =
                                UploadSuccessConsumer(uploadCallback)
                            val subscribe =
                                uploadObservable.subscribe(successConsumer, Functions.emptyConsumer<Throwable>(), completeAction, subscribeConsumer)
                            CommonUtils.addDisposable(
                                subscribe,
                                mActivity,
                            )
                        }
                        2 -> {
                            val mActivity = activity
                            // The loading view is shown only when the activity implements
                            // LoadingView; UploadImageCallback is given both the activity and the
                            // result callback for the outcome.
                            if (mActivity is LoadingView) {
                                mActivity.showLoading2()
                            }
                            val callback = UploadImageCallback(uploadCallback, mActivity)
                            MediaHelper.uploadMultipart(
                                callback,
                                SiteConfig.getSourcePath("/upload/image/v4"),
                                File(path),
                            )
                        }
                    }
                }
            } else if (requestCode == Activity.RESULT_CANCELED) {
                config.resultCallback?.onError("pick", -1, "")
            }
        } }

    /**
     * Picks the photo permission group by API level: 34 and up, exactly 33, 29 to 32, and below
     * 29; for example, API 30 gets PERMISSION_PHOTO_29.
     */
    private fun photoPermissions(sdkInt: Int): Array<String> {
        if (sdkInt >= 34) {
            return PermissionGroups.PERMISSION_PHOTO_34
        } else if (sdkInt >= 33) {
            return PermissionGroups.PERMISSION_PHOTO_33
        } else if (sdkInt >= 29) {
            return PermissionGroups.PERMISSION_PHOTO_29
        }
        return PermissionGroups.PERMISSION_PHOTO
    }
}
