/*
 * Dialog button handler that tells the pending SSL error handler to continue loading the page; a
 * null handler throws before proceed.
 */
package web.dialog;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import kotlin.jvm.internal.Intrinsics;

public final class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SslErrorHandler handler = this.handler;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        handler.proceed();
    }
}
