/*
 * Opens a share sheet for a billboard when a view tagged with its detail is clicked. The title,
 * description, icon address and link all come from that detail. The link is the environment base
 * address followed by "/sl/" and the detail's sign.
 */
package app.billboard.share;

import android.view.View;

import com.selmetix.lib.active.billboard.W3CBillboardActivity;
import com.selmetix.lib.active.billboard.api.data.SpecialListDetail;
import com.selmetix.lib.active.share.SimpleShareSheet;

import app.res.common.ResourceIds;

import app.site.config.SiteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class BillboardShareClickListener implements View.OnClickListener{
    public final W3CBillboardActivity host;

public BillboardShareClickListener(W3CBillboardActivity content){this.host=content;}

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(host, "this$0");

        Object tag = it.getTag();
        // A missing tag, or a tag of another type, makes the click do nothing.
        SpecialListDetail specialListDetail = tag instanceof SpecialListDetail ? (SpecialListDetail) tag : null;
        if (specialListDetail != null) {
            String topIconId = specialListDetail.topIconId;
            // A null or empty icon id gives an empty icon address instead of calling the address
            // builder.
            String buildSourceUrl = topIconId == null || topIconId.length() == 0 ? "" : SiteConfig.buildSourceUrl(specialListDetail.topIconId);
            String envBaseUrl = SiteConfig.getEnvBaseUrl() + "/sl/";
            String sign = specialListDetail.sign;
            String description = specialListDetail.description;
            SimpleShareSheet.newInstance(specialListDetail.title, description == null || description.length() == 0 ? host.getString(ResourceIds.lib_active_board_share_default_des) : specialListDetail.description, buildSourceUrl, envBaseUrl + sign).show(host.getSupportFragmentManager());
        }
    }
}
