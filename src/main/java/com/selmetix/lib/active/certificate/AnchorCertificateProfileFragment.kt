/*
 * Edits a short self-introduction in the shared certificate view model. On view creation, the text
 * field is prefilled from the brief value. The title bar gets a back handler and a red "save"
 * button whose click goes to ProfileSubmitClickListener. The auth state and update result are
 * observed for the lifetime of the view, so the save outcome is handled by the observers and not
 * by the click itself.
 */
package com.selmetix.lib.active.certificate

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.res.common.ColorIds
import app.res.common.LayoutIds
import app.res.common.ResourceIds
import app.res.common.ViewIds
import app.anchor.certificate.AnchorCertificateViewModel
import app.anchor.certificate.BaseCertificateFragment
import app.anchor.certificate.ProfileBackClickListener
import app.anchor.certificate.ProfileResultObserver
import app.anchor.certificate.ProfileStateObserver
import app.anchor.certificate.ProfileSubmitClickListener
import com.selmetix.lib.pui.TitleBar

/**
 * 修改简介界面
 */
class AnchorCertificateProfileFragment : BaseCertificateFragment() {

    lateinit var titleBar: TitleBar

    lateinit var etInAWord: EditText

    @JvmField var initialized=false

    val viewModel: AnchorCertificateViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.activity_auth_in_a_word, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        etInAWord = view.findViewById<EditText>(ViewIds.etInAWord)
        // Prefills only when brief holds a value; the cursor is then moved to the end, so for
        // "abc" the selection is placed at index 3.
        viewModel.brief.value?.let {
            etInAWord.setText(it)
            etInAWord.setSelection(etInAWord.text.length)
        }

        titleBar =  view.findViewById<TitleBar>(ViewIds.titleBar)
        // Inside apply, `this` is the TitleBar, so the fragment has to be passed as
        // this@AnchorCertificateProfileFragment.
        titleBar.apply {
            setIconBackOnclickListener(ProfileBackClickListener(this@AnchorCertificateProfileFragment))

            setRightBtn2Text(getString(ResourceIds.rtc_save))
            // Colour is set only while an activity is attached, because ContextCompat needs a
            // context.
            activity?.let { titleBar.rightBtn2.setTextColor(ContextCompat.getColor(it, ColorIds.rtc_red)) }
            // The size is in density-independent pixels, so it scales with screen density but not
            // with the user's font scale.
            titleBar.rightBtn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
            setRightBtn2OnclickListener(ProfileSubmitClickListener(this@AnchorCertificateProfileFragment))
        }

        viewModel.authState.observe(viewLifecycleOwner,ProfileStateObserver(this));
        viewModel.updateResult.observe(viewLifecycleOwner,ProfileResultObserver(this));
    }

    companion object {
        const val defaultValue = 0
    }

}
