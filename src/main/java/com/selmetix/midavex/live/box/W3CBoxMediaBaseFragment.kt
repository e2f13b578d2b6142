/*
 * Base for fragments on the box media screen: it gives them the hosting LiveContentProvider's
 * presenter, the activity-scoped BoxMediaViewModel, and a key built from liveId and loadState.
 */
package com.selmetix.midavex.live.box

import androidx.fragment.app.activityViewModels
import app.paging.LoadingFragment
import app.live.box.BoxMediaViewModel
import app.live.footer.LiveContentProvider
import j.k.h.e.o0.liveroom.LiveRoomView

abstract class W3CBoxMediaBaseFragment: LoadingFragment() {

    /**
     * Computed once, on first read. A host that is not a LiveContentProvider yields null, and that
     * null is kept.
     */
    val handleLazy = lazy {
        (activity as? LiveContentProvider)?.getPresenter()
    }

    val handle: LiveRoomView?
        get() = handleLazy.value

    val viewModel: BoxMediaViewModel by activityViewModels()

    /**
     * liveId 12 and loadState 3 give "12_3"; unset values appear as "null".
     */
    val mediaKey: String
        get() = "${viewModel.liveId.value}_${viewModel.loadState.value}"

}
