/*
 * Form where the user enters a company name and an email to request enterprise verification.
 * Typing in the company field starts a company search through the shared view model, and picking a
 * suggestion fills the field and moves the keyboard to the email input. The submit button stays
 * disabled until both fields have text, and VerifySubmitListener handles the click.
 */
package com.selmetix.midavex.meeting.verify

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.paging.LoadingFragment
import app.core.meeting.module.R
import meeting.verify.enterprise.CompanySearchCallback
import meeting.verify.enterprise.CompanySuggestFocusListener
import meeting.verify.enterprise.EnterpriseVerifyViewModel
import meeting.verify.enterprise.ShowMailKeyboardTask
import meeting.verify.enterprise.VerifySubmitListener
import app.rtc.meeting.main.enterprise.suggest.CompanySuggestPopup
import app.common.CommonUtils
import com.selmetix.lib.active.certificate.api.data.CompanySearchResult
import com.selmetix.lib.common.base.MidavexBaseActivity
import java.util.Collections

class EnterpriseCustomerVerifyFragment : LoadingFragment(), CompanySuggestPopup.CompanySelectListener {

    /**
     * Activity-scoped, so this is the same instance whose verifyResult the activity observes and
     * whose email the success page reads.
     */
    val viewModel by activityViewModels<EnterpriseVerifyViewModel>()
    /**
     * Created in onViewCreated, so it must not be used before the view exists.
     */
    lateinit var presenter: CompanySuggestPopup

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_enterprise_customer_verify, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = CompanySuggestPopup(activity, this)
        requireView().findViewById<EditText>(R.id.company_input)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Runs on every edit, including the setText in onCompanySelected, so the button
                // state always follows the field contents.
                updateSubmitState(this@EnterpriseCustomerVerifyFragment)
                // Only searches while the field has focus. onCompanySelected clears focus before
                // it calls setText, so filling in a chosen company does not start a new search.
                if (requireView().findViewById<EditText>(R.id.company_input)!!.isFocused) {
                    val model = viewModel
                    val keyword = editable.toString()
                    if (TextUtils.isEmpty(keyword)) {
                        // An emptied field clears the suggestion list instead of searching for an
                        // empty string.
                        model.companySuggest.postValue(Collections.emptyList())
                    } else if (!TextUtils.isEmpty(model.currentKeyword)) {
                        // a search is already running: only keep the newest keyword
                        if (model.currentKeyword == keyword) {
                            // While a search for "acme" is running, typing "acmex" stores it as
                            // pending. Deleting back to "acme" clears the pending value, because
                            // the running search already covers it.
                            model.pendingKeyword = null
                        } else {
                            model.pendingKeyword = keyword
                        }
                    } else {
                        // The keyword is recorded before the search starts, so later edits take
                        // the pending branch while this search is running.
                        model.currentKeyword = keyword
                        CommonUtils.searchCompany(keyword, CompanySearchCallback(model))
                    }
                }
            }
        })
        requireView().findViewById<EditText>(R.id.company_input)!!.onFocusChangeListener = CompanySuggestFocusListener(this)
        requireView().findViewById<EditText>(R.id.mail_input)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                updateSubmitState(this@EnterpriseCustomerVerifyFragment)
            }
        })
        requireView().findViewById<TextView>(R.id.action_btn)!!.setOnClickListener(VerifySubmitListener(this))
    }

    override fun onCompanySelected(result: CompanySearchResult) {
        requireView().findViewById<EditText>(R.id.company_input)!!.apply {
            clearFocus()
            setText(result.name)
            setSelection(result.name.length)
        }
        if (activity != null) {
            (activity as? MidavexBaseActivity<*>)?.handler?.postDelayed(ShowMailKeyboardTask(this@EnterpriseCustomerVerifyFragment), 500L)
            val mailInput = requireView().findViewById<View>(R.id.mail_input)
            val imm = (mailInput!!.context.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            imm?.showSoftInput(mailInput, InputMethodManager.SHOW_FORCED)
        }
    }

    companion object {

        /**
         * Enables submit only when both fields are non-empty. For example, company "Acme" with an
         * empty email leaves the button disabled.
         */
        private fun updateSubmitState(fragment: EnterpriseCustomerVerifyFragment) {
            val company = fragment.requireView().findViewById<EditText>(R.id.company_input)!!.text
            val email = fragment.requireView().findViewById<EditText>(R.id.mail_input)!!.text
            fragment.requireView().findViewById<TextView>(R.id.action_btn)!!.isEnabled = company.isNotEmpty() && email.isNotEmpty()
        }
    }

}
