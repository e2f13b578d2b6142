package app.live.detail.listener

import com.selmetix.midavex.live.detail.ui.LivePlayerFragment
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ResponseCallback(val fragment: LivePlayerFragment) : Callback {

    /**
     * OkHttp calls back off the main thread, so both outcomes move to the UI thread. With no
     * activity the result is dropped.
     */
    override fun onFailure(call: Call, e: IOException) {
        fragment.activity?.runOnUiThread(GuestStepOutTask(fragment))
    }

    override fun onResponse(call: Call, response: Response) {
        // Only the status code is read later, so the body is closed here on every path.
        response.close()
        fragment.activity?.runOnUiThread(CheckResponseTask(response, fragment))
    }
}
