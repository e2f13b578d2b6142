/*
 * Swaps the speed_icon image in the sheet's view to the icon of each new SpeedOption.
 */
package live.more.sheet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

import live.R;
import app.live.room.view.SpeedOption;

public final class SpeedIconObserver implements Observer<SpeedOption> {
    public final LiveMoreVerticalSheet sheet;

    public SpeedIconObserver(LiveMoreVerticalSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onChanged(@Nullable SpeedOption value) {
        // A null option is ignored, and so is any emission that arrives while the view is gone or
        // has no speed_icon; the old icon then stays.
        if (value != null) {
            View view = sheet.getView();
            if (view != null) {
                ImageView iv = view.findViewById(R.id.speed_icon);
                if (iv != null) {
                    iv.setImageResource(value.iconResId);
                }
            }
        }
    }
}
