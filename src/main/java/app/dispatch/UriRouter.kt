/*
 * Turns a link string into an in-app screen by trying four stages in order: a hierarchical "type"
 * query parameter, a path prefix, the text after the first slash read as a type plus query, and a
 * web page for links on the configured site hosts. Type names go through routeByType, which opens
 * a screen directly when a numeric id is given, or else sends a sign to the business server
 * through requestMeetingBySign. ResponseSubscriber turns the server reply into a ValueHolder and
 * hands it, on the main thread, to one of the nested Reporter callbacks, which navigates or stores
 * meeting data.
 */
package app.dispatch

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.base.thread.ErrorSubscriber
import app.callback.Reporter
import app.calendar.EncryptedPrefs
import app.fm.model2.EmptyMessage
import app.log.LogFacade
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.net.interceptor.HttpClientFactory
import app.net.signature.SignatureApi
import app.net.signature.ValueHolder
import app.net.NetworkManager
import app.site.config.SiteConfig
import com.alibaba.fastjson.JSONObject
import com.selmetix.lib.messagechannel.processor.MessageChannel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody

object UriRouter {

    /**
     * Returns true once some stage has taken the link, and false for empty input or when no stage
     * matches. The source is trimmed before parsing, so surrounding whitespace does not affect
     * matching.
     */
    fun jump(source: String, context: Context): Boolean {

        if (TextUtils.isEmpty(source)) {
            return false
        }
        val uriString = source.trim()

        LogFacade.error("Router jump: $uriString")

        val uri = Uri.parse(uriString)

        // Route by the "type" query parameter
        val queryType = if (uri.isHierarchical) uri.getQueryParameter("type") else null

        // All query parameters are copied into the map, one value per name, and Uri decodes them.
        // If routeByType returns false, which it does only for an unknown type, control falls
        // through to the path stage instead of stopping.
        if (!queryType.isNullOrEmpty()) {
            val queryMap = HashMap<String, String>()
            val queryParameterNames = uri.queryParameterNames
            if (queryParameterNames != null) {
                for (key in queryParameterNames) {
                    val value = uri.getQueryParameter(key) ?: continue
                    queryMap[key] = value
                }
            }

            if (routeByType(uriString, queryType, queryMap, context)) {
                return true
            }
        }

        // Route by path prefix
        val path = uri.path
        LogFacade.warn("Router path: $path")
        if (!path.isNullOrEmpty()) {
            var exit = false

            // Prefixes match case-insensitively. Any match ends jump with true, even though the
            // sign lookup runs asynchronously and may open nothing. For example, the path
            // "/sl/abc&x=1" gives the sign "abc".
            when {
                path.startsWith("/l/", true) -> {
                    val content = extractPathValue(path, "/l/")
                    // getQueryValue scans the path itself for key=value pieces joined by "&". For
                    // "/l/abc&page_source=push" it yields "push", and it yields "" when the piece
                    // is absent.
                    val source = getQueryValue(path, "page_source")
                    requestMeetingBySign(content, ItemActionCallback(context, source))
                    exit = true
                }
                path.startsWith("/m/", true) -> {
                    // An id is taken from the path the same way and is "" when missing; the second
                    // argument is always empty.
                    val id = getQueryValue(path, "id")
                    val navigator =
                        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator()
                    navigator.joinWithCode(context, id, "")
                    exit = true
                }
                path.startsWith("/c/", true) -> {
                    val content = extractPathValue(path, "/c/")
                    requestMeetingBySign(content, OpenRecordCallback(context))
                    exit = true
                }
                path.startsWith("/sl/", true) -> {
                    val content = extractPathValue(path, "/sl/")
                    requestMeetingBySign(content, ShortLinkCallback(context))
                    exit = true
                }
            }
            if (exit) {
                return true
            }
        }

        // Route by the text after the first "/"
        val fullUri = uri.toString()
        // For example, for the relative link "x/columnDetail?columnId=5" the index is 1, detail is
        // "columnDetail?columnId=5", the type is "columnDetail" and the map holds columnId=5.
        val index = fullUri.indexOf("/", startIndex = 0, ignoreCase = false)
        LogFacade.warn("Router index: $index")
        var detail: String
        var matched = if (index >= 0 && index < fullUri.length) {
            detail = fullUri.substring(index + 1)
            LogFacade.warn("Router detail: $detail")

            if (detail.contains("?")) {
                // Only the text between the first and second "?" is read as the query. Unlike the
                // first stage, values here are not URL-decoded.
                val array = detail.split("?")
                val type = array[0]

                val kvs = array[1].split("&")
                LogFacade.warn("Router kvs: $kvs")

                val map = HashMap<String, String>()
                for (kv in kvs) {
                    val strings = kv.split("=")
                    // Pieces without exactly one "=" are dropped, so "a=1&b&c=2=3" keeps only a=1.
                    if (strings.size == 2) {
                        map[strings[0]] = strings[1]
                    }
                }
                // The whole URI string is passed as url; among the types, only ALICEMEETING reads
                // it.
                routeByType(fullUri, type, map, context)
            } else {
                val type = detail
                val map = emptyMap<String, String>()
                routeByType(fullUri, type, map, context)
            }
        } else {
            false
        }
        if (matched) {
            return true
        }

        // Links on the app's own hosts open in a web page
        if (!(uriString.startsWith(SiteConfig.getEnvBaseUrl()) || uriString.startsWith(
                SiteConfig.getFileBaseUrl()
            ))
        ) {
            // Links outside both configured base URLs end with false here.
            return false
        }
        val navigator =
            NavigatorProvider.InstanceHolder.instance.getShareNavigator()
        val bundle = Bundle()
        // The page receives the full trimmed link, with an empty title and the header shown.
        bundle.putString("stock_commom_url", uriString)
        bundle.putString("fragment_head_title", "")
        bundle.putBoolean("has_fragment_head", true)
        navigator.openWebPage(context, bundle)
        return true
    }

