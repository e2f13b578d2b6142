/*
 * Stateless listener that ignores clicks; share INSTANCE instead of allocating one.
 */
package app.meeting.invite;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override
    public final void onClick(View v) {}
}
