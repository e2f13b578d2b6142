// Uses kotlinx.coroutines internals (ScopeCoroutine, job completion states).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.selmetix.lib.active.ad.api.data.AdvertBean
import com.selmetix.lib.pui.glide.SquareTopScaleCorp
import app.callback.Reporter
import app.cache.UploadResponseCallback
import app.dispatch.NavigatorProvider
import app.http.ApiClient
import app.http.ContentDispositionCallback
import app.log.LogFacade
import app.net.interceptor.HttpClientFactory
import app.session.StringResIds
import app.site.config.SiteConfig
import app.util.AppUtils2
import midavex.api.RoomUtils
import rtc.common.data.FileUploadResponse
import rtc.user.UserAction
import rtc.webproxy.task.UploadBackInfo
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.unboxState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

@SuppressLint("StaticFieldLeak")
@JvmField
var appContext: Context? = null

/**
 * Runs the block on the calling thread with no dispatch, using receiver as this. If it finishes
 * without suspending, completion is resumed here with its value. If it suspends, the block resumes
 * completion itself later. An exception thrown before the first suspension becomes a failure
 * result rather than reaching the caller.
 */
fun <R, T> suspendRunWithReceiver(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    val value = try {
        block.startCoroutineUninterceptedOrReturn(receiver, completion)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the block took over completion, so resuming here as well would
    // deliver a second result.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs the block with the ScopeCoroutine as its continuation and turns the outcome into a
 * suspend-function return: either COROUTINE_SUSPENDED, meaning the coroutine will resume the
 * caller later, or the plain result. A thrown exception is rethrown directly.
 */
internal fun <T, R> suspendCallWithReceiver(coroutine: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    // The parent link has to exist before the block starts: a ScopeCoroutine makes it when it is
    // built (kotlinx-coroutines 1.7), so cancelling the parent during the first synchronous run
    // reaches this coroutine.
    val value = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        // A synchronous throw is wrapped so it goes through the same job completion as a returned
        // value, which lets children finish first.
        CompletedExceptionally(e)
    }
    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // makeCompletingOnce moves the job into its completing state with the block's value and
    // returns the resulting state object.
    val state = coroutine.makeCompletingOnce(value)
    // Children are still running: the result arrives later through the coroutine
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // A failed state is rethrown in the caller's frame; the unwrapped cause is thrown, not the
    // CompletedExceptionally wrapper.
    if (state is CompletedExceptionally) throw state.cause
    // unboxState strips any internal wrapper the job put around a successful value.
    return state.unboxState()
}

/**
 * Always suspends and never throws in the caller's frame. The exception is delivered only after a
 * trip through Dispatchers.Default, and it resumes the caller through its own dispatcher via
 * intercepted().
 */
suspend fun suspendThrow(throwable: Exception) {
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(throwable)
        })
        // Returning the marker tells the caller to wait. The dispatched Runnable may run before or
        // after this return, and the continuation machinery accepts either order.
        COROUTINE_SUSPENDED
    }
}

/**
 * Reads the property through the Long version. The min and max bounds are Int values, so any value
 * that passes the range check fits back into Int. Example: with the property set to "5" and min 1,
 * the result is 5.
 */