    /**
     * Forwards the number decoded from the server reply to callback. When callback is null, the
     * reply is dropped.
     */
    class ResponseSubscriber(private val callback: Reporter<ValueHolder>?) : ErrorSubscriber<Any>() {

        override fun onNext(t: Any) {
            val entity = t as ResponseBody<String>
            // Only code 0 reaches the callback; any other code ends here without calling it.
            if (entity.code == 0) {

                val valueHolder = ValueHolder()
                // The value is set only when data is non-empty, all digits and parses as an Int.
                // Otherwise, for example "12a", or "99999999999" whose toInt throws, the holder is
                // still passed on, holding whatever value ValueHolder starts with.
                if (!TextUtils.isEmpty(entity.data) && TextUtils.isDigitsOnly(entity.data)) {
                    try {
                        val value = entity.data!!.toInt()
                        valueHolder.value = value
                    } catch (e: Exception) {

                    }
                }

                callback?.call(valueHolder)
            }
        }

    }

    fun requestMeetingBySign(sign: String, callback: Reporter<ValueHolder>?) {
        // A new client is built per call. Retrofit requires a base URL ending in "/", hence the
        // appended slash. Converters are tried in the order added, so NullOnEmptyConverterFactory
        // gets first pick.
        val requestFactory = Retrofit.Builder()
            .client(HttpClientFactory.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(SignatureApi::class.java)
        // The request runs on the io scheduler and its reply is observed on the Android main
        // thread, so the callbacks can start UI navigation directly.
        requestFactory.decodeSignature(sign)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ResponseSubscriber(
                    callback
                )
            )
    }

    /**
     * Returns the text after prefix up to the first "&". Callers have already matched the prefix,
     * so only its length matters here; a path equal to the prefix gives "".
     */
    fun extractPathValue(path: String, prefix: String): String {
        var content = path.substring(prefix.length)
        LogFacade.warn("Router content: $content")
        if (content.contains("&")) {
            val ps = content.split("&")
            LogFacade.warn("Router ps: $ps")
            content = ps[0]
        }
        return content
    }

    fun getQueryValue(path: String, key: String): String {
        val map = mutableMapOf<String, String>()

        // Pieces without "=" or with more than one are skipped, and a later duplicate key
        // overwrites an earlier one.
        val parameters = path.split("&")
        for (parameter in parameters) {
            if (parameter.contains("=")) {
                val ps = parameter.split("=")
                if (ps.size == 2) {
                    map[ps[0]] = ps[1]
                }
            }
        }
        return map[key] ?: ""
    }

