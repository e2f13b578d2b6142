/*
 * Forwards a picker result to FilePicker.handlePickedUri only when the activity returned OK with a
 * non-null data Uri; cancelled or empty results are dropped.
 */
package live.document.pick

import android.app.Activity
import android.content.Intent
import app.activityresult.ActivityResultCallback
import app.log.LogFacade

class FilePickResultHandler(val file: FilePicker) : ActivityResultCallback() {
    override fun onResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                LogFacade.error("PickFileUtils: $data")
                file.handlePickedUri(data.data!!)
            }
        }
    }

}
