/*
 * Static helpers on a stateless object, exported to Java callers through @JvmStatic. They cover
 * string assembly on StringBuilder and plain concatenation, logging and event reporting, view and
 * ViewModel lookups, simple float arithmetic, and a chain of Retrofit setup steps. In that chain
 * each step's return type is a parameter of the next: createRequestFactory, then
 * addAndCreateHandler, then addAndBuildClient, then addAndFetchResult. Each step adds the previous
 * factory to a caller-owned list. The builder must have its base URL set before the last step
 * builds it. The object keeps no fields, so no helper depends on another having run, except
 * through the builders and lists that callers pass in.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.parser.JSONLexerBase
import com.alibaba.fastjson.parser.JSONScanner
import com.blankj.utilcode.util.RomUtils
import com.tencent.thumbplayer.tcmedia.core.downloadproxy.utils.TPDLProxyLog
import com.selmetix.lib.pui.toast.PUIToast

import app.log2.CollectionUtils2
import app.store.ResourceHelper
import app.store.TaskExecutor
import app.site.config.SiteConfig
import app.startup.DependencyInitializer
import app.account.verify.VerifyState
import app.login.callback2.SingleEventLiveData
import app.login.session.LogMessageTask
import app.cache.ActionReporter
import app.base.thread.SchedulerTransformer
import app.http.ResponseUnwrapOperator
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import web.converter.primitive.PrimitiveConverterFactory
import rtc.api.netservice.ResponseBody
import retrofit2.Retrofit

import java.lang.reflect.Type
import java.util.HashMap
import java.util.HashSet
import java.util.Objects

import kotlin.jvm.internal.Ref

import io.reactivex.Observable
import io.reactivex.Scheduler

import okhttp3.Call

object AppUtils2 {

/**
 * The builder is changed in place, and the whole of its contents is returned, not only the new
 * parts. For example, a builder holding "id=" with 7 and ';' gives "id=7;".
 */
@JvmStatic fun appendIntChar(builder: StringBuilder, part1: Int, part2: Char): String =
    builder.append(part1).append(part2).toString()

@JvmStatic fun appendIntString(builder: StringBuilder, part1: Int, part2: String): String =
    builder.append(part1).append(part2).toString()

@JvmStatic fun appendStringChar(builder: StringBuilder, part1: String, part2: Char): String =
    builder.append(part1).append(part2).toString()

@JvmStatic fun appendStringTwoChars(builder: StringBuilder, part1: String, part2: Char, part3: Char): String =
    builder.append(part1).append(part2).append(part3).toString()

@JvmStatic fun appendTwoStrings(builder: StringBuilder, part1: String, part2: String): String =
    builder.append(part1).append(part2).toString()

@JvmStatic fun appendThreeStrings(builder: StringBuilder, part1: String, part2: String, part3: String): String =
    builder.append(part1).append(part2).append(part3).toString()

/**
 * When the throwable has no message, StringBuilder appends the text "null".
 */
@JvmStatic fun appendErrorMessage(error: Throwable, builder: StringBuilder): String =
    builder.append(error.message).toString()

/**
 * Returns the full request URL from OkHttp's HttpUrl, with scheme, host, path and query.
 */
@JvmStatic fun requestUrl(call: Call): String = call.request().url.toString()

/**
 * For example, value 15, oldMin 10, oldRange 5 and newMin 2 give (15-10)/5+2 = 3. An oldRange of 0
 * yields Infinity or NaN, because this is float division.
 */
@JvmStatic fun scaleWithOffset(value: Float, oldMin: Float, oldRange: Float, newMin: Float): Float =
    (value - oldMin) / oldRange + newMin

@JvmStatic fun newBuilderWith(text: String): StringBuilder = StringBuilder().append(text)

@JvmStatic fun buildStringIntString(part1: String, part2: Int, part3: String): StringBuilder =
    StringBuilder().append(part1).append(part2).append(part3)

@JvmStatic fun buildStringMixedFive(part1: String, part2: Int, part3: String, part4: Int, part5: String): StringBuilder =
    StringBuilder().append(part1).append(part2).append(part3).append(part4).append(part5)

