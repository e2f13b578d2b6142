/*
 * Forwards each Boolean value it observes to the fragment's updateInputEnabled; a null value is
 * passed on unchanged, and the effect on the input is decided by that method.
 */
package app.live.alice.listener;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.alice.LiveAliceFragment;

public final class ShowStateObserver implements Observer {

    public final LiveAliceFragment fragment;

    public ShowStateObserver(LiveAliceFragment liveAliceFragment) {
        this.fragment = liveAliceFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean it = (Boolean) obj;
        fragment.updateInputEnabled(it);
    }
}
