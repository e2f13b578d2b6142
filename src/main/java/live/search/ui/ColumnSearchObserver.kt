/*
 * Wraps a successful column detail response in LiveSearchEntityColumn and sets it on entityResult.
 * A non-zero code or null data leaves the view model untouched and, unlike AllSearchObserver,
 * shows no toast.
 */
package live.search.ui

import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.live.column.api.data.ColumnDetailBean
import com.selmetix.midavex.live.search.data.LiveSearchEntityColumn
import rtc.api.netservice.ResponseBody

class ColumnSearchObserver(val viewModel: SearchViewModel) : ErrorSubscriber<Any>() {

    override fun onNext(o: Any) {
        o as ResponseBody<*>
        if (o.code != 0) {
            return
        }
        o.data?.let { data ->
            data as ColumnDetailBean
            val entity = LiveSearchEntityColumn(data)
            viewModel.entityResult.value = entity
        }
    }

}
