/*
 * Handles the confirm click on the session-expired notice. It opens the login screen through the
 * account navigator and then finishes the notice activity, so the notice is removed once login is
 * shown.
 */
package app.session.expire;

import android.view.View;

import com.selmetix.lib.active.session.SessionExpireTipActivity;

import app.dispatch.NavigatorProvider;

import kotlin.jvm.internal.Intrinsics;

import midavex.api.RoomUtils;
public final class SessionExpireConfirmListener implements View.OnClickListener {
    public final SessionExpireTipActivity activity;

    public SessionExpireConfirmListener(SessionExpireTipActivity sessionExpireTipActivity) {
        this.activity = sessionExpireTipActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "");
        RoomUtils.isDebugMode();
        NavigatorProvider.InstanceHolder.instance.getAccountNavigator().gotoLogin(activity);
        activity.finish();
    }
}
