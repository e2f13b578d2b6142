package com.selmetix.login.demo

import com.selmetix.login.ui.BaseLoginProxy

/**
 * Attach and detach hooks required by BaseLoginProxy.
 */
class DemoLoginActivityProxy : BaseLoginProxy() {
    override fun onProxyAttached() {
        TODO("Not yet implemented")
    }

    override fun onProxyDetached() {
        TODO("Not yet implemented")
    }

}
