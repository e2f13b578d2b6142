/*
 * Shows the document upload prompt. It reuses the empty layout and turns the SimpleEmptyView's
 * text into a red, button-styled upload call with a PDF-only tip. Taps on that button go to
 * CreateRouteClickListener. Each styling step looks up empty_view again after onViewCreated, so
 * every step needs that id in the layout.
 */
package app.live.document

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.R
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.pui.widget.SimpleEmptyView
import com.selmetix.midavex.live.document.BaseLiveDocumentFragment

class DocumentEmptyTipFragment: BaseLiveDocumentFragment() {
    companion object {
        const val DEFAULT_ID = 0

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.lib_live_document_empty_normal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tip line is made visible before withTip fills it below.
        getView()?.findViewById<SimpleEmptyView>(R.id.empty_view)!!.textViewTip.visibility =
            View.VISIBLE
        getView()?.findViewById<SimpleEmptyView>(R.id.empty_view)!!
            .withText(resources.getString(R.string.upload_file_pdf))
            .withTip(resources.getString(R.string.only_pdf_50))
        getView()?.findViewById<SimpleEmptyView>(R.id.empty_view)!!.textView.setTextColor(Color.WHITE)
        getView()?.findViewById<SimpleEmptyView>(R.id.empty_view)!!.textView.setBackgroundResource(
            R.drawable.lib_pui_selector_red_btn
        )
        // The size is in dp (COMPLEX_UNIT_DIP), not sp, so the text does not follow the system
        // font scale.
        getView()?.findViewById<SimpleEmptyView>(R.id.empty_view)!!.textView.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP, 16f
        )
        // The height is changed in place on the existing layout params. The fresh view has not
        // been laid out yet, so the first layout pass picks up the 40dp.
        getView()?.findViewById<SimpleEmptyView>(R.id.empty_view)!!.textView.layoutParams.height =
            SizeUtils.dp2px(40f)
        getView()?.findViewById<SimpleEmptyView>(R.id.empty_view)!!.textView.setPadding(
            SizeUtils.dp2px(25f), 0, SizeUtils.dp2px(25f), 0
        )
        // The styled text now acts as the upload button and hands this fragment to
        // CreateRouteClickListener.
        getView()?.findViewById<SimpleEmptyView>(R.id.empty_view)!!.textView.setOnClickListener(
            CreateRouteClickListener(
                this
            )
        )
    }
}