/**
 * Seeding the builder through the constructor gives the same text as appending part1 to an empty
 * builder.
 */
@JvmStatic fun buildStringLong(part1: String, part2: Long, part3: String): StringBuilder =
    StringBuilder(part1).append(part2).append(part3)

@JvmStatic fun concatTwoStrings(part1: String, part2: String): StringBuilder =
    StringBuilder().append(part1).append(part2)

@JvmStatic fun concatThreeStrings(part1: String, part2: String, part3: String): StringBuilder =
    StringBuilder().append(part1).append(part2).append(part3)

@JvmStatic fun concatFiveStrings(part1: String, part2: String, part3: String, part4: String, part5: String): StringBuilder =
    StringBuilder().append(part1).append(part2).append(part3).append(part4).append(part5)

/**
 * The map is a fresh, mutable HashMap holding exactly one entry.
 */
@JvmStatic fun newSingleEntryMap(key: String, value: String): HashMap<String, String> =
    HashMap<String, String>().apply { put(key, value) }

/**
 * The value goes only to CollectionUtils2.checkResult. The returned ref is new and its element
 * starts at 0.
 */
@JvmStatic fun newIntRef(value: Any?): Ref.IntRef {
    CollectionUtils2.checkResult(value)
    return Ref.IntRef()
}

/**
 * The returned ObjectRef is new and its element starts at null.
 */
@JvmStatic fun newObjectRef(value: Any?): Ref.ObjectRef<Any?> {
    CollectionUtils2.checkResult(value)
    return Ref.ObjectRef()
}

/**
 * For example, slope 2, xValue 3, intercept 10 and divisor 4 give (10-2*3)/4 = 1.
 */
@JvmStatic fun solveLinear(slope: Float, xValue: Float, intercept: Float, divisor: Float): Float =
    (intercept - slope * xValue) / divisor

/**
 * Starts the Retrofit chain with an empty builder. It has no base URL until createRequestFactory
 * sets one.
 */
@JvmStatic fun createBuilder(scheme: Class<*>, path: String): Retrofit.Builder = Retrofit.Builder()

/**
 * The base URL is SiteConfig's base URL followed by path. Retrofit rejects a base URL whose path
 * does not end in '/'. If allowNullBody is true, the adapter factory runs calls asynchronously;
 * otherwise it subscribes them on the given Scheduler.
 */
@JvmStatic fun createRequestFactory(ref: DependencyInitializer.NoopCallback, path: String, builder: Retrofit.Builder, baseUrl: Scheduler, allowNullBody: Boolean): RxJava2CallAdapterFactory {
    Objects.requireNonNull(ref)
    builder.baseUrl(SiteConfig.getBaseUrl() + path)
    return if (allowNullBody) RxJava2CallAdapterFactory.createAsync() else RxJava2CallAdapterFactory.createWithScheduler(baseUrl)
}

/**
 * Puts the previous step's factory into the list and registers the shared JsonConverterFactory on
 * the builder. It returns a new PrimitiveConverterFactory for addAndFetchResult.
 */
@JvmStatic fun addAndBuildClient(list: MutableList<Any>, defaultFactory: NullOnEmptyConverterFactory, jsonBuilder: Retrofit.Builder): PrimitiveConverterFactory {
    list.add(defaultFactory)
    jsonBuilder.addConverterFactory(JsonConverterFactory.getInstance())
    return PrimitiveConverterFactory()
}

/**
 * Puts the call adapter factory into the list and hands back a new NullOnEmptyConverterFactory for
 * addAndBuildClient.
 */
@JvmStatic fun addAndCreateHandler(list: MutableList<Any>, requestFactory: RxJava2CallAdapterFactory): NullOnEmptyConverterFactory {
    list.add(requestFactory)
    return NullOnEmptyConverterFactory()
}

/**
 * The message is set before posting. postValue delivers on the main thread later, so an observer
 * reading the same VerifyState sees the new message.
 */
@JvmStatic fun setResultValue(resId: Int, verifyState: VerifyState, liveData: SingleEventLiveData<VerifyState>, resultState: VerifyState) {
    verifyState.responseMsg = ResourceHelper.getString(resId)
    liveData.postValue(resultState)
}

