/*
 * Runs the personal certification form, where the user supplies ID card front, ID card back and
 * name card images plus text fields, then submits them. Clicks on the panels and the submit button
 * go to listener classes that receive this fragment. The fields of the shared activity-scoped
 * AnchorCertificateViewModel are observed with viewLifecycleOwner, so each observer updates this
 * view until the view is destroyed. Image picking runs through showPhotoPermissionTip, which needs
 * imageType set first to decide which slot the chosen picture fills.
 */
package com.selmetix.lib.active.certificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.res.common.LayoutIds
import app.res.common.ResourceIds
import app.anchor.certificate.AnchorAvatarObserver
import app.anchor.certificate.AnchorCertificateViewModel
import app.anchor.certificate.AnchorNameTextObserver
import app.anchor.certificate.BaseCertificateFragment
import app.anchor.certificate.ImageTypeClickListener
import app.anchor.certificate.PersonalImageUploadCallback
import app.anchor.certificate.PersonalAvatarObserver
import app.anchor.certificate.PersonalCertificateClickListener
import app.anchor.certificate.PersonalContentObserver
import app.anchor.certificate.PersonalImageClickListener
import app.anchor.certificate.IdCardFrontClickListener
import app.anchor.certificate.PersonalLimitedTextObserver
import app.anchor.certificate.IdCardBackObserver
import app.anchor.certificate.PersonalEmailObserver
import app.anchor.certificate.PersonalStateObserver
import app.ui.binding.FragmentFirstTimePersonAuthBinding
import app.picker.ImagePickerHelper
import com.blankj.utilcode.util.AppUtils

class AnchorCertificatePersonalFragment : BaseCertificateFragment() {

    @JvmField var pendingFlag = false

    /**
     * Assigned in onCreateView; touching it before then throws because it is lateinit.
     */
    lateinit var binding: FragmentFirstTimePersonAuthBinding

    val viewModel: AnchorCertificateViewModel by activityViewModels()

    /**
     * Must be set before showPhotoPermissionTip runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageType: ImageType

    enum class ImageType{
        TYPE_FRONT,TYPE_BACK,TYPE_BUSINESS
    }

    /**
     * Does nothing when the fragment has no context; otherwise it opens the picker with a prompt
     * naming the app. It returns false in every case.
     */
    fun showPhotoPermissionTip(): Boolean {
        if(null != context){
            val appName: String = AppUtils.getAppName()
            val photo = context!!.getString(ResourceIds.lib_utils_permission_tip_anchor_certificate_photo,appName)
            // Copied into a local so the callback keeps the type chosen at this moment, even if
            // imageType is changed before the pick completes.
            val type = imageType
            val helper = ImagePickerHelper.Builder(requireActivity())
                .showCamera(true)
                .setUploadMode(1)
                .setResultCallback(PersonalImageUploadCallback(type,this@AnchorCertificatePersonalFragment))
                .build()
            helper.requestPickImage(photo)
        }

        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root's XML layout params are not resolved against the
        // container.
        val view = inflater.inflate(LayoutIds.fragment_first_time_person_auth, null, false)
        binding = FragmentFirstTimePersonAuthBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerPanel.setOnClickListener(IdCardFrontClickListener(this))
        binding.formPanel.setOnClickListener(ImageTypeClickListener(this))
        binding.bodyPanel.setOnClickListener(PersonalImageClickListener(this))
        binding.submitButton.setOnClickListener(PersonalCertificateClickListener(this))
        // Each view-model field has its own observer, and each observer holds this fragment so it
        // can write to the binding.
        viewModel.idCardFrontId.observe(viewLifecycleOwner, AnchorAvatarObserver(this))
        viewModel.idCardBackId.observe(viewLifecycleOwner, IdCardBackObserver(this))
        viewModel.nameCardId.observe(viewLifecycleOwner, PersonalAvatarObserver(this))
        viewModel.realName.observe(viewLifecycleOwner, PersonalContentObserver(this))
        viewModel.idNumber.observe(viewLifecycleOwner, PersonalLimitedTextObserver(this))
        viewModel.email.observe(viewLifecycleOwner, PersonalEmailObserver(this))
        viewModel.authState.observe(viewLifecycleOwner, PersonalStateObserver(this))

        // A second observer on email: both this one and PersonalEmailObserver receive every email
        // value.
        viewModel.email.observe(viewLifecycleOwner, AnchorNameTextObserver(this))
    }

    companion object {
        const val defaultValue = 0
    }

}
