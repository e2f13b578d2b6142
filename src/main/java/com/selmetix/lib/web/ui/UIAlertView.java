/*
 * Wraps an AlertDialog.Builder made from a context; the four-argument form fills in the title, the
 * message and a positive button that has no click listener.
 */
package com.selmetix.lib.web.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class UIAlertView {

    public String content;

    public String positiveText;

    public AlertDialog.Builder alertBuilder;


    public Dialog dialog;

    public boolean showing = false;

    public UIAlertView(Context context, String title, String content, String positiveText) {
        // The default label is assigned before the null check, so positiveText is set even when
        // the context is null and alertBuilder stays null.
        this.positiveText = positiveText != null ? positiveText : "确定";
        if (context == null) {
            return;
        }
        alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle(title).setMessage(content).setPositiveButton(this.positiveText,null);
    }

    public UIAlertView(Context context) {
        if (context == null) {
            return;
        }
        alertBuilder = new AlertDialog.Builder(context);
    }

}
