/*
 * Applies the speed stored as a Float in the clicked option's tag, and ignores a null tag or a tag
 * of any other type. When the speed differs from the view model's current value, it is posted and
 * the sheet closes. Choosing the current speed leaves the sheet open.
 */
package app.fm.listeners;

import android.view.View;

import com.selmetix.lib.fm.main.W3CFmPlaySpeedSelectSheet;

public final class SpeedOptionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        Float selectedSpeed;
        if (tag instanceof Float) {
            selectedSpeed = (Float) tag;
        } else {
            selectedSpeed = null;
        }

        if (selectedSpeed != null) {
            float speed = selectedSpeed;
            Float current = sheet.getViewModel().getSpeed().getValue();
            if (!(current != null && current == speed)) {
                sheet.getViewModel().getSpeed().postValue(speed);
                sheet.dismiss();
            }
        }

    }

    public SpeedOptionClickListener(W3CFmPlaySpeedSelectSheet sheet) {
        this.sheet = sheet;
    }

    public final W3CFmPlaySpeedSelectSheet sheet;
}
