/*
 * Stand-in for the image picker's manager (lzy ImagePicker, not served): holds the Toaster the
 * picker shows its messages with.
 */
package com.lzy.imagepicker;

import android.content.Context;

import core.kit.picker.toast.PickerToast;

public class ImagePickerManager {

    private static ImagePickerManager instance;

    public final Context context;
    public PickerToast.Toaster toast = new PickerToast.Toaster() {
    };

    private ImagePickerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImagePickerManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImagePickerManager(context);
        }
        return instance;
    }
}
