/*
 * Success page shown after verification passes. It fills its description from a string resource,
 * using the email held in the shared view model.
 */
package com.selmetix.midavex.meeting.verify

import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.paging.LoadingFragment
import app.core.meeting.module.R
import meeting.verify.enterprise.EnterpriseVerifyViewModel

class EnterpriseCustomerVerifySuccessFragment : LoadingFragment() {

    val viewModel by activityViewModels<EnterpriseVerifyViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_enterprise_customer_verify_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // TextView.breakStrategy exists only from API 23, so older devices keep the default line
        // breaking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<TextView>(R.id.success_des)!!.breakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY
        }
        // Reads the email value once, when the view is created. Later changes to the LiveData do
        // not update this text.
        requireView().findViewById<TextView>(R.id.success_des)!!
            .text = getString(R.string.enterprise_verify_success_des, viewModel.email.value)
    }

}
