package com.selmetix.sky

/**
 * Hook through which the Sky login reports the site it signed in on and the account after a login.
 * SkyInitApi.logger takes the app's one; the default one records nothing.
 */
interface ISkyLogger {
    fun setSite(site: String?) {}

    fun postRecordAfterLogin(accountName: String?) {}
}
