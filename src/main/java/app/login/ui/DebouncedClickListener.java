package app.login.ui;

import android.view.View;

import app.core.store.NoDoubleClick;

/**
 * Wraps a click listener with a three-second guard whose state lives in NoDoubleClick's static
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
        long lastClickTime = NoDoubleClick.lastClickTime;
        boolean blocked;
        // a repeated click within three seconds of the last accepted one is ignored
        if (-1 == NoDoubleClick.lastViewId && lastClickTime > 0L && currentTimeMillis - lastClickTime < 3000L) {
            // Only a stored id of -1 can block, so a click after any other id passes. Blocked
            // clicks leave the time unchanged.
            NoDoubleClick.lastViewId = -1;
            blocked = true;
        } else {
            NoDoubleClick.lastClickTime = currentTimeMillis;
            NoDoubleClick.lastViewId = -1;
            blocked = false;
        }
        if (!blocked) {
            onClickListener.onClick(v);
        }
    }
}
