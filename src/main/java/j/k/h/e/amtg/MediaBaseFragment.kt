/*
 * Empty abstract base placing media fragments under W3CBoxMediaBaseFragment.
 */
package j.k.h.e.amtg

import com.selmetix.midavex.live.box.W3CBoxMediaBaseFragment

abstract class MediaBaseFragment : W3CBoxMediaBaseFragment() {

}