/**
 * The event is wrapped in a LogMessageTask and handed to TaskExecutor, not run on the calling
 * thread.
 */
@JvmStatic fun postEvent(category: Long, event: String) {
    TaskExecutor.execute(LogMessageTask(category, event))
}

/**
 * The position read is the sum of the three numbers; for example, index 2, offset 1 and
 * basePosition 10 read character 13.
 */
@JvmStatic fun lexerCharAtOffset(index: Int, offset: Int, basePosition: Int, lexer: JSONLexerBase): Char =
    lexer.charAt(index + offset + basePosition)

/**
 * The spread operator passes each array element as its own format argument, not the whole array as
 * one argument.
 */
@JvmStatic fun appendActivityString(activity: Activity, resId: Int, args: Array<Any?>, builder: StringBuilder, suffix: String) {
    builder.append(activity.getString(resId, *args)).append(suffix)
}

@JvmStatic fun scannerCharAtOffset(index: Int, offset: Int, basePosition: Int, scanner: JSONScanner): Char =
    scanner.charAt(index + offset + basePosition)

@JvmStatic fun appendContextString(context: Context, resId: Int, args: Array<Any?>, builder: StringBuilder, suffix: String) {
    builder.append(context.getString(resId, *args)).append(suffix)
}

/**
 * The factory is scoped to the host activity, so fragments of one activity share ViewModels.
 * requireActivity throws IllegalStateException when the fragment is detached.
 */
@JvmStatic fun getViewModelFactory(fragment: Fragment, nameSpace: String, typeName: String): ViewModelProvider.Factory =
    fragment.requireActivity().defaultViewModelProviderFactory

/**
 * The store is the activity's, so it outlives the fragment.
 */
@JvmStatic fun getViewModelStore(fragment: Fragment, nameSpace: String, typeName: String): ViewModelStore =
    fragment.requireActivity().viewModelStore

/**
 * The position text comes directly before the message; a null message shows as "null".
 */
@JvmStatic fun logException(error: Exception, position: String, tag: String) {
    app.log.LogFacade.errorWithTag(tag, position + error.message)
}

/**
 * The operator turns a stream of ResponseBody<E> into a stream of E.
 */
@JvmStatic fun <E : Any> withNewHandler(original: Observable<ResponseBody<E>>): Observable<E> = original.lift(ResponseUnwrapOperator<E>())

@JvmStatic fun createIntentWithExtra(context: Context, cls: Class<*>, key: String, value: Int): Intent =
    Intent(context, cls).apply { putExtra(key, value) }

/**
 * Applies SchedulerTransformer through compose, so the whole upstream is transformed at assembly
 * time.
 */
@JvmStatic fun <T : Any> withNewDefaultHandler(original: Observable<T>): Observable<T> = original.compose(SchedulerTransformer<T>())

/**
 * Throwable.toString gives the class name and the message. The whole builder contents then go to
 * k_2.b.
 */
@JvmStatic fun logAndReport(error: Exception, builder: StringBuilder) {
    builder.append(error.toString())
    com.geetest.onelogin.u.k_2.b(builder.toString())
}

/**
 * This is the last step. build() throws IllegalStateException when no base URL was set, and create
 * throws IllegalArgumentException unless defaultValue is an interface.
 */
@JvmStatic fun addAndFetchResult(list: MutableList<Any>, converterFactory: PrimitiveConverterFactory, jsonBuilder: Retrofit.Builder, typeName: String, defaultValue: Class<*>): Any? {
    list.add(converterFactory)
    return jsonBuilder.build().create(defaultValue)
}

/**
 * Same as logAndReport, plus the stack trace written to standard error.
 */
@JvmStatic fun logAndPrintStack(error: Exception, builder: StringBuilder) {
    builder.append(error.toString())
    com.geetest.onelogin.u.k_2.b(builder.toString())
    error.printStackTrace()
}

/**
 * Trims every char up to ' ', as Java's String.trim does, so "\tab \n" gives "ab".
 */
@JvmStatic fun getTrimmedText(input: EditText): String = input.text.toString().trim { it <= ' ' }

