/*
 * Receives the mermaid query from loadAiDigest and sets flag bit 2 on its view model.
 */
package live.room.ai

import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveMermaidResult
import rtc.api.netservice.ResponseBody

class MermaidResultObserver(val viewModel: DigestViewModel) : ErrorSubscriber<ResponseBody<LiveMermaidResult?>>() {

    override fun onNext(response: ResponseBody<LiveMermaidResult?>) {
        if (response.code == 0) {
            val data = response.data
            // A non-zero code, missing content or non-positive id leaves the flags unchanged.
            if (data != null && data.aviMerMaidContent != null && data.aviMermaidId > 0) {
                viewModel.addFlags(2)
            }
        }
    }

}
