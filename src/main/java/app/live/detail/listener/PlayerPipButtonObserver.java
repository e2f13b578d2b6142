/*
 * Shows or hides the picture-in-picture button as an observed Boolean changes. The button appears
 * only on tablets, when the value is true and the host controller reports that playback is not
 * running. Every other case, including a null value or a missing host controller, hides it.
 */
package app.live.detail.listener;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

import app.common.CommonUtils;
import app.live.nav.IdRes2;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerPipButtonObserver implements Observer {


    public final   LivePlayerFragment fragment;

    public PlayerPipButtonObserver(LivePlayerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean show = (Boolean)obj;

        FragmentActivity activity = fragment.getActivity();
        // With the fragment detached from its activity, the button is left as it was.
        if (activity != null) {
            View root;
            if (Intrinsics.areEqual(show, true) && CommonUtils.isTablet(activity)) {
                // isPlaying is compared against false, so a null host controller yields null and
                // falls through to the hide branch.
                if (Intrinsics.areEqual(this.fragment.hostController == null ? null : this.fragment.hostController.isPlaying(), false))  {
                    root = this.fragment.getView();
                    ImageView pipView = (ImageView)(root == null ?null: root.findViewById(IdRes2.player_pip));
                    if (pipView == null) {
                        return;
                    }

                    pipView.setVisibility(View.VISIBLE);
                    return;
                }
            }
            root = fragment.getView();
            ImageView pipView = (ImageView)(root == null?null: root.findViewById(IdRes2.player_pip));
            if (pipView != null) {
                pipView.setVisibility(View.GONE);
            }
        }

    }
}
