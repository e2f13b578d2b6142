package app.live.listener;

import android.view.MotionEvent;
import android.view.View;

import app.common.CommonUtils;
/**
 * Touch listener that hides the keyboard when the user touches the chat list.
 */
public final class KeyboardHideTouchListener implements View.OnTouchListener {

    public final LiveCommentFragment fragment;

    public KeyboardHideTouchListener(LiveCommentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns false so the touch still reaches the list, and scrolling or taps work while the
     * keyboard closes.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CommonUtils.hideKeyboard(fragment.getActivity());
        return false;
    }
}
