/*
 * Describes one footer navigation entry in a live room: a colour, a name string, an icon and a
 * type string.
 */
package com.selmetix.midavex.live.room.api.data;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.selmetix.midavex.network.IData;

import app.live.nav.ColorRes2;

/**
 * 直播间 导航item
 */
public class LiveFooterNavigationItem implements IData {

    /**
     * Entries that never set a colour use this ColorRes2 selector colour resource.
     */
    @ColorRes
    public int colorResId = ColorRes2.lib_live_selector_color_foot_navi;

    @StringRes
    public int nameResId;

    @DrawableRes
    public int iconResId;

    public String naviType;

}