fun getIntProperty(property: String, defaultValue: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int {
    return getLongProperty(property, defaultValue.toLong(), min.toLong(), max.toLong()).toInt()
}

/**
 * Parses the system property, range-checks it and falls back to defaultValue when the property is
 * unset. Examples with min 1: "0" fails the range check, "abc" fails parsing, and both throw
 * IllegalStateException. When the property is unset, the default 10 is returned.
 */
fun getLongProperty(property: String, defaultValue: Long, min: Long = 1L, max: Long = Long.MAX_VALUE): Long {
    val value = getSystemProperty(property)
    val resolved = value?.let {
        // A value that is present but not numeric is an error, not a reason to use the default.
        it.toLongOrNull() ?: throw IllegalStateException("System property '$property' has unrecognized value '$value'")
    }
    if (resolved != null) {
        // Only a value that was actually read is checked, so a defaultValue outside min..max is
        // returned as it is.
        check(min <= resolved && resolved <= max) {
            "System property '$property' should be in range $min..$max, but is '$resolved'"
        }
    }
    return resolved ?: defaultValue
}

/**
 * A SecurityException from System.getProperty is treated the same as an unset property, so callers
 * get null and use their default.
 */
fun getSystemProperty(property: String): String? {
    return try {
        System.getProperty(property)
    } catch (exception: SecurityException) {
        null
    }
}

fun transCodeFile(
    meetingId: Int,
    userId: Int,
    uploadBackInfo: UploadBackInfo?,
    reporter: Reporter<FileUploadResponse>
) {
    // A null info is logged and the call returns without touching the reporter, so the reporter
    // gets neither success nor error in that case.
    if (uploadBackInfo == null) {
        LogFacade.error("info == null")
        return
    }
    val apiUrl = SiteConfig.getApiUrl("/file/transCode")
    // The request body nests the upload info's JSON under fileRequest, next to meetingId and
    // userId, and is then posted as a JSON string.
    val jsonObject = JSONObject().apply {
        put("fileRequest", uploadBackInfo.toJson())
        put("meetingId", meetingId)
        put("userId", userId)
    }
    LogFacade.error("---- transCodeFile ------ url = $apiUrl json = ${jsonObject.toJSONString()}")
    ApiClient(60, 120, 120).postJson(reporter, apiUrl, jsonObject.toJSONString())
}

/**
 * Builds the upload URL from the site config's source path and sends the file at path as a single
 * multipart part named file.
 */
fun uploadFile(path: String, reporter: Reporter<UploadBackInfo>) {
    val apiUrl = SiteConfig.getSourcePath("/file/upload")
    uploadMultipart(reporter, apiUrl, File(path))
}

/**
 * An existing file is replaced. Errors are printed and not rethrown; a failed copy removes the
 * target file, so no partial file is left behind. The body is read with !!, so a response without a body throws
 * NullPointerException.
 */
fun saveResponseToFile(targetFile: File, response: Response) {
    // Deleting the old file first and then creating it means the copy always starts from an empty
    // file.
    if (targetFile.exists()) {
        targetFile.delete()
    }
    try {
        // A failed createNewFile is only printed. The FileOutputStream opened below then makes its
        // own attempt and ends up in the IOException branch if it also fails.
        targetFile.createNewFile()
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
    val inputStream = response.body!!.byteStream()
    var outputStream: FileOutputStream? = null
    try {
        outputStream = FileOutputStream(targetFile)
        // The response is streamed in chunks of 10240 bytes, so the whole body is never held in
        // memory at once.
        val buffer = ByteArray(10240)
        while (true) {
            val length = inputStream.read(buffer)
            // read returns -1 only at the end of the stream; 0 or more bytes are written as they
            // arrive.
            if (length == -1) {
                break
            }
            outputStream.write(buffer, 0, length)
        }
    } catch (exception: IOException) {
        exception.printStackTrace()
        targetFile.delete()
    } finally {
        try {
            inputStream.close()
            outputStream?.close()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }
}

/**
 * Returns true when a Glide load into this view should not start: the context is missing, or it is
 * an Activity that is finishing or destroyed. Glide.with rejects a destroyed Activity. A
 * non-Activity context, such as the application, always counts as valid.
 */
fun ImageView.isContextInvalid(): Boolean {
    val context: Context? = this.context
    if (context == null) return true
    return if (context is Activity) context.isFinishing || context.isDestroyed else false
}

/**
 * Cancels any pending Glide request for the view and frees what it holds. A null view or a dead
 * context makes this do nothing.
 */
fun clearImageView(imageView: ImageView?) {
    if (imageView == null) return
    if (imageView.isContextInvalid()) return
    Glide.with(imageView.context).clear(imageView)
}

/**
 * Adding 0.5 before toInt rounds to the nearest pixel for positive values. Example: 10 dp at
 * density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
 */
fun dp2px(context: Context, dpValue: Double): Int =
    (dpValue * context.resources.displayMetrics.density + 0.5).toInt()

/**
 * Queues the request on the shared OkHttp client and returns at once. The response, the target
 * file and the reporter are handled by ContentDispositionCallback on OkHttp's thread.
 */
fun downloadFile(url: String, file: File, acceptLanguage: String, reporter: Reporter<File>) {
    HttpClientFactory.okHttpClient().newCall(
        Request.Builder().url(url).header("Accept-Language", acceptLanguage).build()
    ).enqueue(ContentDispositionCallback(reporter, file))
}

/**
 * The authority depends on the running package. Example: for package a.b it is
 * a.b.UserActionProvider, so the two URIs below change with the application id.
 */
fun getUserActionAuthority(context: Context): String =
    context.packageName + ".UserActionProvider"

fun getUserActionUri(context: Context): Uri =
    Uri.parse(
        AppUtils2.newBuilderWith("content://")
            .append(getUserActionAuthority(context)).append("/").append("user_action").toString()
    )

/**
 * Same shape as getUserActionUri, but the last path segment is user_action_temp.
 */
fun getUserActionTempUri(context: Context): Uri =
    Uri.parse(
        AppUtils2.newBuilderWith("content://")
            .append(getUserActionAuthority(context)).append("/").append("user_action_temp").toString()
    )

// Remote and local paths are used as they are, anything else is resolved by the site config
fun resolveImageUrl(url: String): String =
    if (!url.startsWith("http") && !url.startsWith("file:") && !url.startsWith("/storage/emulated/0/"))
        SiteConfig.buildSourceUrl(url)
    else
        url

/**
 * Sends a plain GET with no extra headers through a default ApiClient. It then logs the URL, the
 * request's headers and the reporter's toString.
 */
fun <T> getRequest(url: String, reporter: Reporter<T>) {
    val apiClient = ApiClient()
    val request = Request.Builder().url(url).build()
    // The log line is written after execute returns. It describes the request that was sent, not
    // its result.
    apiClient.execute(request, reporter)
    LogFacade.info(
        AppUtils2.concatThreeStrings(" url:", url, " header:")
            .append(request.headers.toString())
            .append(" callback:").append(reporter)
            .toString()
    )
}

/**
 * Posts the file as one form-data part named file, built as a FORM multipart body. The reporter
 * receives the response from ApiClient.execute.
 */
fun <T> uploadMultipart(reporter: Reporter<T>, url: String, file: File) {
    val apiClient = ApiClient(true)
    val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
    val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    try {
        // The raw file name goes into the part's Content-Disposition header. The fallback below
        // runs only if this call throws.
        builder.addFormDataPart("file", file.name, requestBody)
    } catch (exception: Exception) {
        // The fallback adds an "encoder" field with the value URLEncoder before the file part and
        // URL-encodes the name as UTF-8. Example: "a b.png" is sent as "a+b.png".
        try {
            builder.addFormDataPart("encoder", "URLEncoder")
            builder.addFormDataPart(
                "file",
                URLEncoder.encode(file.name, "UTF-8"),
                requestBody
            )
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            // When encoding fails, the reporter gets the file-type error string and no request is
            // sent.
            reporter.error(Utils.getApp().getString(StringResIds.error_file_type))
            return
        }
    }
    apiClient.execute(
        Request.Builder().url(url).post(builder.build()).build(),
        reporter
    )
}

/**
 * Despite the name, the string is sent through ApiClient.postJson as a JSON body; nothing here
 * form-encodes it.
 */
fun <T> postForm(reporter: Reporter<T>, url: String, json: String) {
    ApiClient().postJson(reporter, url, json)
}

/**
 * Null counts as empty, so both a null receiver and "" return true.
 */
fun CharSequence?.isEmpty(): Boolean {
    return this == null || this.length == 0
}

/**
 * Routes an advert tap by adJumpType. Types 1 and 2 open adJumpUrl as a web page. Types 4 to 8
 * treat adJumpUrl as a numeric id for a navigator screen. Any other type, or a null bean, does
 * nothing.
 */
fun handleAdvertJump(context: Context, bean: AdvertBean?) {
    if (bean == null) return
    val adJumpType = bean.adJumpType
    // A null jump URL becomes "", so the empty checks below cover both cases.
    val adJumpUrl = bean.adJumpUrl ?: ""
    when (adJumpType) {
        // The web page is opened with an empty title and the URL in the bundle under "url".
        1, 2 -> {
            if (TextUtils.isEmpty(adJumpUrl)) return
            val bundle = Bundle()
            bundle.putString("title", "")
            bundle.putString("url", adJumpUrl)
            NavigatorProvider.InstanceHolder.instance.getShareNavigator().openWebPage(context, bundle)
        }
        4 -> {
            // TextUtils.isDigitsOnly("") is true, so the empty check must come first. Digits-only
            // text can still overflow Int: for "99999999999", Integer.valueOf throws
            // NumberFormatException, which the catch swallows, so nothing opens.
            if (!TextUtils.isEmpty(adJumpUrl) && TextUtils.isDigitsOnly(adJumpUrl)) {
                try {
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailFromOther(
                        context,
                        Integer.valueOf(adJumpUrl)
                    )
                } catch (ignored: Exception) {
                }
            }
        }
        // The id goes into a bundle under "id", next to an empty addTime, instead of being passed
        // directly.
        5 -> {
            if (!TextUtils.isEmpty(adJumpUrl) && TextUtils.isDigitsOnly(adJumpUrl)) {
                try {
                    val newsId = Integer.valueOf(adJumpUrl)
                    val bundle = Bundle()
                    bundle.putInt("id", newsId)
                    bundle.putString("addTime", "")
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openColumnDetail(context, bundle)
                } catch (ignored: Exception) {
                }
            }
        }
        6 -> {
            if (!TextUtils.isEmpty(adJumpUrl) && TextUtils.isDigitsOnly(adJumpUrl)) {
                try {
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openFamousSpeakerDetail(
                        context,
                        Integer.valueOf(adJumpUrl)
                    )
                } catch (ignored: Exception) {
                }
            }
        }
        // Only the parsed id varies. The remaining arguments are the fixed values 0, "" and "".
        7 -> {
            if (!TextUtils.isEmpty(adJumpUrl) && TextUtils.isDigitsOnly(adJumpUrl)) {
                try {
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openCommonBoard(
                        context,
                        Integer.valueOf(adJumpUrl),
                        0,
                        "",
                        ""
                    )
                } catch (ignored: Exception) {
                }
            }
        }
        // The parsed id is passed with the flag false.
        8 -> {
            if (!TextUtils.isEmpty(adJumpUrl) && TextUtils.isDigitsOnly(adJumpUrl)) {
                try {
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openAnchorInst(
                        context,
                        Integer.valueOf(adJumpUrl),
                        false
                    )
                } catch (ignored: Exception) {
                }
            }
        }
    }
}

/**
 * Serializes the actions with fastjson into one object with the keys UserId, SessionId and Data,
 * then posts it as JSON. The base URL comes from the midavex.server system property, with a
 * built-in fallback when it is unset.
 */
fun uploadUserActions(userActions: List<UserAction>, reporter: Reporter<Boolean>) {
    // When there is no SDK instance or its userName is null, UserId is sent as "".
    val userId = RoomUtils.getSdkInstance()?.userName ?: ""
    val sessionId = RoomUtils.getUserId()
    val data = mutableMapOf<String, Any?>()
    data["UserId"] = userId
    data["SessionId"] = sessionId
    data["Data"] = userActions
    // UploadResponseCallback wraps the Boolean reporter and passes the result of the post on to
    // it.
    postForm(
        UploadResponseCallback(reporter),
        System.getProperty("midavex.server", "https://userlog.example") + "/baseweb/api/userlog/adduserlog",
        JSON.toJSONString(data)
    )
}

/**
 * Loads the resolved URL with Glide, caching both the source and the decoded result on disk. A
 * null view, an empty URL or a dead context leaves the view as it was.
 */
fun ImageView?.loadImage(imageUrl: String?) {
    if (this == null) return
    if (TextUtils.isEmpty(imageUrl)) return
    if (isContextInvalid()) return
    val resolvedUrl = resolveImageUrl(imageUrl!!)
    Glide.with(this.context).load(resolvedUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}

/**
 * Unlike the one-argument loadImage, an empty URL still shows placeholderRes. That branch comes
 * before the context check because setImageResource does not go through Glide.
 */
fun ImageView?.loadImage(
    imageUrl: String?,
    @DrawableRes placeholderRes: Int,
    @DrawableRes errorRes: Int
) {
    if (this == null) return
    if (TextUtils.isEmpty(imageUrl)) {
        this.setImageResource(placeholderRes)
        return
    }
    if (isContextInvalid()) return
    val resolvedUrl = resolveImageUrl(imageUrl!!)
    Glide.with(this.context).load(resolvedUrl).placeholder(placeholderRes).error(errorRes)
        .diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}

/**
 * Every branch is rounded by RoundedCorners with radius converted from dp to px. Example: 8 dp at
 * density 3 gives 24 px. An empty URL loads the placeholder through Glide with the same shaping,
 * so it matches a loaded image.
 */
fun ImageView?.loadTopCornerImage(
    imageUrl: String?,
    radius: Float,
    @DrawableRes placeholderRes: Int,
    @DrawableRes errorRes: Int
) {
    if (this == null) return
    if (isContextInvalid()) return
    if (TextUtils.isEmpty(imageUrl)) {
        Glide.with(this.context).load(placeholderRes)
            .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(radius)))
            .into(this)
        return
    }
    val resolvedUrl = resolveImageUrl(imageUrl!!)
    val builder = Glide.with(this.context).load(resolvedUrl).placeholder(placeholderRes)
    builder.error(
        Glide.with(this.context).load(errorRes)
            .transform(
                CenterCrop(),
                RoundedCorners(SizeUtils.dp2px(radius))
            )
    )
    // The loaded image is scaled by SquareTopScaleCorp before the corners are rounded. Glide
    // applies the transforms in the order given.
    builder.transform(SquareTopScaleCorp(1.2f), RoundedCorners(SizeUtils.dp2px(radius)))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

/**
 * Only RoundedCorners is applied, with no CenterCrop. An empty URL sets the bare placeholder,
 * which is not rounded.
 */
fun ImageView?.loadCornerImageWithRadius(
    imageUrl: String?,
    radius: Float,
    @DrawableRes placeholderRes: Int,
    @DrawableRes errorRes: Int
) {
    if (this == null) return
    if (TextUtils.isEmpty(imageUrl)) {
        this.setImageResource(placeholderRes)
        return
    }
    if (isContextInvalid()) return
    val resolvedUrl = resolveImageUrl(imageUrl!!)
    Glide.with(this.context).load(resolvedUrl).placeholder(placeholderRes).error(errorRes)
        .transform(RoundedCorners(SizeUtils.dp2px(radius)))
        .diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}

/**
 * The placeholder branch, the error request and the loaded image all use CenterCrop followed by
 * RoundedCorners with the same radius.
 */
fun ImageView?.loadImage(imageUrl: String?, radius: Float, @DrawableRes placeholderRes: Int, @DrawableRes errorRes: Int) {
    if (this == null) return
    if (isContextInvalid()) return
    if (TextUtils.isEmpty(imageUrl)) {
        Glide.with(this.context).load(placeholderRes)
            .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(radius))).into(this)
        return
    }
    val resolvedUrl = resolveImageUrl(imageUrl!!)
    val loadRequest = Glide.with(this.context).load(resolvedUrl).placeholder(placeholderRes)
    loadRequest.error(
        Glide.with(this.context).load(errorRes).transform(
            CenterCrop(), RoundedCorners(SizeUtils.dp2px(radius))
        )
    )
    // Cropping comes before rounding, so the corners are cut from the cropped bitmap and not from
    // the original image.
    loadRequest.transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(radius)))
        .diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}

