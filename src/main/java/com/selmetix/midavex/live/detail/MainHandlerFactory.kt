/*
 * Creates a new Handler bound to the main looper each time it is invoked.
 */
package com.selmetix.midavex.live.detail

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
