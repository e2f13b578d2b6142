/*
 * Player settings screen. onCreate sets a white status bar with light mode, inflates the layout,
 * and binds a switch to a stored window-mode flag. It then gives the title text its own click
 * listener. The field below opens DeveloperSettingsActivity through a multi-click counter, and the
 * Boolean passed to its callback is ignored.
 */
package com.selmetix.lib.active.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.selmetix.lib.common.base.MidavexSimpleActivity;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.lib.pui.utils.MultiClickUtil;

import app.common.CommonUtils;
import app.res.common.ViewIds;
import app.res.common.LayoutIds;
import app.mine.PlayerSettingsClickListener;
import app.mine.LiveWindowModeCheckListener;
import app.callback.Reporter;
import app.calendar.EncryptedPrefs;

public class PlayerSeetingActivity extends MidavexSimpleActivity {
    /**
     * 连续点击 8 次后进入开发者设置
     */
    public MultiClickUtil developerSettingsTrigger = new MultiClickUtil(8,
            new Reporter<Boolean>() {

                @Override
                public void call(Boolean bool) {
                    Intent intent = new Intent(PlayerSeetingActivity.this, DeveloperSettingsActivity.class);
                    startActivity(intent);
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setStatusBarColor(this, Color.WHITE);
        CommonUtils.setStatusBarLightMode(this, true);
        setContentView(LayoutIds.activity_player_setting);
        Switch swSwitch = findViewById(ViewIds.player_seeting_sw_exit);
        // The listener is attached before setChecked, so restoring a stored value of 1 flips the
        // switch from off to on and also notifies LiveWindowModeCheckListener.
        swSwitch.setOnCheckedChangeListener(LiveWindowModeCheckListener.instance);
        EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
        // The stored key is itself passed through prefs.encrypt before the lookup. The switch is
        // checked only when the value is exactly 1; a missing value reads as 0, which leaves it
        // off.
        swSwitch.setChecked(prefs.prefs.getInt(prefs.encrypt("live_window_mode_enable_state"), 0) == 1);

        TitleBar titleBar = findViewById(ViewIds.title_bar);
        View titleTextView = titleBar.getTitleTextView();
        // The title listener is attached only when the title bar actually provides a text view.
        if (null != titleTextView) {
            titleTextView.setOnClickListener(new PlayerSettingsClickListener(this));
        }

    }

    public static final int defaultValue = 0;

}
