/*
 * Click listener that finishes the given ThirdUrlActivity, closing it from whatever view it is
 * attached to.
 */
package web.third;

import android.view.View;

import com.selmetix.lib.web.third.ThirdUrlActivity;

public final class ThirdCloseListener implements View.OnClickListener {
    public final ThirdUrlActivity activity;

    public ThirdCloseListener(ThirdUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