/**
 * Saves a one-entry map, currentTemplate to position, under mapName.
 */
@JvmStatic fun sendStatsMap(currentTemplate: String, position: String, mapName: String) {
    ActionReporter.saveAction(mapName, newSingleEntryMap(currentTemplate, position))
}

@JvmStatic fun appendExceptionLabel(element: RecyclerView, builder: StringBuilder): String =
    // RecyclerView.exceptionLabel() is package-private; this is the text it gives.
    builder.append(" ").append(element.toString()).append(", adapter:").append(element.adapter)
        .append(", layout:").append(element.layoutManager).append(", context:").append(element.context).toString()

/**
 * The index stays appended to the builder after the toast is shown.
 */
@JvmStatic fun showToastFromBuilder(builder: StringBuilder, index: Int) {
    builder.append(index)
    PUIToast.showShortToast(builder.toString())
}

@JvmStatic fun appendClassName(cls: Class<*>, builder: StringBuilder): String = builder.append(cls.name).toString()

@JvmStatic fun appendIntTwoStrings(builder: StringBuilder, part1: Int, part2: String, part3: String) {
    builder.append(part1).append(part2).append(part3)
}

/**
 * For example, class Foo with "#" and "Ext" gives "Foo#FooExt".
 */
@JvmStatic fun appendSimpleNames(cls: Class<*>, builder: StringBuilder, separator: String, extraName: String): String =
    builder.append(cls.simpleName).append(separator).append(cls.simpleName).append(extraName).toString()

@JvmStatic fun appendStringCharString(builder: StringBuilder, part1: String, part2: Char, part3: String) {
    builder.append(part1).append(part2).append(part3)
}

@JvmStatic fun concatStringInt(part1: String, part2: Int): String = part1 + part2

/**
 * part2 is used as the tag, and the builder contents plus part1 form the message.
 */
@JvmStatic fun logBuilderContents(builder: StringBuilder, part1: String, part2: String) {
    builder.append(part1)
    app.log.LogFacade.errorWithTag(part2, builder.toString())
}

// index is a negative offset counted back from the end of the text
@JvmStatic fun charAtFromEnd(text: String, index: Int) = text[text.length + index]

/**
 * Returns nothing, unlike the append helpers above that return the builder's text.
 */
@JvmStatic fun appendThreeStringsTo(builder: StringBuilder, part1: String, part2: String, part3: String) {
    builder.append(part1).append(part2).append(part3)
}

@JvmStatic fun concatStringIntString(part1: String, part2: Int, part3: String): String = part1 + part2 + part3

@JvmStatic fun appendFourStrings(builder: StringBuilder, part1: String, part2: String, part3: String, part4: String) {
    builder.append(part1).append(part2).append(part3).append(part4)
}

@JvmStatic fun concatTwoIntsMixed(part1: String, part2: Int, part3: String, part4: Int): String =
    part1 + part2 + part3 + part4

/**
 * The message is the builder contents followed by the throwable's toString, logged with the given
 * tag, code and position.
 */
@JvmStatic fun logErrorWithTag(error: Throwable, builder: StringBuilder, tag: String, code: Int, position: String) {
    builder.append(error.toString())
    TPDLProxyLog.e(tag, code, position, builder.toString())
}

/**
 * Ints are rendered in decimal, so "a", 1, "b", 2 and "c" give "a1b2c".
 */
@JvmStatic fun concatFiveMixed(part1: String, part2: Int, part3: String, part4: Int, part5: String): String =
    part1 + part2 + part3 + part4 + part5

@JvmStatic fun getLayoutInflater(group: ViewGroup, typeName: String): LayoutInflater =
    LayoutInflater.from(group.context)

@JvmStatic fun concatStringLong(part1: String, part2: Long): String = part1 + part2

/**
 * HashSet drops duplicates, so four equal items grow the set by one at most.
 */
@JvmStatic fun addAllToSet(set: HashSet<String>, item1: String, item2: String, item3: String, item4: String) {
    set.add(item1)
    set.add(item2)
    set.add(item3)
    set.add(item4)
}

/**
 * The Uri is rendered through its toString.
 */
@JvmStatic fun concatStringUri(part1: String, uri: Uri): String = part1 + uri

