/*
 * Handles taps on the title bar's right-hand icon. It reads the current AnchorData from the
 * activity's view model. When data is present, it opens a share sheet with poster built from the
 * anchor's name, introduction, full icon URL and share link, with the activity as the sheet's
 * listener.
 */
package j.k.h.e.anchor.viewmodel;

import android.view.View;

import com.selmetix.lib.active.share.SimpleShareSheet;
import com.selmetix.midavex.live.anchor.api.data.AnchorData;
import com.selmetix.midavex.live.anchor.detail.AnchorInstActivity;

import app.site.config.SiteConfig;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.cache.ActionReporter;

public final class ShareClickListener implements View.OnClickListener {
    public final AnchorInstActivity activity;

    @Override
    public final void onClick(View view) {
        AnchorInstActivity anchorInstActivity = this.activity;
        AnchorData value = anchorInstActivity.getViewModel().anchorData.getValue();
        if (value != null) {
            SimpleShareSheet newInstanceWithPoster = SimpleShareSheet.newInstanceWithPoster(value.getAnchorName(), value.getAnchorIntroduction(), SiteConfig.buildSourceUrl(value.getAnchorIconId()), value.getWechatShareUrl(), true);
            newInstanceWithPoster.listener = anchorInstActivity;
            newInstanceWithPoster.show(anchorInstActivity.getSupportFragmentManager());
        }
        // The action report runs on every tap, even when no anchor data is loaded and no sheet
        // opens.
        ActionReporter.reportAction("922603190218", MapsKt.mapOf(new Pair<>("Page", "主播-分享")));
    }

    public ShareClickListener(AnchorInstActivity anchorInstActivity) {
        this.activity = anchorInstActivity;
    }
}
