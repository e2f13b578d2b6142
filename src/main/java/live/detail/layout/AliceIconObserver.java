/*
 * Puts each bitmap it receives into the alice_icon image inside the navi bar's view. It does
 * nothing when that view or that image is not present.
 */
package live.detail.layout;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.live.nav.R;

import com.selmetix.midavex.live.detail.hd.LiveLeftNaviBar;

public final class AliceIconObserver implements Observer {
    public final LiveLeftNaviBar naviBar;

    @Override
    public final void onChanged(Object o) {
        Bitmap bitmap = (Bitmap) o;
        View view = naviBar.getView();
        // A null view skips the lookup, so a bitmap that arrives while there is no view is
        // dropped, not kept for later.
        ImageView icon = (ImageView) (view == null ? null : view.findViewById(R.id.alice_icon));
        if (icon != null) {
            icon.setImageBitmap(bitmap);
        }
    }

    public AliceIconObserver(LiveLeftNaviBar naviBar) {
        this.naviBar = naviBar;
    }
}
