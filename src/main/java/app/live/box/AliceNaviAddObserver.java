/*
 * When a Boolean turns true, inserts an alice entry at the front of the fragment's footer
 * navigation container and asks the detail view model to fetch alice info. The entry is tagged
 * "alice" so that repeated true values do not add it twice. Its icon shows the view model's cached
 * avatar bitmap if there is one, otherwise a rounded default drawable. A click on the icon goes to
 * AliceClickListener.
 */
package app.live.box;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.box.W3CBoxMediaFooterNaviFragment;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.media.MediaHelper;
import kotlin.jvm.internal.Intrinsics;

public final class AliceNaviAddObserver implements Observer {

    public final W3CBoxMediaFooterNaviFragment fragment;

    public AliceNaviAddObserver(W3CBoxMediaFooterNaviFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean data = (Boolean) o;
        if (Intrinsics.areEqual(data, Boolean.TRUE)) {
            View view = fragment.getView();
            LinearLayout containerView = (LinearLayout) (view == null ?
                    null : view.findViewById(IdRes2.media_bottom_navi_container));
            if (containerView != null) {
                // add the alice entry only once, as the first child
                if (containerView.getChildCount() <= 0 ||
                        !Intrinsics.areEqual(containerView.getChildAt(0).getTag(), "alice")) {
                    // Inflated with attachToRoot false so that addView below can put it at index 0
                    // instead of appending it.
                    View view1 =
                            LayoutInflater.from(containerView.getContext()).inflate(LayoutRes2.lib_live_item_footer_navi_alice, containerView, false);
                    view1.setTag("alice");

                    ImageView aliceIcon =
                            view1.findViewById(IdRes2.alice_icon);
                    Bitmap avatarBitmap = fragment.getDetailViewModel().avatarBitmap.getValue();
                    if (avatarBitmap != null) {
                        aliceIcon.setImageBitmap(avatarBitmap);
                    } else {
                        MediaHelper.loadRoundImage(aliceIcon,
                                4.0F,
                                DrawableRes2.lib_live_alice_icon);
                    }
                    if (aliceIcon != null) {
                        aliceIcon.setOnClickListener(new AliceClickListener(fragment));
                    }
                    containerView.addView(view1, 0);
                }
            }
            // Runs on every true value, even when the entry already exists or the container is
            // missing.
            fragment.getDetailViewModel().fetchAliceInfo();
        }
    }
}
