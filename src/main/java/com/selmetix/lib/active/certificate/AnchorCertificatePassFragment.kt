/*
 * Shows the certificate-passed screen: it inflates the homepage layout and attaches a listener to
 * each of three rows and to the title bar's back icon. Each listener is built with this fragment,
 * so it can reach the fragment and its activity-scoped AnchorCertificateViewModel. That view model
 * is shared with the other certificate fragments hosted by the same activity.
 */
package com.selmetix.lib.active.certificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import app.res.common.LayoutIds
import app.res.common.ViewIds
import app.anchor.certificate.AnchorAuthClickListener
import app.anchor.certificate.AnchorCertificateViewModel
import app.anchor.certificate.BaseCertificateFragment
import app.anchor.certificate.OpenHomepageClickListener
import app.anchor.certificate.PassFragmentClickListener
import app.anchor.certificate.ShowAnchorInfoClickListener
import com.selmetix.lib.pui.TitleBar

class AnchorCertificatePassFragment : BaseCertificateFragment() {

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for this type gets
     * the same instance and state.
     */
    val viewModel: AnchorCertificateViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.activity_my_home_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView() is valid here because the view returned by onCreateView has already been
        // attached to the fragment.
        requireView().findViewById<RelativeLayout>(ViewIds.rl_showMyHomePage).setOnClickListener(
            OpenHomepageClickListener(this))
        requireView().findViewById<RelativeLayout>(ViewIds.rl_modifyInfo).setOnClickListener(
            ShowAnchorInfoClickListener(this))
        requireView().findViewById<RelativeLayout>(ViewIds.rl_authResult).setOnClickListener(
            AnchorAuthClickListener(this))
        requireView().findViewById<TitleBar>(ViewIds.titleBar).setIconBackOnclickListener(PassFragmentClickListener(this))
    }

    companion object {
        const val defaultValue = 0
    }
}
