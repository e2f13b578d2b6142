/*
 * Singleton click handler that only reports the CUMNOTICE event; it holds no state, so one shared
 * instance can serve any number of views.
 */
package app.meeting.timer;

import android.view.View;

import app.log2.CollectionUtils2;

final class NoticeClickListener implements View.OnClickListener {
    static final NoticeClickListener INSTANCE = new NoticeClickListener();

    private NoticeClickListener() {
    }

    @Override
    public final void onClick(View view) {
        CollectionUtils2.reportEvent("CUMNOTICE");
    }
}
