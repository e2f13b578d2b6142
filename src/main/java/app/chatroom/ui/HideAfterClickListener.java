package app.chatroom.ui;

import android.view.View;

/**
 * Wraps another listener and hides targetView after it has run.
 */
public final class HideAfterClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final View targetView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View.OnClickListener onClickListener = this.listener;
        View hiddenView = this.targetView;
        // With a null listener the click does nothing and the view stays visible.
        if (onClickListener != null) {
            onClickListener.onClick(view);
            // Hidden only after the delegate returns, so the delegate still sees the view as
            // visible.
            hiddenView.setVisibility(View.GONE);
        }
    }

    public HideAfterClickListener(View.OnClickListener onClickListener, View view) {
        this.listener = onClickListener;
        this.targetView = view;
    }
}
