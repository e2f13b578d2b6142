/*
 * Passes the received JSON to a ParseDraftsTask on the activity's UI thread and always returns
 * true.
 */
package j.k.h.e.draft

import app.callback.Reporter
import com.selmetix.midavex.live.draft.LiveDraftActivity

class DraftJsBridge(private val activity: LiveDraftActivity) : Reporter<Any> {
    
    override fun isValid(json: String): Boolean {
        activity.runOnUiThread(ParseDraftsTask(json, this.activity))
        return true
    }
}
