/*
 * Static helpers that build a MidavexDialog with the given title, message and buttons, show it
 * right away, and return it so the caller can dismiss it later. The dialog's builder maps a
 * positive button to its right button and a negative button to its left button.
 */
package com.selmetix.lib.pui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.selmetix.lib.pui.R;

public class DialogFactory {
    
    /**
     * Only the positive button is set, so a non-null positiveButtonText makes MidavexDialog show a
     * single button that runs the listener and then dismisses.
     */
    public static Dialog showConfirmDialog(Activity activity, String title,
                                           String message, String positiveButtonText,
                                           DialogInterface.OnClickListener positiveButtonListener) {
        
        Dialog dlg = new MidavexDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, positiveButtonListener)
                .create();
        
        dlg.show();
        return dlg;
    }
    
    /**
     * With both texts non-null, the two-button row shows negative on the left (which 0) and
     * positive on the right (which 1).
     */
    public static Dialog showMessageDialog(Activity activity, String title,
                                           String message, String positiveButtonText,
                                           DialogInterface.OnClickListener positiveButtonListener,
                                           String negativeButtonText,
                                           DialogInterface.OnClickListener negativeButtonListener) {
        
        Dialog dlg = new MidavexDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, positiveButtonListener)
                .setNegativeButton(negativeButtonText, negativeButtonListener)
                .create();
        
        dlg.show();
        return dlg;
        
    }
    
    /**
     * message is a string resource id; the cancel button has a null listener, so tapping it only
     * dismisses the dialog.
     */
    public static Dialog showCancelFollowDialog(Activity context, int message,
                                                android.content.DialogInterface.OnClickListener onClickListener) {
        
        Dialog dialog = new MidavexDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.lib_pui_confirm, onClickListener)
                .setNegativeButton(R.string.rtc_cancel, null)
                .create();
        
        dialog.show();
        return dialog;
    }
}
