/*
 * Passes each click to the player settings activity's developerSettingsTrigger through
 * continuousClick, leaving any tap counting to that helper.
 */
package app.mine;

import android.view.View;

import com.selmetix.lib.active.mine.PlayerSeetingActivity;

public final class PlayerSettingsClickListener implements View.OnClickListener {
    public final PlayerSeetingActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.developerSettingsTrigger.continuousClick();
    }

    public PlayerSettingsClickListener(PlayerSeetingActivity playerSeetingActivity) {
        this.activity = playerSeetingActivity;
    }
}
