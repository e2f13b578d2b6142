/*
 * Click handler whose only effect is reporting a tracking action with the parameter map given at
 * construction.
 */
package app.meeting.detail.listeners;

import android.view.View;


import java.util.Map;

import app.cache.ActionReporter;

public final class TrackClickListener implements View.OnClickListener {
    public final Map params;

    public TrackClickListener(Map params) {
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        ActionReporter.reportAction("922603190511", params);
    }
}
