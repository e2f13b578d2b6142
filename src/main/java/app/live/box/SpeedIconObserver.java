/*
 * Sets the speed icon on the more sheet to the iconResId of each observed SpeedOption.
 */
package app.live.box;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;
import app.live.room.view.SpeedOption;

import com.selmetix.midavex.live.box.W3CBoxMoreSheet;

public final class SpeedIconObserver implements Observer {
    public final W3CBoxMoreSheet moreSheet;

    public SpeedIconObserver(W3CBoxMoreSheet moreSheet) {
        this.moreSheet = moreSheet;
    }

    @Override
    public final void onChanged(Object t) {
        SpeedOption it = (SpeedOption) t;
        // A null option, a sheet with no view, or a layout without speed_icon leaves the current
        // icon in place.
        if (it != null) {
            View view = moreSheet.getView();
            ImageView findViewById = view == null ? null : view.findViewById(IdRes2.speed_icon);
            ImageView imageView = (ImageView)findViewById;
            if (imageView != null) {
                imageView.setImageResource(it.iconResId);
            }
        }
    }
}
