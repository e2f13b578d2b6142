/*
 * Shows a plain empty state for the document area by inflating the shared empty layout and giving
 * its SimpleEmptyView the short empty-document message.
 */
package app.live.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.R
import app.paging.LoadingFragment
import com.selmetix.lib.pui.widget.SimpleEmptyView

class DocumentEmptyFragment: LoadingFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.lib_live_document_empty_normal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the layout has no empty_view, so the layout and this id must stay in
        // step.
        getView()?.findViewById<SimpleEmptyView>(R.id.empty_view)!!.withText(getString(R.string.empty_document_short))
    }
}
