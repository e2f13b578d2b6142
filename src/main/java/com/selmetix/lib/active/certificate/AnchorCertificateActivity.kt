package com.selmetix.lib.active.certificate

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import app.anchor.certificate.AnchorCertificateBackStackListener
import app.anchor.certificate.AnchorCertificateLoadingObserver
import app.anchor.certificate.AnchorCertificateStateObserver
import app.anchor.certificate.AnchorCertificateViewModel
import app.anchor.certificate.CertificateNavigator
import app.anchor.certificate.CertificateSuccessFragment
import app.paging.LoadingViewModel
import app.paging.Refreshable
import app.res.common.AnimResIds
import app.res.common.LayoutIds
import app.common.CommonUtils
import com.selmetix.lib.common.base.MidavexBaseActivity

class AnchorCertificateActivity : MidavexBaseActivity(), CertificateNavigator, Refreshable {

    lateinit var model: AnchorCertificateViewModel

    /**
     * This must assign model before onCreate reads it after super.onCreate. If it has not, the
     * lateinit access throws.
     */
    override fun createViewModel(): LoadingViewModel {
        model = ViewModelLazy(
            AnchorCertificateViewModel::class,
            storeProducer = { viewModelStore },
            factoryProducer = { defaultViewModelProviderFactory }
        ).value
        return model
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setTransparentForWindow(this, -1)

        CommonUtils.setStatusBarLightMode(this, true)
        setContentView(LayoutIds.activity_white_blank)
        // Observers are attached before the first load and use this activity as owner, so they
        // stop with its lifecycle.
        model.loadingState.observe(this, AnchorCertificateLoadingObserver(this))
        model.authState.observe(this, AnchorCertificateStateObserver(this))
        model.loadAnchorInfo()

        supportFragmentManager.addOnBackStackChangedListener(AnchorCertificateBackStackListener(this))

    }


    override fun onSave() {
        showFragment(AnchorCertificateProfileFragment())
    }

    override fun onBack() {
        showFragment(AnchorCertificateDetailFragment())
    }

    override fun onCancel() {
        showFragment(AnchorCertificateCompleteFragment())
    }

    /**
     * Submit pops the current step. Any exception thrown by the pop is dropped.
     */
    override fun onSubmit() {
        try {
            onBackPressed()
        } catch (e: Exception) {
        }
    }

    override fun onRefresh() {
        showFragment(CertificateSuccessFragment())
    }

    override fun refresh() {
        model.loadAnchorInfo()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The keyboard is closed first. The fragment is added on top rather than replacing the
     * previous one, so earlier steps stay underneath and Back pops one step at a time. All entries
     * share the name "CERTIFICATE_STACK".
     */
    fun showFragment(fragment: Fragment) {
        CommonUtils.hideKeyboard(this)
        supportFragmentManager.beginTransaction().setCustomAnimations(
            AnimResIds.activity_push_right_in,
            AnimResIds.activity_push_left_out,
            AnimResIds.activity_push_left_in,
            AnimResIds.activity_push_right_out
        )
            .add(
                android.R.id.content, fragment, fragment.javaClass.simpleName
            ).addToBackStack("CERTIFICATE_STACK")
            .commit()
    }

    /**
     * Adds no back stack entry and no animation, so Back cannot return to the replaced screen.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, fragment)
            .commit()
    }
}
