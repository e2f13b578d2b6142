/*
 * Screen that shows the followed-anchor list layout, then sets the status-bar colour and light
 * mode once the content view is in place.
 */
package com.selmetix.midavex.live.anchor.follow;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selmetix.lib.common.base.MidavexSimpleActivity;

import app.common.CommonUtils;
import app.midavex.module.live.R;

/**
 * 我收藏的主播列表Activity
 */
public class FollowedAnchorListActivity extends MidavexSimpleActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_anchor_list);

        CommonUtils.setStatusBarColor(this, -1);
        CommonUtils.setStatusBarLightMode(this, true);
    }

}
