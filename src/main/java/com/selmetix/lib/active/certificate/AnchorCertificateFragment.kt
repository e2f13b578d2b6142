/*
 * Lets the user choose between company and personal certification. Two radio buttons report their
 * checked changes to type-specific listeners. The view model's anchorType and authState are
 * observed so the screen follows the shared state. The personal and company fragments are kept in
 * public fields, which those listeners and observers can reach through the fragment they are
 * given.
 */
package com.selmetix.lib.active.certificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.anchor.certificate.AnchorCertificateViewModel
import app.anchor.certificate.AnchorTypeObserver
import app.anchor.certificate.BaseCertificateFragment
import app.anchor.certificate.CertificateStateObserver
import app.anchor.certificate.CompanyTypeCheckListener
import app.anchor.certificate.FragmentBackClickListener
import app.anchor.certificate.PersonalTypeCheckListener
import app.ui.binding.FragmentAnchorCertificateTypeBinding

class AnchorCertificateFragment : BaseCertificateFragment() {
    lateinit var binding: FragmentAnchorCertificateTypeBinding
    val viewModel: AnchorCertificateViewModel by activityViewModels()
    @JvmField var personalFragment: AnchorCertificatePersonalFragment? = null
    @JvmField var companyFragment: AnchorCertificateCompanyFragment? = null
    companion object { private const val defaultState = 0 }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing container with false resolves layout params against the parent without attaching
        // the view.
        binding = FragmentAnchorCertificateTypeBinding.inflate(inflater, container, false)
        // radioFirst is paired with the company listener and radioSecond with the personal
        // listener.
        binding.radioFirst.setOnCheckedChangeListener(CompanyTypeCheckListener(this))
        binding.radioSecond.setOnCheckedChangeListener(PersonalTypeCheckListener(this))
        // 标题栏返回操作
        binding.titleBar.setIconBackOnclickListener(FragmentBackClickListener(this))
        // 监听主播类型变化
        viewModel.anchorType.observe(viewLifecycleOwner, AnchorTypeObserver(this))
        viewModel.authState.observe(viewLifecycleOwner, CertificateStateObserver(this))
        return binding.root
    }
}
