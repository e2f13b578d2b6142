/*
 * Builds rows as SpeakerListItemView instances made in code rather than inflated. Each row is set
 * up at creation from the adapter's type, showFollowBtn and callback, and gets Speaker data and
 * the page source at every bind.
 */
package com.selmetix.midavex.live.analyst.list

import android.content.Context
import android.view.ViewGroup
import app.common.CommonUtils
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.lib.pui.clever.CleverHeaderAdapter
import com.selmetix.midavex.live.analyst.api.data.Speaker
import app.cache.ActionKeySource

class SpeakerListAdapter(val context: Context, private val pageSource: ActionKeySource) : CleverHeaderAdapter<Speaker>(context) {

    /**
     * type and showFollowBtn are copied into a view only when it is created, so later changes do
     * not reach rows already built.
     */
    var type = -1
    var showFollowBtn = true
    var clickListener: ((Speaker) -> Unit)? = null

    /**
     * Looks up clickListener each time it runs, so a listener assigned after rows exist still
     * takes effect. While the listener is null, it does nothing.
     */
    private var callback: (Speaker) -> Unit = {
        clickListener?.invoke(it)
    }

    override fun onCreateDataHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BaseCleverHolder<*> {
        val view = SpeakerListItemView(context, null)
        view.showFollowBtn = showFollowBtn
        view.cb = callback
        view.type = type
        // Applied before the view is wrapped in its holder, so every row has layout params from
        // the start.
        CommonUtils.applyLayoutParams(view, 0, 0, 3)
        return SpeakerHolder(view)
    }

    override fun onBindDataHolder(holder: BaseCleverHolder<*>?, position: Int) {
        (holder as? SpeakerHolder)?.run {
            getItem(position).let { data ->
                speakerView.setData(data)
                speakerView.pageSource = pageSource
            }
        }
    }

    inner class SpeakerHolder(val speakerView: SpeakerListItemView) : BaseCleverHolder<Speaker>(speakerView) {

        override fun setData(data: Speaker) {
            data.let { speakerView.setData(it);speakerView.pageSource = pageSource }
        }

    }
}
