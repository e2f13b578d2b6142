/*
 * Paged view contract for Speaker lists that adds nothing to PagedView.
 */
package app.analyst.speaker.list.listener

import app.paging.PagedView
import com.selmetix.midavex.live.analyst.api.data.Speaker

interface SpeakerListView : PagedView<Speaker> {

}
