package app.login.ui;

import android.view.View;

import app.login.widget.ClickThrottle;

/**
 * Wraps a click listener with a three-second guard whose state lives in ClickThrottle's static
 * fields.
 */
public final class DebouncedClickListener implements View.OnClickListener {
    public final View.OnClickListener delegate;

    public DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        View.OnClickListener onClickListener = delegate;
        long currentTimeMillis = System.currentTimeMillis();
        long lastClickTime = ClickThrottle.lastClickTime;
        boolean blocked;
        // a repeated click within three seconds of the last accepted one is ignored
        if (-1 == ClickThrottle.lastViewId && lastClickTime > 0L && currentTimeMillis - lastClickTime < 3000L) {
            // Only a stored id of -1 can block, so a click after any other id passes. Blocked
            // clicks leave the time unchanged.
            ClickThrottle.lastViewId = -1;
            blocked = true;
        } else {
            ClickThrottle.lastClickTime = currentTimeMillis;
            ClickThrottle.lastViewId = -1;
            blocked = false;
        }
        if (!blocked) {
            onClickListener.onClick(v);
        }
    }
}
