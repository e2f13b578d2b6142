/*
 * Shows a report form for a live room or a meeting, checks the chosen reason and any details, and
 * posts the complaint to the business server. The relation type, relation id and full-screen flag
 * come from the arguments that newInstance puts in a Bundle, and they are read lazily. onCreate
 * leaves the screen when the type or id is 0. onViewCreated wires the title bar, the reason radio
 * group (which writes reasonType) and the submit button. submitReport reads reasonType and the
 * details field from the view it is given, builds a Retrofit client for that call, and subscribes
 * with listener objects that receive this fragment.
 */
package com.selmetix.lib.active.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.net.client.OkHttpClientProvider
import app.base.thread.SchedulerTransformer as Io_Main
import app.cache.ActionReporter
import app.common.CommonUtils
import com.selmetix.lib.active.R
import app.log.LogFacade
import app.report.ComplainApi
import app.report.ReportConsumer
import app.report.ReportDismissRunnable
import app.report.ReportFinishRunnable
import app.report.ReportRefreshConsumer
import app.report.ReportSubmitListener
import app.report.ReportSubmitObserver
import app.report.ReportViewClickListener
import app.paging.FullContentFragment
import com.selmetix.lib.pui.TitleBar
import com.selmetix.lib.pui.toast.PUIToast
import app.net.NetworkManager
import kotlin.math.absoluteValue
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * 新建举报
 */
class ReportFragment : FullContentFragment() {

    /**
     * Falls back to DEFAULT_VALUE when there are no arguments. A missing key also gives 0, because
     * Bundle.getInt defaults to 0, so both cases compare equal to DEFAULT_VALUE.
     */
    private val relationType by lazy { arguments?.getInt(EXT_DATA_RELATION_TYPE) ?: DEFAULT_VALUE }
    private val relationId by lazy { arguments?.getInt(EXT_DATA_RELATION_ID) ?: DEFAULT_VALUE }
    private val isFullScreen by lazy { arguments?.getBoolean(EXT_DATA_IS_FULL_SCREEN) ?: false }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogFacade.d(
            "W3C/ReportFragment",
            "onCreate relationType:${relationType}, relationId:${relationId}"
        )
        // A type or id of 0 counts as unusable, so the fragment asks to leave the back stack. For
        // example, relationType 2 with relationId 0 still pops.
        if (relationType == DEFAULT_VALUE || relationId == DEFAULT_VALUE) {
            popBackStackIfPossible()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.lib_active_fragment_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isFullScreen) {
            // Root insets are only available once the view is attached, so they are applied now if
            // it is already attached and otherwise on its first attach.
            if (view.isAttachedToWindow) {
                applyWindowInsets(view)
            } else {
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The listener is removed first so the insets are applied once, even if
                        // the view is later detached and attached again.
                        view.removeOnAttachStateChangeListener(this)
                        applyWindowInsets(v)
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }

        }
        val titleBar = view.findViewById<TitleBar?>(R.id.titleBar)
        titleBar?.setIconBackOnclickListener({
            popBackStackIfPossible()
        })

