/*
 * Listens for the privacy agreement result: acceptance does nothing, while refusal removes the
 * agreement flag keyed by SkyServerHelper.testTag from LiteCache. It then stores 0 under that key
 * in default preferences and logs out.
 */
package app.login2

import android.app.Activity
import android.preference.PreferenceManager
import app.agreement.dialog.AgreementListener
import app.log.LogFacade
import app.login.site.SkyServerHelper
import app.store.LiteCache

class NoPermissionBaseFragment(private val context: Activity) : AgreementListener {
  override fun onSuccess() {

  }

  override fun onFailure() {
    LogFacade.debugWithTag("W3CLogin/LoginHelper", "checkPrivacyUpdate unAgree")
    runCatching { LiteCache.remove("${SkyServerHelper.testTag}_IS_AGREE_PROTOCOL_KEY") }
    PreferenceManager.getDefaultSharedPreferences(context)
      .edit()
      .putInt("${SkyServerHelper.testTag}_IS_AGREE_PROTOCOL_KEY", 0)
      .apply()
    LoginHelper.logout()
    LogFacade.debugWithTag("W3CLogin/LoginHelper", "checkPrivacyUpdate after logout")
  }
}