/**
 * Loads only placeholderRes and never a URL. The result looks round only when the radius in px
 * reaches half of the view's shorter side.
 */
fun ImageView?.loadCircleImage(radius: Float, @DrawableRes placeholderRes: Int) {
    if (this == null) return
    if (isContextInvalid()) return
    Glide.with(this.context).load(placeholderRes)
        .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(radius))).into(this)
}

/**
 * GranularRoundedCorners takes the corners in the order top-left, top-right, bottom-right,
 * bottom-left. Here only the top two are rounded and the bottom stays square, in every branch.
 */
fun ImageView?.loadContentCornerImage(
    imageUrl: String?,
    radius: Float,
    @DrawableRes placeholderRes: Int,
    @DrawableRes errorRes: Int
) {
    if (this == null) return
    if (isContextInvalid()) return
    // The radius is converted once and shared by the placeholder, the error and the main request.
    val dp2px = SizeUtils.dp2px(radius).toFloat()
    if (TextUtils.isEmpty(imageUrl)) {
        Glide.with(this.context).load(placeholderRes).transform(
            CenterCrop(),
            GranularRoundedCorners(dp2px, dp2px, 0.0f, 0.0f)
        ).into(this)
        return
    }
    val resolvedUrl = resolveImageUrl(imageUrl!!)
    val loadRequest = Glide.with(this.context).load(resolvedUrl).placeholder(placeholderRes)
    loadRequest.error(
        Glide.with(this.context).load(errorRes).transform(
            CenterCrop(),
            GranularRoundedCorners(dp2px, dp2px, 0.0f, 0.0f)
        )
    )
    loadRequest.transform(CenterCrop(), GranularRoundedCorners(dp2px, dp2px, 0.0f, 0.0f))
        .diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}

