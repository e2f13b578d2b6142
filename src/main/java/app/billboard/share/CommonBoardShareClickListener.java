/*
 * Opens a share sheet for a common board, linking to the activity's shareUrl with the app's
 * current language appended as a lang query parameter. The sheet's title is the TitleBar's title
 * when that view exists and has one, and otherwise a fixed board title. The description is a fixed
 * default text, and no icon address is passed.
 */
package app.billboard.share;

import android.view.View;

import com.blankj.utilcode.util.LanguageUtils;
import com.selmetix.lib.active.billboard.W3CCommonBoardActivity;
import com.selmetix.lib.active.share.SimpleShareSheet;
import com.selmetix.lib.pui.TitleBar;

import app.res.common.ResourceIds;
import app.res.common.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import app.common.CommonUtils;

public final class CommonBoardShareClickListener implements View.OnClickListener{

    public final W3CCommonBoardActivity host;

    public        CommonBoardShareClickListener(W3CCommonBoardActivity host) { this.host = host; }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(host, "this$0");
        // The shareUrl value is cast to String and read at click time, so the link always reflects
        // its latest value.
        String shareLink = (String) host.shareUrl.getValue() + "&lang=" + CommonUtils.getAppLanguageUse();
        String string = host.getString(ResourceIds.lib_active_board_share_default_des);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.lib_active_board_share_default_des)");
        TitleBar titleBar = (TitleBar) host.findViewById(ViewIds.titleBar);
        CharSequence title = titleBar == null ? null : titleBar.getTitle();
        SimpleShareSheet.newInstance((title == null ? host.getString(ResourceIds.lib_active_board_title) : title).toString(), string, "", shareLink).show(host.getSupportFragmentManager());
    }
}
