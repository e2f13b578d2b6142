/*
 * Shared, stateless click handler for contact views. It reads the LiveContact stored as the
 * clicked view's tag and opens the contact-host screen with that contact's image and message.
 */
package j.k.h.e.o0.f1.permission;

import android.content.Context;
import android.view.View;

import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta;

import app.dispatch.NavigatorProvider;

/**
 * - 联系方式点击事件
 *
 */
public final class WhiteListContactClickListener implements View.OnClickListener {

    /**
     * One instance can serve every view, since all per-click data comes from the view's tag.
     */
    public static final WhiteListContactClickListener instance = new WhiteListContactClickListener();

    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        LiveNoPermissionMeta.LiveContact contact = null;
        // Any other tag, or no tag at all, makes the click a no-op.
        if (tag instanceof LiveNoPermissionMeta.LiveContact) {
            contact = (LiveNoPermissionMeta.LiveContact) tag;
        }
        if(contact != null) {
            Context context = v.getContext();
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openContactHost(context, contact.contactImage, contact.contactMessage);
        }
    }
}