/**
 * Starts the block through the dispatcher of the completion's context. resumeCancellableWith skips
 * running it if that context's job is already cancelled at dispatch. A throw while creating or
 * dispatching is reported to completion.
 */
@OptIn(InternalCoroutinesApi::class)
fun <T> (suspend () -> T).startSuspendBlock(completion: Continuation<T>) {
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

/**
 * Same as startSuspendBlock, but the block gets receiver as this. onCancel is passed to
 * resumeCancellableWith, which calls it with the cause when the start is dropped because of
 * cancellation.
 */
@OptIn(InternalCoroutinesApi::class)
fun <R, T> (suspend R.() -> T).startSuspendBlockWithReceiver(receiver: R, completion: Continuation<T>, onCancel: ((cause: Throwable) -> Unit)? = null) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancel)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

/**
 * Runs the block on the calling thread with no dispatch, unlike startSuspendBlock. It resumes
 * completion directly when no suspension happens and leaves completion to the block otherwise.
 */
fun <T> (suspend () -> T).runSuspendBlock(completion: Continuation<T>) {
    val value = try {
        startCoroutineUninterceptedOrReturn(completion)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(value as T))
    }
}

/**
 * The name that the callers use for the functions of this file (MediaHelper.loadImage(view, url), ...).
 */