    /**
     * Returns true for every listed type, even when the needed parameters are missing and nothing
     * opens. Only an unknown type returns false, which lets jump try its next stage. Uppercasing
     * with Locale.ROOT makes "columnDetail" and "COLUMNDETAIL" match the same branch.
     */
    fun routeByType(
        url: String,
        type: String,
        map: Map<String, String>,
        context: Context
    ): Boolean {

        when (type.uppercase(Locale.ROOT)) {

            "COLUMNDETAIL" -> {
                val columnId = map["columnId"]
                // A numeric id opens the screen at once. toIntOrNull rejects digit strings too
                // long for Int, such as "3000000000", and those fall through to the sign lookups.
                if (!TextUtils.isEmpty(columnId) && TextUtils.isDigitsOnly(columnId) && columnId!!.toIntOrNull() != null) {
                    openColumnDetail(context, columnId!!.toInt())
                    return true
                }
                // columnSign is tried before sign. Both end at openColumnDetail, through different
                // callbacks.
                val columnSign = map["columnSign"]
                if (!columnSign.isNullOrEmpty()) {
                    requestMeetingBySign(columnSign, ColumnDetailCallback(context))
                    return true
                }
                val sign = map["sign"]
                if (!sign.isNullOrEmpty()) {
                    requestMeetingBySign(sign, ColumnSignDetailCallback(context))
                }
                return true
            }

            "SPEAKERDETAIL" -> {
                val speakerId = map["speakerId"]
                // Same id check as above; a speakerSign lookup is the only fallback.
                if (!TextUtils.isEmpty(speakerId) && TextUtils.isDigitsOnly(speakerId) && speakerId!!.toIntOrNull() != null) {
                    val navigator =
                        NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                    navigator.openFamousSpeakerDetail(context, speakerId!!.toInt())
                    return true
                }
                val speakerSign = map["speakerSign"]
                if (!speakerSign.isNullOrEmpty()) {
                    requestMeetingBySign(speakerSign, SpeakerDetailCallback(context))
                }
                return true
            }

            "LIVEHOME" -> {
                // LIVEHOME and HOME are claimed without opening anything, which stops jump from
                // trying later stages.
                return true
            }

            "AMTG" -> {
                val navigator =
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                navigator.openAlptMain(context)
                return true
            }

            "HOME" -> {
                return true
            }

            "LISTENPOINT" -> {
                val navigator =
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                // AMTG and LISTENPOINT open the same screen.
                navigator.openAlptMain(context)
                return true
            }

            "JOINLIVE", "LIVEROOM" -> {
                val liveId = map["liveId"]
                // page_source is optional and is passed through as null when absent, both to the
                // direct open and to ItemActionCallback.
                val source = map["page_source"]
                if (!TextUtils.isEmpty(liveId) && TextUtils.isDigitsOnly(liveId) && liveId!!.toIntOrNull() != null) {
                    val navigator =
                        NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                    navigator.openLiveDetailWithSource(context, liveId!!.toInt(), source)
                    return true
                }
                var liveSign = map["liveSign"]
                // The sign key is consulted only when liveSign is absent entirely; an empty
                // liveSign stops the lookup.
                if (liveSign == null) {
                    liveSign = map["sign"]
                }
                if (!liveSign.isNullOrEmpty()) {
                    requestMeetingBySign(liveSign, ItemActionCallback(context, source))
                }
                return true
            }

            "JOINLIVEBYSIGN" -> {
                var liveSign = map["liveSign"]
                if (liveSign == null) {
                    liveSign = map["sign"]
                }
                val source = map["page_source"]
                if (!liveSign.isNullOrEmpty()) {
                    requestMeetingBySign(liveSign, ItemActionCallback(context, source))
                }
                return true
            }

            "JOINMEETING" -> {
                val joinCode = map["joinCode"]
                // Without sign, nothing is requested. joinCode may be null and is stored as null
                // by JoinMeetingCallback.
                val sign = map["sign"] ?: return true
                requestMeetingBySign(sign, JoinMeetingCallback(joinCode, sign))
                return true
            }

            "USERAUTH" -> {
                NavigatorProvider.InstanceHolder.instance.getMainNavigator().openInstitutionCertificate(context, false, null)
                return true
            }

            "ANCHORAUTH" -> {
                NavigatorProvider.InstanceHolder.instance.getMainNavigator().openAnchorCertificate(context)
                return true
            }

            "ANCHORDETAIL" -> {
                val anchorId = map["anchorId"]
                if (!TextUtils.isEmpty(anchorId) && TextUtils.isDigitsOnly(anchorId) && anchorId!!.toIntOrNull() != null) {
                    val navigator =
                        NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                    navigator.openAnchorInst(context, anchorId!!.toInt(), false)
                    return true
                }
                val anchorSign = map["anchorSign"]
                if (!anchorSign.isNullOrEmpty()) {
                    requestMeetingBySign(anchorSign, AnchorDetailCallback(context))
                }
                return true
            }

            "ALICEMEETING" -> {
                val navigator =
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator()
                // This branch receives the full link string rather than parsed parameters.
                navigator.openAliceMeeting(context, url)
                return true
            }

            "SURVEYDETAIL" -> {
                val activityId = map["activityId"]
                if (!TextUtils.isEmpty(activityId) && TextUtils.isDigitsOnly(activityId) && activityId!!.toIntOrNull() != null) {
                    val navigator =
                        NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                    navigator.openResearchEntityDetail(context, activityId!!.toInt())
                    return true
                }
                // Without surveySign nothing happens, yet the type still counts as handled.
                val surveySign = map["surveySign"] ?: return true
                requestMeetingBySign(surveySign, SurveyDetailCallback(context))
                return true
            }

            "SURVEYSIGNUP" -> {
                val activityId = map["activityId"]
                if (!TextUtils.isEmpty(activityId) && TextUtils.isDigitsOnly(activityId) && activityId!!.toIntOrNull() != null) {
                    val navigator =
                        NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                    navigator.openResearchSignUpPage(context, activityId!!.toInt())
                    return true
                }
                // Mirrors SURVEYDETAIL but opens the sign-up page, both directly and through
                // SurveySignUpCallback.
                val surveySign = map["surveySign"] ?: return true
                requestMeetingBySign(surveySign, SurveySignUpCallback(context))
                return true
            }

            else -> {
                // Returning false here lets jump continue with its next stage.
                LogFacade.warn("Router jump by type unknown type: $type")
                return false
            }
        }

    }

