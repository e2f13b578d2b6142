/*
 * Shared click handler that opens an advert's target. Views carry an AdvertBean as their tag, and
 * clicks on views whose tag is anything else, or null, are ignored.
 */
package advert.click;

import android.view.View;

import com.selmetix.lib.active.ad.api.data.AdvertBean;

import app.media.MediaHelper;

public final class AdvertClickListener implements View.OnClickListener {

    public static final AdvertClickListener instance = new AdvertClickListener();

    @Override
    public final void onClick(View v) {
        Object item = v.getTag();
        AdvertBean advert = (item instanceof AdvertBean) ? (AdvertBean) item : null;
        if (advert != null) {
            MediaHelper.handleAdvertJump(v.getContext(), advert);
        }
    }
}
