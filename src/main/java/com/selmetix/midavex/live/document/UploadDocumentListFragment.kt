/*
 * Shows a live session's document list in a RecyclerView and lets the user pick and upload another
 * file. onViewCreated binds the views, styles the empty view, wires the click listeners and the
 * empty-state observer, and then calls loadData. loadData fills the adapter from a network request
 * when liveId is positive, or else from the file beans passed in the arguments. A picked file
 * comes back through onNewIntent, which hands its Uri to the lazily built FilePicker. The picker's
 * callback toggles the host's loading indicator and, on success, appends the uploaded file to the
 * adapter on the main thread.
 */
package com.selmetix.midavex.live.document

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.thread.ErrorSubscriber
import app.net.ResponseTransform
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.cache.ActionReporter
import app.live.document.EmptyStateObserver
import app.live.document.FileDeleteClickListener
import app.live.document.UploadClickListener
import app.live.document.UploadDocumentClickListener
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SizeUtils
import app.common.collect
import app.clock.IntentReceiver
import app.paging.LoadingView
import com.selmetix.lib.messagechannel.event.DocumentMessage
import com.selmetix.lib.pui.widget.SimpleEmptyView
import app.log.LogFacade
import com.selmetix.midavex.live.R
import live.document.api.LiveFileApi
import live.document.pick.FilePicker
import com.selmetix.midavex.live.document.widget.DocumentListAdapter
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.live.room.api.data.LiveConvertedLive
import live.room.summary.ItemSpacingDecoration
import app.net.NetworkManager
import java.net.URLDecoder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class UploadDocumentListFragment : BaseFragment(), IntentReceiver {

    companion object {
        const val DEFAULT_INT = 0
        /**
         * Despite its name, this does not finish the activity; it only dismisses the second
         * loading indicator, and only when the host activity implements LoadingView.
         */
        fun closeParentActivity(fragment: UploadDocumentListFragment) {
            (fragment.mActivity as? LoadingView)?.dismissLoading2()
        }
    }

    /**
     * Without arguments or a "liveId" entry this is 0, which sends loadData down the local-file
     * branch instead of the network one.
     */
    val liveId: Int by lazy {
        arguments?.getInt("liveId") ?: 0
    }
    /**
     * requireActivity throws if this is first read while the fragment is detached; after the first
     * read the activity is cached.
     */
    val mActivity by lazy { requireActivity() }
    lateinit var recyclerView: RecyclerView
    lateinit var tvUpload: TextView
    lateinit var emptyView: SimpleEmptyView
    val adapter: DocumentListAdapter by lazy {
        DocumentListAdapter(requireContext())
    }
    /**
     * A missing "datas" entry yields an empty list, so loadData then leaves the adapter untouched.
     */
    val files: ArrayList<DocumentMessage.FileBean> by lazy {
        arguments?.getParcelableArrayList<DocumentMessage.FileBean>("datas") ?: arrayListOf()
    }
    val picker by lazy {
        // Created on first access, so the first picked Uri that reaches onNewIntent builds the
        // picker.
        FilePicker(mActivity, liveId, 3).apply {
            callback = object : FilePicker.FilePickerCallback {
                // Answers false for every path.
                override fun isFileConverted(filePath: String): Boolean {
                    return false
                }

                override fun setUploading(uploading: Boolean) {
                    if (uploading) {
                        (mActivity as? LoadingView)?.showLoading2()
                    } else {
                        closeParentActivity(this@UploadDocumentListFragment)
                    }
                }

                override fun onError(error: String) {

                }

                override fun onUploadSuccess(data: LiveConvertedFile?) {
                    // Posted to the main looper so the loading view and the adapter are touched on
                    // the UI thread, whichever thread delivers the callback.
                    Handler(Looper.getMainLooper()).post {
                        closeParentActivity(this@UploadDocumentListFragment)
                        // The result is nullable and goes to the adapter as it is.
                        adapter.addData(data)
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        // Returning early while detached also keeps the picker's lazy use of requireActivity from
        // throwing.
        if (!isAdded) {
            return
        }
        LogFacade.debug(JSON.toJSONString(intent))
        // Only a parcelable Uri under "file" is handled; an intent without one does nothing.
        val uri: Uri? = intent.getParcelableExtra("file")
        uri?.let { picker.handlePickedUri(it) }
    }

    // Loads the converted files of the live, or falls back to the files passed in the arguments.
    fun loadData() {
        if (liveId > 0) {
            // A new Retrofit instance is built on every call. Retrofit tries converters in the
            // order they were added, so NullOnEmptyConverterFactory sees each response first, JSON
            // comes next, and scalars come last.
            Retrofit.Builder()
                    .client(OkHttpClientProvider.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(LiveFileApi::class.java)
                    .getConvertedOfLive(mapOf("liveId" to liveId))
                    .compose(ResponseTransform())
                    .subscribeWith(object : ErrorSubscriber<LiveConvertedLive>() {
                        override fun onNext(live: LiveConvertedLive) {
                            // A null or empty list leaves the adapter's current data in place
                            // rather than clearing it.
                            if (!CollectionUtils.isEmpty(live.fileWithConvertedList)) {
                                live.fileWithConvertedList.forEach {
                                    // The single-argument decode uses the platform default charset
                                    // and turns "%20" and "+" into spaces, so "a%20b.pdf" becomes
                                    // "a b.pdf".
                                    it.fileName = URLDecoder.decode(it.fileName)
                                }
                                adapter.data = live.fileWithConvertedList
                            }
                        }
                    }).collect(this)
        } else {
            if (CollectionUtils.isNotEmpty(files)) {
                // Each bean becomes a LiveConvertedFile that carries only its id and name.
                adapter.data = files.map { fileBean ->
                    LiveConvertedFile().also {
                        it.fileId = fileBean.fileId
                        it.fileName = fileBean.fileName
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_document_list, container, false)
    }


    override fun onResume() {
        super.onResume()
        // Reports the page action again on every resume, not just the first one.
        ActionReporter.saveAction(
                "922603190286",
                mapOf("Page" to "创建路演-演示文档")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)
        tvUpload = view.findViewById(R.id.tv_upload)
        emptyView = view.findViewById(R.id.live_document_empty)
        // Restyles the empty view's text as a red upload button, which gives a second upload entry
        // point next to tvUpload.
        emptyView.withText(getString(R.string.upload_file_pdf)).withTip(getString(R.string.only_pdf_50))
        emptyView.textViewTip.visibility = View.VISIBLE
        emptyView.textView.setTextColor(Color.WHITE)
        emptyView.textView.setBackgroundResource(R.drawable.lib_pui_selector_red_btn)
        emptyView.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        emptyView.textView.layoutParams.height = SizeUtils.dp2px(40f)
        emptyView.textView.setPadding(SizeUtils.dp2px(25f), 0, SizeUtils.dp2px(25f), 0)
        emptyView.textView.setOnClickListener(UploadClickListener(this))
        tvUpload.setOnClickListener(UploadDocumentClickListener(this))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.swipeEnabled = true
        // Only the fourth spacing argument is non-zero, and it is 6dp converted to pixels.
        recyclerView.addItemDecoration(ItemSpacingDecoration(
                DEFAULT_INT,
                DEFAULT_INT,
                DEFAULT_INT,
                SizeUtils.dp2px(6f)))

        adapter.setItemClickListener(FileDeleteClickListener(this), true)
        // Registered before loadData so that the first data change already updates the empty
        // state.
        adapter.registerAdapterDataObserver(EmptyStateObserver(this))
        // Runs last, once the adapter and its observer are attached.
        loadData()
    }

}
