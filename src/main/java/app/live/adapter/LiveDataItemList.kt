/*
 * Paged view contract specialised to LiveDataBean items, with no members of its own.
 */
package app.live.adapter

import app.paging.PagedView
import com.selmetix.lib.active.live.api.LiveDataBean

interface LiveDataItemList : PagedView<LiveDataBean>
