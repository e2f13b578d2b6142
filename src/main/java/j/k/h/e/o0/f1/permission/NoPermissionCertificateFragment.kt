/*
 * Shows the page that asks a user without permission to get certified. The close button gets a
 * listener built on this fragment, and the certify button gets gradient text and a login listener.
 * CertificateCallback later receives this fragment so it can dismiss the parent dialog and start
 * capture.
 */
package j.k.h.e.o0.f1.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.feature.live.R

class NoPermissionCertificateFragment : GradientTitleFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_live_fragment_no_permission_need_certificate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<TextView>(R.id.btn_close)
            ?.setOnClickListener(
                NoPermissionHostCloseClickListener(
                    this
                )
            )

        // apply returns the TextView, so the listener attaches to the same button after its text
        // is set; the listener's `this` is the fragment, because that call sits outside apply.
        this.view?.findViewById<TextView>(R.id.btn_certificate)
            ?.apply {
                val value = context.getString(R.string.btn_certification_now)
                text = applyGradientText(value)
            }
            ?.setOnClickListener(
                NoPermissionLoginClickListener(
                    this
                )
            )
    }
}
