package com.selmetix.midavex.live.search

import androidx.lifecycle.Observer
import com.selmetix.lib.common.base.MidavexSimpleActivity

/**
 * Shows or hides the page's loading dialog as the view model's loading state changes.
 */
class LoadingStateObserver(private val activity: MidavexSimpleActivity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            activity.showLoading2()
        } else {
            activity.dismissLoading2()
        }
    }
}