object MediaHelper {
    @JvmStatic fun clearImageView(imageView: ImageView?) = app.media.clearImageView(imageView)
    @JvmStatic fun downloadFile(url: String, file: File, acceptLanguage: String, reporter: Reporter<File>) = app.media.downloadFile(url, file, acceptLanguage, reporter)
    @JvmStatic fun <T> getRequest(url: String, reporter: Reporter<T>) = app.media.getRequest(url, reporter)
    @JvmStatic fun getUserActionAuthority(context: Context) = app.media.getUserActionAuthority(context)
    @JvmStatic fun getUserActionUri(context: Context) = app.media.getUserActionUri(context)
    @JvmStatic fun getUserActionTempUri(context: Context) = app.media.getUserActionTempUri(context)
    @JvmStatic fun handleAdvertJump(context: Context, bean: AdvertBean?) = app.media.handleAdvertJump(context, bean)
    @JvmStatic fun isContextInvalid(imageView: ImageView) = imageView.isContextInvalid()
    @JvmStatic fun loadCircleImage(imageView: ImageView?, radius: Float, @DrawableRes placeholderRes: Int) = imageView.loadCircleImage(radius, placeholderRes)
    /**
     * Same call as loadCircleImage. Both names reach the same function.
     */
    @JvmStatic fun loadRoundImage(imageView: ImageView?, radius: Float, @DrawableRes placeholderRes: Int) = imageView.loadCircleImage(radius, placeholderRes)
    @JvmStatic fun loadImage(imageView: ImageView?, imageUrl: String?) = imageView.loadImage(imageUrl)
    @JvmStatic fun loadImageWithPlaceholder(imageView: ImageView?, imageUrl: String?, @DrawableRes placeholderRes: Int, @DrawableRes errorRes: Int) = imageView.loadImage(imageUrl, placeholderRes, errorRes)
    /**
     * Maps to the loadImage overload that applies CenterCrop with rounded corners, not to
     * loadCornerImageWithRadius.
     */
    @JvmStatic fun loadCornerImage(imageView: ImageView?, imageUrl: String?, radius: Float, @DrawableRes placeholderRes: Int, @DrawableRes errorRes: Int) = imageView.loadImage(imageUrl, radius, placeholderRes, errorRes)
    @JvmStatic fun loadCornerImageWithRadius(imageView: ImageView?, imageUrl: String?, radius: Float, @DrawableRes placeholderRes: Int, @DrawableRes errorRes: Int) = imageView.loadCornerImageWithRadius(imageUrl, radius, placeholderRes, errorRes)
    @JvmStatic fun loadRoundedImage(imageView: ImageView?, imageUrl: String?, radius: Float, @DrawableRes placeholderRes: Int, @DrawableRes errorRes: Int) = imageView.loadCornerImageWithRadius(imageUrl, radius, placeholderRes, errorRes)
    /**
     * Maps to loadContentCornerImage, so only the top corners are rounded; nothing here adds a
     * margin.
     */
    @JvmStatic fun loadCornerImageWithMargin(imageView: ImageView?, imageUrl: String?, radius: Float, @DrawableRes placeholderRes: Int, @DrawableRes errorRes: Int) = imageView.loadContentCornerImage(imageUrl, radius, placeholderRes, errorRes)
    @JvmStatic fun loadTopCornerImage(imageView: ImageView?, imageUrl: String?, radius: Float, @DrawableRes placeholderRes: Int, @DrawableRes errorRes: Int) = imageView.loadTopCornerImage(imageUrl, radius, placeholderRes, errorRes)
    @JvmStatic fun <T> postForm(reporter: Reporter<T>, url: String, json: String) = app.media.postForm(reporter, url, json)
    /**
     * Same call as postForm, so both send the string as JSON.
     */
    @JvmStatic fun <T> postJson(reporter: Reporter<T>, url: String, json: String) = app.media.postForm(reporter, url, json)
    /**
     * A null URL becomes "", which matches none of the kept prefixes and is therefore handed to
     * SiteConfig.buildSourceUrl.
     */
    @JvmStatic fun resolveImageUrl(url: String?) = app.media.resolveImageUrl(url.orEmpty())
    @JvmStatic fun saveResponseToFile(targetFile: File, response: Response) = app.media.saveResponseToFile(targetFile, response)
    @JvmStatic fun transCodeFile(meetingId: Int, userId: Int, uploadBackInfo: UploadBackInfo?, reporter: Reporter<FileUploadResponse>) = app.media.transCodeFile(meetingId, userId, uploadBackInfo, reporter)
    @JvmStatic fun uploadFile(path: String, reporter: Reporter<UploadBackInfo>) = app.media.uploadFile(path, reporter)
    @JvmStatic fun <T> uploadMultipart(reporter: Reporter<T>, url: String, file: File) = app.media.uploadMultipart(reporter, url, file)
    @JvmStatic fun uploadUserActions(userActions: List<UserAction>, reporter: Reporter<Boolean>) = app.media.uploadUserActions(userActions, reporter)
}
