/*
 * One shared, stateless instance. Because onKey returns false, the view and its parents still
 * handle each key.
 */
package app.meeting.detail.listeners;

import android.view.KeyEvent;
import android.view.View;


// Never consumes key events.
public final class NoOpKeyListener implements View.OnKeyListener {
    public static final NoOpKeyListener INSTANCE = new NoOpKeyListener();

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
