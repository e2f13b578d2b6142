/*
 * Handles taps on the detect-state view. In state 3 it opens the link-detected sheet on the
 * hosting AMTGLinkActivity. In any other state it toggles the tip: it hides the tip view and
 * clears tipVisible when the tip is shown, and calls showDetectTip otherwise.
 */
package amtg.link;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.amtg.link.AMTGLinkActivity;
import com.selmetix.midavex.live.amtg.link.AMTGLinkDetectStateFragment;

import live.R;

public final class DetectTipClickListener implements View.OnClickListener {
    public final AMTGLinkDetectStateFragment fragment;

    @Override
    public final void onClick(View v) {
        Integer detectState = fragment.getViewModel().state.getValue();
        if (detectState != null && detectState.intValue() == 3) { // 已检测到链接
            FragmentActivity act = fragment.getActivity();
            // The sheet opens only when the fragment is attached to an AMTGLinkActivity; with a
            // null or other activity the tap does nothing.
            if (act instanceof AMTGLinkActivity) {
                ((AMTGLinkActivity) act).showLinkDetectedSheet();
            }
        } else {
            if (fragment.tipVisible) {
                View root = fragment.getView();
                TextView tip = (TextView) (root != null ? root.findViewById(R.id.detect_tip) : null);
                if (tip != null) {
                    tip.setVisibility(View.GONE);
                }
                fragment.tipVisible = false;
            } else {
                fragment.showDetectTip();
            }
        }
    }

    public DetectTipClickListener(AMTGLinkDetectStateFragment fragment) {
        this.fragment = fragment;
    }
}
