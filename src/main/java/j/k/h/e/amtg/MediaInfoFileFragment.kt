/*
 * Shows the file info tab. It inflates its layout without attaching it to the container. Once the
 * view exists, it observes the view model's mediaInfo with a FileInfoObserver tied to the view
 * lifecycle, so updates stop when the view is destroyed.
 */
package j.k.h.e.amtg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.nav.LayoutRes2

class MediaInfoFileFragment : MediaInfoBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.lib_amtg_fragment_media_info_file, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.mediaInfo.observe(viewLifecycleOwner, FileInfoObserver(this))
    }

    companion object {
        const val TAB_INDEX = 0
    }
}
