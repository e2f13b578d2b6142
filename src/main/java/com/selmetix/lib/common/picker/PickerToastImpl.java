/*
 * Implements the picker toaster, keeping only the application context derived from the context it
 * is given.
 */
package com.selmetix.lib.common.picker;

import android.content.Context;

import core.kit.picker.toast.PickerToast;

public class PickerToastImpl implements PickerToast.Toaster {
    public Context appContext;

    public PickerToastImpl(Context context) {
        appContext = context.getApplicationContext();
    }
}
