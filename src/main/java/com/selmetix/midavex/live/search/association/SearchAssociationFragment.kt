/*
 * Renders search suggestions grouped into live, column, anchor and speaker sections. When hosted
 * by SearchLiveRoomActivity, the fragment reads the current value of the activity's
 * assocViewModel.searchAuto on view creation and draws it. showAssociation is public and can be
 * called again to redraw. The live section is built inline as a vertical column. The other three
 * go through addAssociationSection, which adds an icon header and a flexbox of items. Every item
 * is stamped with its section number (1 to 4) and stored as its view's tag so the click listeners
 * can tell what was tapped.
 */
package com.selmetix.midavex.live.search.association

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.google.android.flexbox.FlexboxLayout
import app.paging.LoadingFragment
import com.selmetix.midavex.live.R
import com.selmetix.midavex.live.search.SearchLiveRoomActivity
import j.k.h.e.p0.search.SearchSuggestClickHandler
import j.k.h.e.p0.search.SearchSuggestClickListener
import com.selmetix.midavex.live.search.association.data.SearchAuto

/**
 * 联想词
 */
class SearchAssociationFragment : LoadingFragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    val TAG = "Dev/" + "javaClass"

    val mInflater by lazy {
        LayoutInflater.from(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_live_association2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Under any other host nothing is drawn until showAssociation is called from outside.
        if (activity is SearchLiveRoomActivity) {
            val bean =
                (activity as SearchLiveRoomActivity).assocViewModel.searchAuto.value
            showAssociation(bean)
        }
    }

    /**
     * sessionId picks the header text and icon: 2 column, 3 anchor, 4 speaker, and 1 live. Ids
     * outside 1 to 4 match no branch and keep the initial values.
     */
    fun addAssociationSection(sessionId: Int, list: List<SearchAuto.Item>) {
        var resId = 0
        var str = ""
        when (sessionId) {
            1 -> {
                str = StringUtils.getString(R.string.string_total_live)
                resId = R.drawable.lib_img_assoc_live
            }
            2 -> {
                str = StringUtils.getString(R.string.string_total_column)
                resId = R.drawable.lib_img_assoc_column
            }
            3 -> {
                str = StringUtils.getString(R.string.string_total_anchor)
                resId = R.drawable.lib_img_assoc_anchor
            }
            4 -> {
                str = StringUtils.getString(R.string.lib_live_follow_title_guest)
                resId = R.drawable.lib_img_assoc_speaker
            }
        }
        // Inflated without a parent, so the inflater does not apply root layout params. Sections
        // stack in the order they are added.
        val itemHead = mInflater.inflate(R.layout.lib_layout_flexbox, null)
        getView()!!.findViewById<LinearLayout>(R.id.accosication_layout_flex).addView(itemHead)
        val imageView = itemHead.findViewById<ImageView>(R.id.item_head_assoc_img)
        imageView.setImageResource(resId)
        val textView = itemHead.findViewById<TextView>(R.id.item_head_assoc_text)
        textView.text = str
        val flexboxLayout = itemHead.findViewById<FlexboxLayout>(R.id.flexbox_layout)
        for (item in list) {
            // This writes the section number onto the item object itself, which the click handler
            // later reads through the tag.
            item.itemType = sessionId
            val itemText = mInflater.inflate(R.layout.item_text_assoc, null)
            itemText.tag = item
            val itemTextView = itemText.findViewById<TextView>(R.id.item_text_assoc_text)
            itemTextView.text = item.itemName
            flexboxLayout.addView(itemText)
            // These sections use SearchSuggestClickHandler, while the live section uses
            // SearchSuggestClickListener.
            itemText.setOnClickListener(SearchSuggestClickHandler(this))
        }
    }

    /**
     * A null bean leaves the current content untouched. Otherwise all sections are cleared and
     * rebuilt in the order live, column, anchor, speaker. A null list skips its section, but an
     * empty list in the column, anchor or speaker group still adds its header with no items.
     */
    fun showAssociation(auto: SearchAuto?) {
        if (null != auto) {
            getView()!!.findViewById<LinearLayout>(R.id.accosication_layout_flex).removeAllViews()
            //直播
            val liveAutoCompleteList = auto.liveAutoCompleteList
            if (null != liveAutoCompleteList) {
                // Unlike the other sections, live items stack one per row in a plain vertical
                // layout, with a text-only header and no icon.
                var columnLl = LinearLayout(context)
                columnLl.orientation = LinearLayout.VERTICAL
                val routeParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The column wraps its content and sits at the left edge of the parent.
                routeParams.gravity = Gravity.LEFT
                getView()!!.findViewById<LinearLayout>(R.id.accosication_layout_flex).addView(columnLl, routeParams)
                val itemHead = mInflater.inflate(R.layout.item_head_assoc, null)
                val textView = itemHead.findViewById<TextView>(R.id.item_head_assoc_text)
                textView.setText(R.string.string_total_live)
                columnLl.addView(itemHead)
                for (item in liveAutoCompleteList) {
                    // Uses 1, the same number addAssociationSection assigns to the live heading,
                    // so all four sections share one numbering.
                    item.itemType = 1
                    val itemText = mInflater.inflate(R.layout.item_text_assoc, null)
                    itemText.tag = item
                    val itemTextView = itemText.findViewById<TextView>(R.id.item_text_assoc_text)
                    itemTextView.text = item.itemName
                    columnLl.addView(itemText)
                    itemText.setOnClickListener(SearchSuggestClickListener(this))
                }
            }
            //专栏
            val columnAutoCompleteList = auto.columnAutoCompleteList
            if (null != columnAutoCompleteList) {
                addAssociationSection(2, columnAutoCompleteList)
            }
            //主播
            val anchorAutoCompleteList = auto.anchorAutoCompleteList
            if (null != anchorAutoCompleteList) {
                addAssociationSection(3, anchorAutoCompleteList)
            }
            //嘉宾
            val speakerAutoCompleteList = auto.speakerAutoCompleteList
            if (null != speakerAutoCompleteList) {
                addAssociationSection(4, speakerAutoCompleteList)
            }
        }
    }
}
