package com.selmetix.midavex.live.research

import android.content.Intent
import android.view.View
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.midavex.live.research.api.LiveResearchItem

/**
 * A tap on a survey row opens the survey's detail page for the row's survey activity.
 */
internal class ResearchSurveyClickListener(private val holder: BaseCleverHolder<LiveResearchItem>, private val itemView: View) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val item = holder.data ?: return
        itemView.context.startActivity(
            Intent(itemView.context, ResearchEntityDetailActivity::class.java).putExtra("activityId", item.surveyActivityId)
        )
    }
}
