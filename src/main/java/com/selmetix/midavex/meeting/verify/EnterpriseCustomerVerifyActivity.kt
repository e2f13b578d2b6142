/*
 * Hosts the enterprise customer verification flow in the R.id.content container: it starts with
 * the form fragment and swaps in a success or failure fragment when the shared view model reports
 * a result. The view model is one activity-scoped EnterpriseVerifyViewModel, which the fragments
 * also reach through activityViewModels, so they share its state.
 */
package com.selmetix.midavex.meeting.verify

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.paging.LoadingViewModel
import app.core.meeting.module.R
import meeting.verify.enterprise.EnterpriseVerifyViewModel
import meeting.verify.enterprise.VerifyFailFragment
import app.common.CommonUtils
import com.selmetix.lib.common.base.MidavexBaseActivity

class EnterpriseCustomerVerifyActivity : MidavexBaseActivity<LoadingViewModel>() {

    /**
     * Assigned only in createViewModel, and onCreate reads it when it subscribes, so
     * createViewModel must run before that point or the lateinit access throws.
     */
    lateinit var viewModel: EnterpriseVerifyViewModel

    override fun createViewModel(): LoadingViewModel {
        val model: EnterpriseVerifyViewModel by viewModels()
        viewModel = model
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_verify)
        CommonUtils.setStatusBarColor(this, Color.WHITE)
        CommonUtils.setStatusBarLightMode(this, true)
        // After recreation the fragment manager restores the fragment already in R.id.content, and
        // replacing it again would drop the restored form and its state.
        if (savedInstanceState == null) {
            val fragment = EnterpriseCustomerVerifyFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, fragment)
                .commit()
        }
        // True shows the success page and false shows VerifyFailFragment; the keyboard is hidden
        // first because the form fragment that had focus is being removed.
        viewModel.verifyResult.observe(this, Observer {
            CommonUtils.hideKeyboard(this)
            val fragment = if (it) {
                EnterpriseCustomerVerifySuccessFragment()
            } else {
                VerifyFailFragment()
            }
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.activity_push_right_in,
                    R.anim.activity_push_left_out,
                    R.anim.activity_push_left_in,
                    R.anim.activity_push_right_out
                )
                .replace(R.id.content, fragment)
                .commit()
        })
    }

}
