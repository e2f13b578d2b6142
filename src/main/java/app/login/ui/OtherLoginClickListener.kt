package app.login.ui

import app.agreement.dialog.AgreementListener
import app.login.LoginParams
import login.config.LoginTypeItem

class OtherLoginClickListener(
    val options: OtherLoginOptions,
    val item: LoginTypeItem,
) : AgreementListener {
    /**
     * Declining the agreement does nothing.
     */
    override fun onFailure() {
    }

    /**
     * The current type is passed on as "last_page".
     */
    override fun onSuccess() {
        val loginType = options.loginType
        val loginTypeItem = item
        val params = LoginParams()
        params.bundle.putInt("last_page", loginType)
        // Type 2 switches fragment at once and posts DismissAuthRunnable after 200 ms. Other types
        // defer the whole switch by 100 ms.
        if (loginType == 2) {
            options.host.switchFragment(loginTypeItem.type, false, params)
            options.container.postDelayed(DismissAuthRunnable.INSTANCE, 200L)
        } else {
            options.container.postDelayed(DelayedLoginRunnable(options, loginTypeItem, params), 100L)
        }
    }
}
