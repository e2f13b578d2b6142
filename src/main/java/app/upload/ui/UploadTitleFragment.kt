/*
 * Fragment that inflates the upload screen's title layout and gives its back icon click to
 * FragmentBackClickListener.
 */
package app.upload.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.paging.LoadingFragment
import com.selmetix.lib.pui.TitleBar

internal class UploadTitleFragment : LoadingFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? =
    inflater.inflate(LayoutRes2.lib_live_fragment_alpt_main_title, container, false)


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // By this point view holds the layout returned from onCreateView; if the title bar id is
    // absent, the safe call leaves no back listener attached.
    this.view?.findViewById<TitleBar>(IdRes2.alpt_title)?.setIconBackOnclickListener(
      FragmentBackClickListener(this)
    )
  }

  companion object {

    const val DEFAULT_INDEX = 0
  }
}
