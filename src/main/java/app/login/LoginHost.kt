/*
 * Contract through which login fragments reach the shared view model and host activity, switch to
 * another fragment type with params, show or hide loading, go back or end the flow.
 */
package app.login

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.login.viewmodel.LoginViewModel

/**
 * Fragment之间交换信息的媒介.
 *
 */
interface LoginHost {

    fun getViewModel(): LoginViewModel

    fun getHostActivity(): FragmentActivity

    fun getFragment(): Fragment?

    fun switchFragment(
        nextFragmentType: Int,
        replace: Boolean, loginParams: LoginParams?
    )

    fun showLoading()
    fun hideLoading()


    fun finishLoginFlow()

    fun goBack()
}
