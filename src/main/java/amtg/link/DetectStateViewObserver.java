/*
 * Updates the detect-state fragment's icon, progress bar and tip text for each detection state.
 * State 1 hides the icon and shows the spinner with the detecting text. States 2, 3 and 4 hide the
 * spinner and show an info, success or fail icon with a matching message. For states 2, 3 and 4
 * the tip is also brought up through showDetectTip when the fragment's tipVisible flag is false.
 * Null and other state values change nothing.
 */
package amtg.link;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.amtg.link.AMTGLinkDetectStateFragment;

import live.R;

public final class DetectStateViewObserver implements Observer<Integer> {
    public final AMTGLinkDetectStateFragment fragment;

    @Override
    public final void onChanged(Integer state) {
        if (state != null && state.intValue() == 1) {
            View root = fragment.getView();
            // getView() returns null when the fragment has no view, so every lookup and every
            // update is guarded, and missing views are simply skipped.
            ImageView icon = (ImageView) (root == null ? null : root.findViewById(R.id.detect_state_icon));
            if (icon != null) {
                icon.setVisibility(View.GONE);
            }
            ProgressBar loading = (ProgressBar) (root == null ? null : root.findViewById(R.id.detect_loading));
            if (loading != null) {
                loading.setVisibility(View.VISIBLE);
            }
            TextView tipView = (TextView) (root == null ? null : root.findViewById(R.id.detect_tip));
            if (tipView != null) {
                tipView.setText(R.string.lib_amtg_url_detecting);
            }
        } else if (state != null && state.intValue() == 2) {
            View root = fragment.getView();
            ImageView icon = (ImageView) (root == null ? null : root.findViewById(R.id.detect_state_icon));
            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.lib_amtg_svg_info);
            }
            ProgressBar loading = (ProgressBar) (root == null ? null : root.findViewById(R.id.detect_loading));
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
            TextView tipView = (TextView) (root == null ? null : root.findViewById(R.id.detect_tip));
            if (tipView != null) {
                // The bold span covers the first occurrence of the click text inside the tip. For
                // example, a tip "Tap here for more" with click text "here" bolds characters 4 to
                // 8.
                String tip = tipView.getContext().getString(R.string.lib_amtg_url_detect_more_action_tip);
                String click = tipView.getContext().getString(R.string.lib_amtg_url_detect_more_action_tip_click);
                SpannableString spannable = new SpannableString(tip);
                spannable.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        tip.indexOf(click),
                        tip.indexOf(click) + click.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                tipView.setText(spannable);
            }
            // The tip is shown only when tipVisible is false, so a state change after the user hid
            // the tip brings it back, while a visible tip is left alone.
            if (!fragment.tipVisible) {
                fragment.showDetectTip();
            }
        } else if (state != null && state.intValue() == 4) {
            View root = fragment.getView();
            ImageView icon = (ImageView) (root == null ? null : root.findViewById(R.id.detect_state_icon));
            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.lib_amtg_svg_fail);
            }
            ProgressBar loading = (ProgressBar) (root == null ? null : root.findViewById(R.id.detect_loading));
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
            TextView tipView = (TextView) (root == null ? null : root.findViewById(R.id.detect_tip));
            if (tipView != null) {
                tipView.setText(R.string.lib_amtg_url_detect_timeout);
            }
            if (!fragment.tipVisible) {
                fragment.showDetectTip();
            }
        } else if (state != null && state.intValue() == 3) {
            // State 3 is also the state AddLinkRunnable sets after adding a link, so this success
            // display follows each found link.
            View root = fragment.getView();
            ImageView icon = (ImageView) (root == null ? null : root.findViewById(R.id.detect_state_icon));
            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.lib_amtg_svg_success);
            }
            ProgressBar loading = (ProgressBar) (root == null ? null : root.findViewById(R.id.detect_loading));
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
            TextView tipView = (TextView) (root == null ? null : root.findViewById(R.id.detect_tip));
            if (tipView != null) {
                tipView.setText(R.string.lib_amtg_url_detect_finish);
            }
            if (!fragment.tipVisible) {
                fragment.showDetectTip();
            }
        }
    }

    public DetectStateViewObserver(AMTGLinkDetectStateFragment fragment) {
        this.fragment = fragment;
    }
}
