/*
 * Shows the ask-line highlight view only while the input is both enabled and focused, and hides it
 * in every other case, including when a disabled view gains focus.
 */
package app.live.alice.listener;

import android.view.View;

import com.selmetix.midavex.live.alice.LiveAliceFragment;

import app.live.nav.IdRes2;

public final class AskLineFocusListener implements View.OnFocusChangeListener {

    public final LiveAliceFragment fragment;

    public AskLineFocusListener(LiveAliceFragment liveAliceFragment) {
        this.fragment = liveAliceFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (view.isEnabled() && hasFocus) {
            View view2 = fragment.getView();
            View view3 = null;
            if (view2 != null) {
                view3 = view2.findViewById(IdRes2.alice_ask_color_line);
            }
            // With no fragment view yet, or no such line in it, nothing changes; the returns also
            // skip the hide branch below.
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        View view4 = fragment.getView();
        View view5 = null;
        if (view4 != null) {
            view5 = view4.findViewById(IdRes2.alice_ask_color_line);
        }
        if (view5 != null) {
            view5.setVisibility(View.GONE);
        }
    }
}
