package app.home.calendar.live;

import com.selmetix.midavex.home.schedule.W3CScheduleSyncHelper;

/**
 * Only frees the key in requestingKeys and leaves scheduleCache untouched, so the same key can be
 * requested again.
 */
public final class RemoveSyncKeyTask implements Runnable {
    public final W3CScheduleSyncHelper syncHelper;
    public final String key;

    public RemoveSyncKeyTask(W3CScheduleSyncHelper syncHelper, String key) {
        this.syncHelper = syncHelper;
        this.key = key;
    }

    @Override
    public final void run() {
        syncHelper.getPendingRanges().remove(key);
    }
}
