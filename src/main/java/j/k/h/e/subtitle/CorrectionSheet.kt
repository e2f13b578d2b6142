/*
 * Centered action sheet for editing and sending a caption correction. onResume attaches
 * CorrectionClickListener to the send button and DismissClickListener to the close icon. It then
 * reads the "correction" Parcelable argument into correction and puts its content into the edit
 * field.
 */
package j.k.h.e.subtitle

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.client.live.feature.R
import com.selmetix.lib.pui.sheet.ActionSheetCenter
import com.selmetix.lib.pui.widget.RtcEditText
import com.selmetix.midavex.live.subtitle.api.data.CorrectionBean

class CorrectionSheet : ActionSheetCenter() {

    companion object {
        const val NONE = 0
    }

    var correction: CorrectionBean? = null

    override fun buildContent(layout: RelativeLayout?, inflater: LayoutInflater): View? {
        return inflater.inflate(R.layout.layout_subtitle_correction, layout, false)
    }

    override fun onResume() {
        super.onResume()
        (view?.findViewById<View>(R.id.subtitle_correction_send) as TextView).setOnClickListener(CorrectionClickListener(this))
        (view?.findViewById<View>(R.id.subtitle_correction_close) as ImageView).setOnClickListener(DismissClickListener(this))
        // Read again on every resume, which resets the edit field to the argument's content.
        correction = arguments?.getParcelable<CorrectionBean>("correction")
        (view?.findViewById<View>(R.id.subtitle_correction_edit) as RtcEditText).setText(correction?.content)
    }
}
