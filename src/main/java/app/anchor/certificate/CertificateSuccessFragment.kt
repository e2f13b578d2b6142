/*
 * Shows the certification success screen. It inflates the layout, wires the title bar's back icon
 * to ActivityBackClickListener and formats a support contact address into the note text.
 */
package app.anchor.certificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.lib.anchor.R
import com.selmetix.lib.pui.TitleBar

class CertificateSuccessFragment : BaseCertificateFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_certificate_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() works here because onViewCreated runs only after onCreateView has returned
        // a view.
        requireView().findViewById<TitleBar>(R.id.titleBar)
            .setIconBackOnclickListener(ActivityBackClickListener(this))
        requireView().findViewById<TextView>(R.id.tvNote).text = getString(
            R.string.auth_success_contact,
            "auth-support@service.example"
        )
    }
}
