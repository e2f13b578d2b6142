/*
 * Handles a dialog button by closing the web view's current alert and opening url in an external
 * viewer.
 */
package web.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.selmetix.lib.web.ui.UIAlertView;
import com.selmetix.lib.web.ui.W3CWebView;

import kotlin.jvm.internal.Intrinsics;

public final class OpenUrlDialogListener implements DialogInterface.OnClickListener {
    public final W3CWebView webView;
    public final String url;

    public OpenUrlDialogListener(W3CWebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(webView, "this$0");
        UIAlertView alertView = webView.alertView;
        if (alertView != null) {
            Dialog alertDialog = alertView.dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
        // The reference is cleared even when no dialog was showing, so a later alert starts fresh.
        webView.alertView = null;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // An activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(webView.getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        webView.getContext().startActivity(intent);
    }
}
