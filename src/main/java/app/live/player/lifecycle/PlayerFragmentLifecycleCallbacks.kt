/*
 * Keeps each LivePlayerFragment registered as a member listener on the room's "IRoomCase" case
 * while its view exists. It adds the fragment when the view is created and removes it when the
 * view is destroyed, so both hooks must reach the same case.
 */
package app.live.player.lifecycle

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import j.k.h.e.o0.liveroom.MemberView
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment
import com.selmetix.midavex.live.detail.ui.video.LiveVideoFragment

class PlayerFragmentLifecycleCallbacks(
    @JvmField val videoFragment: LiveVideoFragment
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
        // With no handle, or a case that is not a MemberView, the safe casts skip registration.
        if (f is LivePlayerFragment) {
            (videoFragment.handle?.getCase("IRoomCase") as? MemberView)?.addMemberListener(f)
        }
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentViewDestroyed(fm, f)
        if (f is LivePlayerFragment) {
            (videoFragment.handle?.getCase("IRoomCase") as? MemberView)?.removeMemberListener(f)
        }
    }
}
