/*
 * Inflates the lib_live_fragment_detail_hd_right layout and hides or shows its title and bottom
 * containers as picture-in-picture mode or the mic state changes.
 */
package com.selmetix.midavex.live.detail.hd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentContainerView

import app.live.core.module.R

import com.selmetix.midavex.live.room.BaseLiveContentFragment

class LiveDetailHDRightFragment : BaseLiveContentFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lib_live_fragment_detail_hd_right, container, false)
    }

    /**
     * Entering picture-in-picture hides both containers and leaving shows both; the ?. calls skip
     * the update when no view exists or an id isn't found.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            view?.findViewById<FragmentContainerView>(R.id.live_hd_title)?.visibility = View.GONE
            view?.findViewById<FragmentContainerView>(R.id.detail_right_bottom)?.visibility = View.GONE
        } else {
            view?.findViewById<FragmentContainerView>(R.id.live_hd_title)?.visibility = View.VISIBLE
            view?.findViewById<FragmentContainerView>(R.id.detail_right_bottom)?.visibility = View.VISIBLE
        }
    }

    /**
     * Only the bottom container follows the mic flag here, and a later exit from
     * picture-in-picture sets it VISIBLE whatever hidden was last.
     */
    override fun onMicChanged(hidden: Boolean){
        view?.findViewById<FragmentContainerView>(R.id.detail_right_bottom)?.visibility =
            if (hidden) View.GONE else View.VISIBLE
    }
}
