/*
 * Hosts a TestFragment: on creation it adds the fragment over the window's content container and
 * hides it in the same transaction, so the fragment is attached but never shown.
 */
package com.selmetix.lib.common.test

import android.os.Bundle

import com.selmetix.lib.common.base.MidavexSimpleActivity

import app.platform.lib.common.debug.TestFragment
import app.log.LogFacade as AppLog

class TestActivity: MidavexSimpleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.d("TestFragment", "TestActivity onCreate")

        val beginTransaction = supportFragmentManager.beginTransaction()
        val fragment = TestFragment()
        beginTransaction.add(android.R.id.content,fragment)
        beginTransaction.hide(fragment)
        beginTransaction.commit()
    }

}
