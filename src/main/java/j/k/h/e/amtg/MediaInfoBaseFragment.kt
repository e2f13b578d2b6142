/*
 * Empty abstract layer grouping the media info tabs under MediaBaseFragment.
 */
package j.k.h.e.amtg

abstract class MediaInfoBaseFragment : MediaBaseFragment() {

}
