/*
 * Footer fragment that shows the enterprise contact details. Its phone and mail text views open
 * the matching action through DialClickListener and EmailClickListener.
 */
package com.selmetix.midavex.meeting.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.paging.LoadingFragment
import app.core.meeting.module.R
import meeting.verify.enterprise.DialClickListener
import meeting.verify.enterprise.EmailClickListener

class EnterpriseCustomerVerifyFooter : LoadingFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.enterprise_contact_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both listeners receive this fragment rather than a context, so they are bound to its
        // lifecycle.
        requireView().findViewById<TextView>(R.id.phone)!!.setOnClickListener(DialClickListener(this))
        requireView().findViewById<TextView>(R.id.mail)!!.setOnClickListener(EmailClickListener(this))
    }

}
