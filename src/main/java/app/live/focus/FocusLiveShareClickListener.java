/*
 * Opens a share sheet for the focus live page on click, sharing the site index URL with a
 * focusMeeting route and the app language appended, a fixed description string, and the title
 * bar's title when present.
 */
package app.live.focus;

import android.view.View;

import com.blankj.utilcode.util.LanguageUtils;
import com.selmetix.lib.active.share.SimpleShareSheet;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.midavex.live.focus.FocusLiveActivity;

import app.live.nav.R;
import app.site.config.SiteConfig;
import app.common.CommonUtils;

public final class FocusLiveShareClickListener implements View.OnClickListener {
    public final FocusLiveActivity activity;

    public FocusLiveShareClickListener(FocusLiveActivity focusLiveActivity) {
        this.activity = focusLiveActivity;
    }

    @Override
    public void onClick(View view) {
        String url = SiteConfig.getIndexPageUrl() + "#/focusMeeting?lang=" + CommonUtils.getAppLanguageUse();
        String description = activity.getString(R.string.lib_active_board_share_default_des);
        // findViewById gives null when the layout has no view with this id; the check then sends a
        // null title on to the fallback.
        TitleBar titleBar = (TitleBar) activity.findViewById(R.id.title_bar);
        CharSequence title;
        if (titleBar == null) {
            title = null;
        } else {
            title = titleBar.getTitle();
        }
        // falls back to the default page title when the title bar has none
        SimpleShareSheet.newInstance((title == null ? activity.getString(R.string.lib_live_focus_live_title) : title).toString(),
                description, "", url).show(activity.getSupportFragmentManager());
    }
}
