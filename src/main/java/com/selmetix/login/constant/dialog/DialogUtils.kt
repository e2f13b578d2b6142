/*
 * Lazily creates one shared DefaultDialogBuilder on first access and exposes it statically.
 */
package com.selmetix.login.constant.dialog

import app.dialog.DefaultDialogBuilder
import login.dialog.DialogBuilder

object DialogUtils {

    @JvmStatic
    val defaultDialogBuilder: DialogBuilder by lazy { DefaultDialogBuilder() }

}
