/*
 * Observer that puts each emitted bitmap into the alice_icon image view under the owner fragment's
 * bottom navigation container. The bitmap is dropped when the fragment has no view or either view
 * is missing. A null bitmap is handed to setImageBitmap as it is, which clears the image.
 */
package app.live.footer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.LiveFooterNaviBar;

import app.live.R;

public final class AliceIconObserver implements Observer {
    public final LiveFooterNaviBar owner;

    @Override
    public final void onChanged(Object obj) {
        Fragment naviBar = this.owner;
        Bitmap bitmap = (Bitmap) obj;
        View view = naviBar.getView();
        ImageView imageView = null;
        if (view != null) {
            View findViewById = view.findViewById(R.id.live_bottom_navi_container);
            if (findViewById != null) {
                imageView = (ImageView) findViewById.findViewById(R.id.alice_icon);
            }
        }
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public AliceIconObserver(LiveFooterNaviBar liveFooterNaviBar) {
        this.owner = liveFooterNaviBar;
    }
}
