/*
 * Opens the search results screen. It reads mode, keyword, id and type from the launching intent
 * and shows the keyword in the search field. It hooks the search, cancel and back views to
 * listeners that are handed this activity, and passes the four values as arguments to a
 * SearchResultFragment.
 */
package com.selmetix.midavex.live.search

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.statusbar.StatusBarUtils
import com.selmetix.midavex.livemodule.R
import com.selmetix.midavex.livemodule.search.BackClickListener
import com.selmetix.midavex.livemodule.search.CancelClickListener
import com.selmetix.midavex.livemodule.search.ResultViewModel
import com.selmetix.midavex.livemodule.search.SearchClickListener
import com.selmetix.midavex.livemodule.search.result.SearchResultFragment

class SeachResultActivity : MidavexSimpleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, Color.WHITE)
        StatusBarUtils.setStatusBarLightMode(this, true)
        setContentView(R.layout.activity_seach_result)
        val viewModel = ViewModelProvider(this).get(ResultViewModel::class.java)
        // Absent extras fall back to 0, or to an empty keyword.
        val mode = intent?.getIntExtra("mode", 0) ?: 0
        val keyword: String = intent?.getStringExtra("keyword") ?: ""
        val id: Int = intent?.getIntExtra("id",0) ?: 0
        val type: Int = intent?.getIntExtra("type",0) ?: 0

        findViewById<TextView>(R.id.tv_search).text = keyword
        findViewById<TextView>(R.id.tv_search).setOnClickListener(SearchClickListener(this))
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(CancelClickListener(this))
        findViewById<ImageView>(R.id.anchor_back).setOnClickListener(BackClickListener(this))

        val value =  Bundle()
        value.putString("keyword",keyword)
        value.putInt("mode",mode)
        value.putInt("id",id)
        value.putInt("type",type)
        val searchResultFragment = SearchResultFragment()
        searchResultFragment.arguments = value
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the earlier fragment with its saved arguments, so adding again would stack a
        // second copy; in that case the instance built above is left unused.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().
        add(R.id.search_result_fragment,searchResultFragment).
        commit()
    }

}
