/*
 * Subclasses BaseLoginProxy, overriding its onLoginBack and onLoginFinish callbacks for the demo.
 */
package com.selmetix.login.demo

import com.selmetix.login.ui.BaseLoginProxy

/**
 * The loading hooks that BaseLoginProxy requires.
 */
class DemoLoginActivityProxy : BaseLoginProxy() {
    override fun onLoginBack() {
        TODO("Not yet implemented")
    }

    override fun onLoginFinish() {
        TODO("Not yet implemented")
    }

}
