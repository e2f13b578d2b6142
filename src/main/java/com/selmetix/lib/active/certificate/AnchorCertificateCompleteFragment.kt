/*
 * Builds the completion screen of the certificate flow from a view binding. Taps on the title bar
 * and on the sections are handed to listener objects, and LiveData from the shared view model
 * fills the screen through observer objects. Each listener and observer receives this fragment, so
 * they reach the views through `binding`. All of them are wired inside onCreateView.
 */
package com.selmetix.lib.active.certificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.anchor.certificate.AnchorCertificateViewModel
import app.anchor.certificate.AnchorCompleteActionClickListener
import app.anchor.certificate.AnchorLogoTextObserver
import app.anchor.certificate.AnchorNameHintObserver
import app.anchor.certificate.AnchorPhotoObserver
import app.anchor.certificate.BaseCertificateFragment
import app.anchor.certificate.CompleteRetryClickListener
import app.anchor.certificate.CompleteStatusObserver
import app.anchor.certificate.CompleteSubmitClickListener
import app.anchor.certificate.CompleteWarnObserver
import app.anchor.certificate.CompletePhotoClickListener
import app.anchor.certificate.ModifyAnchorNameClickListener
import app.anchor.certificate.SubmitAnchorCertificateClickListener
import app.ui.binding.FragmentAnchorCertificateCompleteBinding

class AnchorCertificateCompleteFragment : BaseCertificateFragment() {
    /**
     * activityViewModels returns the instance scoped to the host activity, so fragments of the
     * same activity that ask for it this way share its state.
     */
    val viewModel: AnchorCertificateViewModel by activityViewModels()
    /**
     * Set first in onCreateView, because every listener and observer below gets `this` and may
     * read `binding` when it fires.
     */
    lateinit var binding: FragmentAnchorCertificateCompleteBinding
    @JvmField var isSubmitted = false
    companion object { const val defaultCode = 0 }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so layout params declared on the root are not resolved
        // against a container.
        binding = FragmentAnchorCertificateCompleteBinding.inflate(inflater)
        // 设置标题栏返回按钮点击事件
        binding.titleBar.setIconBackOnclickListener(AnchorCompleteActionClickListener(this))
        binding.sectionTwo.setOnClickListener(CompleteSubmitClickListener(this))
        binding.sectionOne.setOnClickListener(CompleteRetryClickListener(this))
        binding.container.setOnClickListener(CompletePhotoClickListener(this))
        binding.sectionThree.setOnClickListener(ModifyAnchorNameClickListener(this))
        binding.subtitle.setOnClickListener(SubmitAnchorCertificateClickListener(this))
        // 监听自我介绍
        viewModel.description.observe(viewLifecycleOwner, AnchorNameHintObserver(this))
        viewModel.brief.observe(viewLifecycleOwner, CompleteWarnObserver(this))
        // These observers are tied to viewLifecycleOwner. They stop when the view is destroyed and
        // are registered again when onCreateView runs on a new view. Once the view reaches
        // started, each one receives the current value.
        viewModel.displayName.observe(viewLifecycleOwner, AnchorLogoTextObserver(this))
        // 监听头像
        viewModel.logoObjId.observe(viewLifecycleOwner, AnchorPhotoObserver(this))
        // 监听认证状态
        viewModel.authState.observe(viewLifecycleOwner, CompleteStatusObserver(this))
        // The returned root is the view the fragment manager attaches.
        return binding.root
    }
}
