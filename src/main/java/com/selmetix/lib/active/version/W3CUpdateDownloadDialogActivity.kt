/*
 * An activity that only runs its base class's onCreate and sets no layout of its own.
 */
package com.selmetix.lib.active.version

import android.os.Bundle
import com.selmetix.lib.common.base.MidavexSimpleActivity

class W3CUpdateDownloadDialogActivity : MidavexSimpleActivity()  {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
