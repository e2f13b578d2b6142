/*
 * Renders the follow button from the subscribed state. The followed state hides the icon and shows
 * the anchor_followed text in color_96. Any other value, null included, shows the icon and the
 * anchor_follow_new text in midavex_common_red. Each view is looked up from the fragment's root
 * view and skipped when it cannot be found.
 */
package j.k.h.e.anchor.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.anchor.detail.AnchorDetailTopFragment;

import java.util.Objects;

import app.client.live.ui.R;

/**
 * Switches the follow button between its followed and not-followed look.
 */
public final class FollowStateObserver implements Observer<Boolean> {
    public final AnchorDetailTopFragment fragment;

    @Override
    public final void onChanged(Boolean followed) {
        Fragment fragment = this.fragment;
        // A null value counts as not followed, so the button shows the follow look until a TRUE
        // value arrives.
        boolean isFollowed = Objects.equals(followed, Boolean.TRUE);
        if (isFollowed) {
            View iconRoot = fragment.getView();
            ImageView icon = (ImageView) (iconRoot == null ? null
                    : iconRoot.findViewById(R.id.anchor_detail_follow_icon));
            if (icon != null) {
                icon.setVisibility(View.GONE);
            }
            View labelRoot = fragment.getView();
            TextView label = (TextView) (labelRoot != null ? labelRoot.findViewById(R.id.anchor_detail_follow_label)
                    : null);
            if (label != null) {
                label.setText(R.string.anchor_followed);
                // The color is resolved through the label's own context, so it follows that
                // context's resources and theme.
                label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.color_96));
            }
        } else {
            View iconRoot = fragment.getView();
            ImageView icon = (ImageView) (iconRoot == null ? null
                    : iconRoot.findViewById(R.id.anchor_detail_follow_icon));
            if (icon != null) {
                // The icon is made visible again here, because an earlier followed state may have
                // hidden it.
                icon.setVisibility(View.VISIBLE);
            }
            View labelRoot = fragment.getView();
            TextView label = (TextView) (labelRoot != null ? labelRoot.findViewById(R.id.anchor_detail_follow_label)
                    : null);
            if (label != null) {
                label.setText(R.string.anchor_follow_new);
                // Both branches set text and color together, so switching back and forth never
                // leaves the text of one state in the color of the other.
                label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.midavex_common_red));
            }
        }
    }

    public FollowStateObserver(AnchorDetailTopFragment fragment) {
        this.fragment = fragment;
    }
}
