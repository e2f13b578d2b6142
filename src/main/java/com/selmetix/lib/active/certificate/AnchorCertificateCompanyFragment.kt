/*
 * Collects a company's certification details: name, number and email fields, plus a business
 * licence picture and an authorization picture. Text typed into the name field searches companies
 * into viewModel.companySearchResults. Picking a result from the popup posts the name and requests
 * the company's basic info. The view model is shared with AnchorCertificateActivity through
 * activityViewModels, and the observers bound in onViewCreated react to its fields. Picture
 * picking goes through requestPhotoPermission, which uploads for whichever imageType was set last.
 */
package com.selmetix.lib.active.certificate

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.anchor.certificate.AnchorCertificateViewModel
import app.anchor.certificate.CompanyExampleAuthClickListener
import app.anchor.certificate.CompanyExampleLicenseClickListener
import app.anchor.certificate.CompanyFocusChangeListener
import app.anchor.certificate.CompanyImageClickListener
import app.anchor.certificate.CompanyImageObserver
import app.anchor.certificate.CompanyListCallback
import app.anchor.certificate.CompanyNameObserver
import app.anchor.certificate.CompanyEmailObserver
import app.anchor.certificate.CompanyPickerClickListener
import app.anchor.certificate.CompanyStateObserver
import app.anchor.certificate.CompanySubmitClickListener
import app.anchor.certificate.CompanyTextObserver
import app.anchor.certificate.CreditIdCallback
import app.anchor.certificate.ImageUploadCallback
import app.anchor.certificate.ImageUrlObserver
import app.anchor.certificate.BaseCertificateFragment
import app.cert.auth.ui.CompanySearchPopup
import app.media.MediaHelper
import app.picker.ImagePickerHelper
import app.res.common.ResourceIds
import app.res.common.ViewIds
import app.res.common.LayoutIds
import app.site.config.SiteConfig
import app.common.CommonUtils
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.AppUtils
import com.selmetix.lib.active.certificate.api.data.CompanySearchResult
import app.ui.binding.FragmentFirstTimeCompanyAuthBinding

class AnchorCertificateCompanyFragment : BaseCertificateFragment(), CompanySearchPopup.CompanySelectListener {

    /**
     * A null selection does nothing. Inside apply, this is the view model, so CreditIdCallback
     * receives the view model rather than the fragment.
     */
    override fun onCompanySelected(companySearchResult: CompanySearchResult?) {
        viewModel.apply {
            if (companySearchResult != null) {
                // postValue applies the name later on the main thread, so name.value may still
                // hold the old name right after this line.
                name.postValue(companySearchResult.name)
                val companyCode = companySearchResult.companyCode
                val callback = CreditIdCallback(this)
                // The body is a JSON object holding only the code. For code C1 it is
                // {"companyCode":"C1"}.
                val params = JSONObject()
                params.put("companyCode", companyCode)
                MediaHelper.postForm(
                    callback,
                    SiteConfig.getApiUrl("/enterprise/getcorpbasicinfo"), params.toString()
                )
            }
        }
    }

    enum class ImageType {
        /**
         * Which of the two pictures an upload is for. It is passed on to ImageUploadCallback.
         */
        TYPE_BUSINESSLICENCE, TYPE_AUTHORIZATION
    }

    lateinit var binding: FragmentFirstTimeCompanyAuthBinding

    val viewModel: AnchorCertificateViewModel by activityViewModels()
    /**
     * Must be set before requestPhotoPermission runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageType: ImageType
    @JvmField var mCompanySuggestPop: CompanySearchPopup? = null
    @JvmField var isAuthorizing = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the container's layout params aren't applied. The root must
        // be a RelativeLayout, or the cast below throws ClassCastException.
        val view = inflater.inflate(LayoutIds.fragment_first_time_company_auth, null, false)

        // Looks up a required child of the inflated layout and fails with its resource name if it is missing
        fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Arguments are positional and must match FragmentFirstTimeCompanyAuthBinding's constructor order. Swapping
        // two views of the same type would still compile.
        binding = FragmentFirstTimeCompanyAuthBinding(
            view as RelativeLayout,
            requireChild<Button>(ViewIds.btn_next),
            requireChild<ConstraintLayout>(ViewIds.clAuthorization),
            requireChild<ConstraintLayout>(ViewIds.clBusinessLicense),
            requireChild<EditText>(ViewIds.etCompanyName),
            requireChild<EditText>(ViewIds.etCompanyNum),
            requireChild<EditText>(ViewIds.etEmail),
            requireChild<FrameLayout>(ViewIds.flAuthorization),
            requireChild<FrameLayout>(ViewIds.flBusiness),
            requireChild<ImageView>(ViewIds.imageView4),
            requireChild<ImageView>(ViewIds.imageView5),
            requireChild<ImageView>(ViewIds.ivAuthorization),
            requireChild<ImageView>(ViewIds.ivBusinessLicense),
            requireChild<TextView>(ViewIds.social_label)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created anew each time the view is created, with this fragment as the listener for
        // selections.
        mCompanySuggestPop = CompanySearchPopup(activity, this)
        binding.inputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only edits made while the field has focus start a search, so text set from code
                // while the field is unfocused never triggers a request.
                if (binding.inputName.isFocused) {
                    val model = viewModel
                    val keyword = s.toString()
                    // Clearing the field empties the result list at once, and assigning value
                    // directly needs the main thread, where text watchers run. Text equal to the
                    // current name, as after a pick, is not searched again. With name Alpha,
                    // typing Alph searches and Alpha doesn't.
                    if (TextUtils.isEmpty(keyword)) {
                        model.companySearchResults.value = emptyList()
                    } else if (keyword != model.name.value) {
                        CommonUtils.searchCompany(keyword, CompanyListCallback(model))
                    }
                }
            }
        })
        binding.inputName.onFocusChangeListener = CompanyFocusChangeListener(this)
        binding.footerPanel.setOnClickListener(CompanyImageClickListener(this))
        binding.contentPanel.setOnClickListener(CompanyPickerClickListener(this))
        binding.frameTwo.setOnClickListener(CompanyExampleLicenseClickListener(this))
        binding.frameOne.setOnClickListener(CompanyExampleAuthClickListener(this))
        binding.submitButton.setOnClickListener(CompanySubmitClickListener(this))
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // don't pile up when it is recreated.
        viewModel.name.observe(viewLifecycleOwner, CompanyNameObserver(this))
        viewModel.instCode.observe(viewLifecycleOwner, CompanyTextObserver(this))
        viewModel.licensePicId.observe(viewLifecycleOwner, CompanyImageObserver(this))
        viewModel.authPicId.observe(viewLifecycleOwner, ImageUrlObserver(this))
        viewModel.authState.observe(viewLifecycleOwner, CompanyStateObserver(this))
        viewModel.email.observe(viewLifecycleOwner, CompanyEmailObserver(this))
    }

    fun requestPhotoPermission(): Boolean {
        // When the fragment isn't attached, nothing happens.
        if (activity != null) {
            val msg = activity!!.getString(
                ResourceIds.lib_utils_permission_tip_anchor_certificate_photo, AppUtils.getAppName()
            )
            // imageType is copied now, so the callback keeps this type even if imageType changes
            // before the upload ends.
            val type = imageType
            ImagePickerHelper.Builder(requireActivity()).setAutoCrop(true).setUploadMode(1)
                .setResultCallback(
                    ImageUploadCallback(type, this@AnchorCertificateCompanyFragment)
                ).build().requestPickImage(msg)
        }
        // False is returned in every case, whether or not a picker was started.
        return false
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
