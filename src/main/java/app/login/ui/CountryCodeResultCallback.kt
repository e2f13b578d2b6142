/*
 * On RESULT_OK with a non-empty country_code extra, posts the code to the picker host's
 * countryCode LiveData and also stores it in LiteCache under the same key.
 */
package app.login.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import app.store.LiteCache
import app.core.ui.result.ResultAction as ResultCallback

class CountryCodeResultCallback(val codePicker: CountryCodePicker) : ResultCallback() {
    override fun onResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val result = data?.getStringExtra("country_code")
            if (!TextUtils.isEmpty(result)) {
                codePicker.host.getViewModel().countryCode.postValue(result)
                LiteCache.putString("country_code", result)
            }
        }
    }
}
