/*
 * Click handler that opens the auth screen, passing two flags read from the shared
 * AccountPermissionKt.verifyResult when the click happens.
 */
package app.live.detail.listener;

import android.view.View;

import app.auth.AccountPermissionKt;
import app.dispatch.NavigatorProvider;

import com.selmetix.lib.active.permission.api.data.VerifyCheckResult;

public final class AuthCheckClickListener implements View.OnClickListener {
    /**
     * The listener holds no state, so this one shared instance serves every view.
     */
    public static final AuthCheckClickListener instance = new AuthCheckClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VerifyCheckResult result = AccountPermissionKt.verifyResult;
        // With no verify result yet, both flags fall back to false.
        boolean isAuthAlice = result == null ? false : result.isAuthAlice;
        boolean isAuthAliceMeeting = result != null ? result.isAuthAliceMeeting : false;
        NavigatorProvider.InstanceHolder.instance.getMainNavigator().navigateToAuth(view.getContext(), isAuthAlice, isAuthAliceMeeting);
    }
}
