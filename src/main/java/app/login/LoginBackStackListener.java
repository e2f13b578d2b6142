/*
 * Keeps BaseLoginProxy.currentFragment in step with the login screen. On each back stack change it
 * asks the host activity's support FragmentManager for the fragment now in Id.login_frag_container
 * and stores it, or null when the container is empty.
 */
package app.login;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selmetix.login.ui.BaseLoginProxy;

import login.res.Id;

import kotlin.jvm.internal.Intrinsics;

public final class LoginBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final BaseLoginProxy loginProxy;

    public LoginBackStackListener(BaseLoginProxy baseLoginProxy) {
        this.loginProxy = baseLoginProxy;
    }

    @Override
    public final void onBackStackChanged() {
        BaseLoginProxy baseLoginProxy = this.loginProxy;
        Intrinsics.checkNotNullParameter(baseLoginProxy, "this$0");
        FragmentActivity fragmentActivity = baseLoginProxy.hostActivity;
        if (fragmentActivity != null) {
            baseLoginProxy.currentFragment = fragmentActivity.getSupportFragmentManager().findFragmentById(Id.login_frag_container);
        } else {
            // hostActivity must be set before any back stack change, or this throws.
            Intrinsics.throwUninitializedPropertyAccessException("hostActivity");
            throw null;
        }
    }
}
