/*
 * Screen that lists live audits with pull-to-refresh and paging. AuditListViewModel holds the
 * paging state, page and hasMore, which the refresh listener reads and changes before each
 * loadAuditList call. Observers on loadingState and liveAuditListData carry the results back into
 * this activity. The first page is loaded in onCreate, and returning with request code 1000
 * reloads from page 1.
 */
package com.selmetix.midavex.live.audit

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.module.live.R
import app.live.audit.AuditListObserver
import app.live.audit.AuditListViewModel
import app.live.audit.AuditStateObserver
import app.common.CommonUtils
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.pui.SmartRecyclerView
import com.selmetix.lib.pui.itemdecoration.HorizontalDividerItemDecoration

/**
 * <pre>
 *  desc: 直播间审核列表
 * </pre>
 */
internal class LiveAuditListActivity : MidavexSimpleActivity() {

    private val viewModel: AuditListViewModel by viewModels()

    /**
     * Created lazily, on first access when setAdapter runs.
     */
    val adapter: AuditListAdapter by lazy {
        AuditListAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setStatusBarColor(this, Color.WHITE)
        CommonUtils.setStatusBarLightMode(this, true)
        setContentView(R.layout.lib_live_activity_audit_list)

        findViewById<SmartRecyclerView>(R.id.audit_list).let {

            it.layoutManager = LinearLayoutManager(this)

            // Rows are separated by divider lines with a 16dp margin.
            it.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this)
                    .margin(CommonUtils.dpToPx(this, 16f))
                    .color(ContextCompat.getColor(this, R.color.color_f2))
                    .build()
            )

            it.setAdapter(adapter)
            // Text and icon shown when the list has no rows.
            it.setEmptyMode(getString(R.string.lib_live_audit_list_empty), R.drawable.base_icon_empty)
            it.setSmartRefreshLoadMoreListener(object : SmartRecyclerView.SmartRefreshLoadMoreListener {

                override fun canLoadMore(): Boolean {
                    return this@LiveAuditListActivity.viewModel.hasMore
                }

                // The page is incremented before loading. After the first page, the first
                // load-more therefore asks for page 2, then page 3.
                override fun onLoadMore() {
                    viewModel
                        .also { it.page++ }
                        .loadAuditList(false)
                }

                override fun canRefresh(): Boolean = true

                // Refresh resets to page 1 and re-enables load-more before loading.
                override fun onRefresh() {
                    viewModel
                        .also {
                            it.hasMore = true
                            it.page = 1
                        }
                        .loadAuditList(false)
                }
            })
        }

        // Observers are attached before the first loadAuditList call. That call alone passes true,
        // while refresh, load-more and the result path pass false.
        viewModel.apply {
            loadingState.observe(this@LiveAuditListActivity, AuditStateObserver(this@LiveAuditListActivity))
            liveAuditListData.observe(this@LiveAuditListActivity, AuditListObserver(this@LiveAuditListActivity))
            // 默认检查状态, 加载第一页数据
            hasMore = true
            page = 1
            loadAuditList(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with request code 1000 reloads from the first page, whatever the result code
        // is.
        if (requestCode == 1000) {
            viewModel.also {
                it.hasMore = true
                it.page = 1
                it.loadAuditList(false)
            }
        }
    }

}
