/*
 * Adds presenter injection of type T to the RtcActivityView contract.
 */
package meeting.view.contract;

import app.lifecycle.PlayerLifecycleListener;

public interface ViewCallback<T extends PlayerLifecycleListener> extends RtcActivityView {
    void setPresenter(T presenter);
}
