/*
 * Shared stateless click listener that shows a short toast with the lib_live_alice_is_generating
 * string on each click; the single static instance can be set on any number of views.
 */
package app.live.alice.listener;

import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;

import app.live.nav.StringResources;

public final class GeneratingToastClickListener implements View.OnClickListener {

    public static final GeneratingToastClickListener instance = new GeneratingToastClickListener();

    public GeneratingToastClickListener() {
    }

    @Override
    public final void onClick(View view) {
        PUIToast.showShortToast(StringResources.lib_live_alice_is_generating);
    }
}
