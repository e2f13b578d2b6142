/*
 * Shows the link tab. It inflates its layout without attaching it to the container. Once the view
 * exists, it observes the view model's mediaInfo with an AmtgLinkObserver tied to the view
 * lifecycle, so updates stop when the view is destroyed.
 */
package j.k.h.e.amtg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.nav.LayoutRes2

class MediaLinkFragment : MediaInfoBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.lib_amtg_fragment_media_link, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.mediaInfo.observe(viewLifecycleOwner, AmtgLinkObserver(this))
    }

    companion object {
        const val TAB_INDEX = 0
    }
}
