/*
 * Gives LiveTopFragment a LiveVideoFullScreenFragment as its video fragment, passing the requested
 * player type in the "player_type" argument.
 */
package com.selmetix.midavex.live.detail.hd

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.selmetix.midavex.live.detail.def.LiveTopFragment

import live.detail.layout.LiveVideoFullScreenFragment

class LiveTopHDFragment : LiveTopFragment() {
    override fun createVideoFragment(type: String): Fragment {
        return LiveVideoFullScreenFragment().apply {
            arguments = Bundle().apply {
                putString("player_type", type)
            }
        }
    }

}