/**
 * Boolean renders as "true" or "false" after the position text.
 */
@JvmStatic fun logBooleanValue(flag: Boolean, position: String, tag: String) {
    com.tencent.liteav.base.util.LiteavLog.i(tag, position.plus(flag))
}

/**
 * Uses Fragment.toString, which includes the class name and the fragment's identity.
 */
@JvmStatic fun concatStringFragment(part1: String, fragment: Fragment, part2: String): String =
    part1 + fragment + part2

/**
 * Whitespace-only text counts as empty, because the Kotlin trim removes all whitespace before the
 * check.
 */
@JvmStatic fun isTextEmpty(input: EditText, namespace: String): Boolean = TextUtils.isEmpty(input.text.trim())

/**
 * Class.toString adds a "class " or "interface " prefix, so String::class.java gives "class
 * java.lang.String".
 */
@JvmStatic fun concatStringClass(part1: String, cls: Class<*>): String = part1 + cls

/**
 * The comparison is case-sensitive against the ROM name from RomUtils.
 */
@JvmStatic fun isRomNameMatch(candidate: String): Boolean =
    candidate.equals(com.blankj.utilcode.util.RomUtils.getRomInfo().name)

/**
 * A null part2 is rendered as "null".
 */
@JvmStatic fun concatStringObject(part1: String, part2: Any?): String = part1 + part2

/**
 * Gives the same result as isRomNameMatch; both read RomUtils.getRomInfo().
 */
@JvmStatic fun isRomNameMatchUtil(candidate: String): Boolean =
    candidate.equals(RomUtils.getRomInfo().name)

@JvmStatic fun joinStrings(part1: String, part2: String): String = part1 + part2

/**
 * Views are cleared first, so anything the caller inflates into the group starts from an empty
 * layout.
 */
@JvmStatic fun clearAndGetInflater(group: LinearLayout): LayoutInflater {
    group.removeAllViews()
    return LayoutInflater.from(group.context)
}

@JvmStatic fun joinThreeStrings(part1: String, part2: String, part3: String): String = part1 + part2 + part3

/**
 * addRule(int) sets each verb with no sibling anchor. For example, 100, 50, ALIGN_PARENT_RIGHT and
 * CENTER_VERTICAL pin a 100x50 view to the right edge, centred vertically.
 */
@JvmStatic fun createRelativeLayoutParams(width: Int, height: Int, rule1: Int, rule2: Int): RelativeLayout.LayoutParams =
    RelativeLayout.LayoutParams(width, height).apply {
        addRule(rule1)
        addRule(rule2)
    }

/**
 * For example, (15-10)*2+1 = 11.
 */
@JvmStatic fun scaleMultiply(value: Float, subtract: Float, multiplier: Float, add: Float): Float =
    (value - subtract) * multiplier + add

@JvmStatic fun joinFiveStrings(part1: String, part2: String, part3: String, part4: String, part5: String): String =
    part1 + part2 + part3 + part4 + part5

@JvmStatic fun concatStringType(part1: String, part2: Type): String = part1 + part2

/**
 * The inflater uses the view's own context, so inflated views get that context's theme.
 */
@JvmStatic fun inflaterOf(view: android.view.View): LayoutInflater = LayoutInflater.from(view.context)

/**
 * The device named to the session login, e.g. "Xiaomi MI 9".
 */
@JvmStatic fun getLoginDevice(): String = com.blankj.utilcode.util.DeviceUtils.getModel()

/**
 * The device's Android id, "" when it has none.
 */
@JvmStatic fun getDeviceId(context: Context): String =
    android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID) ?: ""

/**
 * RelativeLayout params of the given size with two rules, e.g. ALIGN_PARENT_LEFT and ALIGN_PARENT_TOP.
 */
@JvmStatic fun createLayoutParams(width: Int, height: Int, rule1: Int, rule2: Int): RelativeLayout.LayoutParams =
    RelativeLayout.LayoutParams(width, height).apply {
        // Giving the same verb twice leaves a single rule, because the later call overwrites the
        // earlier one.
        addRule(rule1)
        addRule(rule2)
    }
}