    /**
     * Builds the Bundle that both the direct id path and the two column callbacks use, with an
     * empty addTime.
     */
    fun openColumnDetail(context: Context, id: Int) {
        val bundle = Bundle()
        bundle.putInt("id", id)
        bundle.putString("addTime", "")
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openColumnDetail(context, bundle)
    }

    /**
     * Serves the plain sign parameter of COLUMNDETAIL and opens the same screen as
     * ColumnDetailCallback.
     */
    class ColumnSignDetailCallback(private val context: Context) : Reporter<ValueHolder> {

        override fun call(t: ValueHolder) {
            val columnId = t.value
            openColumnDetail(context, columnId)
        }
    }

    class SurveySignUpCallback(private val context: Context) : Reporter<ValueHolder> {

        /**
         * A null holder is ignored; otherwise its value is used as the activity id.
         */
        override fun call(t: ValueHolder?) {
            t ?: return
            val value = t.value
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openResearchSignUpPage(context, value)
        }
    }

    class SurveyDetailCallback(private val context: Context) : Reporter<ValueHolder> {

        /**
         * A null holder is ignored; otherwise its value opens the survey detail screen.
         */
        override fun call(t: ValueHolder?) {
            t ?: return
            val activityId = t.value
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openResearchEntityDetail(context, activityId)
        }
    }

    class ColumnDetailCallback(private val context: Context) : Reporter<ValueHolder> {

        override fun call(t: ValueHolder) {
            val columnId = t.value
            openColumnDetail(context, columnId)
        }
    }

    class SpeakerDetailCallback(private val context: Context) : Reporter<ValueHolder> {

        /**
         * A null holder is ignored; otherwise its value opens the speaker detail screen.
         */
        override fun call(t: ValueHolder?) {
            t ?: return
            val speakerId = t.value
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openFamousSpeakerDetail(context, speakerId)
        }
    }

    class JoinMeetingCallback(private val joinCode: String?, private val sign: String) :
        Reporter<ValueHolder> {

        /**
         * Opens no screen. It saves joinCode, sign and the resolved meetingId as one JSON string,
         * then signals listeners.
         */
        override fun call(t: ValueHolder) {

            val meeting = JSONObject()
            meeting["joinCode"] = joinCode
            meeting["sign"] = sign
            meeting["meetingId"] = t.value

            // The entry is written before the message is posted, so a receiver of the message that
            // reads schedule_meeting finds the new meeting.
            EncryptedPrefs.InstanceHolder.instance.putString("schedule_meeting", meeting.toString())

            MessageChannel.getDefault()
                .post(EmptyMessage())

        }

    }

    class AnchorDetailCallback(private val context: Context) : Reporter<ValueHolder> {

        /**
         * The resolved number is used as the anchor id, with the same false flag as the direct
         * ANCHORDETAIL path.
         */
        override fun call(t: ValueHolder) {
            val anchorId = t.value
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openAnchorInst(context, anchorId, false)
        }

    }

}
