/*
 * Single shared, stateless instance, which MeetingControlSheet sets on its content panel.
 */
package app.meeting.detail.listeners;

import android.view.View;

// Consumes clicks without doing anything.
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(View v) {
    }
}
