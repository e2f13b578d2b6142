/*
 * Observes a Bitmap and puts it into the alice icon inside the fragment's footer navigation
 * container, so the entry's icon follows later avatar values. If the fragment has no view, or the
 * container or the icon is absent, the value is dropped.
 */
package app.live.box;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.box.W3CBoxMediaFooterNaviFragment;

import app.live.nav.IdRes2;

public final class AliceIconObserver implements Observer {

    public final W3CBoxMediaFooterNaviFragment fragment;

    public AliceIconObserver(W3CBoxMediaFooterNaviFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Fragment fragment = this.fragment;
        Bitmap data = (Bitmap) o;
        ImageView aliceIcon = null;
        View view = fragment.getView();
        if (view != null) {
            View containerView = view.findViewById(IdRes2.media_bottom_navi_container);
            if (containerView != null) {
                aliceIcon = containerView.findViewById(IdRes2.alice_icon);
            }
        }
        if (aliceIcon != null) {
            // A null Bitmap is passed straight through, which clears the image.
            aliceIcon.setImageBitmap(data);
        }
    }
}
