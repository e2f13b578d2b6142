/*
 * Stand-in for the image picker's toast hook (lzy ImagePicker, not served): the picker shows its
 * messages through the Toaster set on ImagePickerManager.
 */
package core.kit.picker.toast;

import android.content.Context;
import android.widget.Toast;

public final class PickerToast {

    private PickerToast() {
    }

    public interface Toaster {
        default void show(Context context, CharSequence text) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