        val rgTitle = view.findViewById<RadioGroup?>(R.id.rgType)
        // Maps the four radio buttons to reason codes 0 to 3. Any other id resets reasonType to
        // -1, which submitReport rejects.
        rgTitle?.setOnCheckedChangeListener { rg, id ->
            reasonType = when (id) {
                R.id.rbOne -> 0
                R.id.rbTwo -> 1
                R.id.rbThree -> 2
                R.id.rbFour -> 3
                else -> -1
            }
        }
        view.findViewById<Button?>(R.id.btn_submit)?.setOnClickListener(ReportViewClickListener(this, view))
    }

    private fun applyWindowInsets(view: View) {
        ViewCompat.getRootWindowInsets(view)?.let { rootWindowInsets ->
            val statusBarInset =
                rootWindowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Takes the absolute difference of the bar's bottom and top insets. For example, top
            // 63 and bottom 0 gives 63.
            val statusBarHeight = (statusBarInset.bottom - statusBarInset.top).absoluteValue

            LogFacade.d("W3C/ReportFragment", "statusBarHeight: $statusBarHeight")

            val navigationBarInset =
                rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val naviBarHeight =
                (navigationBarInset.bottom - navigationBarInset.top).absoluteValue

            LogFacade.d("W3C/ReportFragment", "naviBarHeight: $naviBarHeight")

            // Pads the main container by the status bar height at the top and the navigation bar
            // height at the bottom.
            this.view?.findViewById<RelativeLayout?>(R.id.report_main_container)?.setPadding(
                0,
                statusBarHeight,
                0,
                naviBarHeight
            )
        }
    }


    @JvmField
    var reasonType = -1;
    /**
     * The view passed in must contain etDetails, since the details are read from it. A relation
     * type other than 1 or 2 passes validation but sends nothing.
     */
    fun submitReport(view: View) {
        if (reasonType == -1) {
            PUIToast.showShortToast(getString(R.string.live_report_label))
            return
        }
        var detailText = ""
        // Only reasons 0 and 3 require text; for 1 and 2 the description is sent as an empty
        // string. For example, reason 3 with "   " trims to empty and shows the input toast.
        if (reasonType == 0 || reasonType == 3) {
            detailText = view.findViewById<EditText>(R.id.etDetails).text.toString()
            if (detailText.trim().isEmpty()) {
                PUIToast.showShortToast(getString(R.string.live_report_input_note))
                return
            }
        }
        LogFacade.d(
            "W3C/ReportFragment",
            "reasonType = $reasonType   detailText=$detailText"
        );

        when (relationType) {
            // live room
            2 -> {
                val liveId: Int = relationId
                // Only the live branch records a user action before sending the request.
                ActionReporter.reportAction(
                    "922603190192",
                    mapOf("Page" to "\u8def\u6f14-\u66f4\u591a-\u4e3e\u62a5-\u63d0\u4ea4")
                )
                // A new Retrofit instance is built on every submit. The "/" is appended because
                // Retrofit rejects a base URL that does not end in a slash. Retrofit tries
                // converter factories in the order they are added, so NullOnEmptyConverterFactory
                // is asked before the JSON and scalar converters.
                val queryInfo = Retrofit.Builder()
                    .client(OkHttpClientProvider.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(ComplainApi::class.java)
                    .addLiveComplain(
                        mapOf<String, Any>(
                            "description" to detailText,
                            "liveId" to liveId,
                            "type" to reasonType,
                        )
                    )
                    .compose(Io_Main())
                    .doOnSubscribe(ReportRefreshConsumer(this))
                    .doFinally(ReportDismissRunnable(this))
                    .subscribeWith(ReportSubmitListener(this))

                // subscribeWith returns the subscriber itself, and that subscriber is registered
                // with CommonUtils under this fragment.
                CommonUtils.addDisposable(queryInfo, this)

            }

            // meeting
            1 -> {

                val meetingId: Int = relationId
                // Uses the same client setup as the live branch, but calls addMeetingComplain with
                // a meetingId key and uses the meeting-specific consumer, finish runnable and
                // observer.
                val queryInfo = Retrofit.Builder()
                    .client(OkHttpClientProvider.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(ComplainApi::class.java)
                    .addMeetingComplain(
                        mapOf<String, Any>(
                            "description" to detailText,
                            "meetingId" to meetingId,
                            "type" to reasonType,
                        )
                    )
                    .compose(Io_Main())
                    .doOnSubscribe(ReportConsumer(this))
                    .doFinally(ReportFinishRunnable(this))
                    .subscribeWith(ReportSubmitObserver(this))


                CommonUtils.addDisposable(queryInfo, this)

            }
        }
    }


    companion object {
        /**
         * Marks an absent relation type or id; onCreate checks for it.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun newInstance(
            relationType: Int,
            relationId: Int,
            isFullScreen: Boolean
        ): ReportFragment {

            // Values go into the arguments Bundle because Android restores fragment arguments when
            // it recreates a fragment through its no-argument constructor.
            val fragment = ReportFragment()
            val args = Bundle();
            args.putInt(EXT_DATA_RELATION_TYPE, relationType)
            args.putInt(EXT_DATA_RELATION_ID, relationId)
            args.putBoolean(EXT_DATA_IS_FULL_SCREEN, isFullScreen)
            fragment.arguments = args;
            return fragment
        }


        const val EXT_DATA_RELATION_TYPE = "relation_type"
        const val EXT_DATA_RELATION_ID = "relation_id"
        const val EXT_DATA_IS_FULL_SCREEN = "is_full_screen"
    }

}
