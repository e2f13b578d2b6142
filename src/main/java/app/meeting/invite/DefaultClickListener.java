/*
 * Shared listener whose clicks do nothing; reuse INSTANCE instead of allocating one.
 */
package app.meeting.invite;

import android.view.View;

public final class DefaultClickListener implements View.OnClickListener {
    public static final DefaultClickListener INSTANCE = new DefaultClickListener();

    @Override
    public final void onClick(View v) {}
}
