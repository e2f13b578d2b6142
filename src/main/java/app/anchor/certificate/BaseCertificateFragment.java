/*
 * Base for the certificate fragments. It resolves the hosting activity as a CertificateNavigator
 * and makes the fragment's root view consume taps.
 */
package app.anchor.certificate;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Proxy;

import app.calendar.StubInvocationHandler;
import app.paging.LoadingFragment;

public class BaseCertificateFragment extends LoadingFragment {
    /**
     * Returns the activity when it implements CertificateNavigator. Otherwise, including when the
     * fragment is detached and getActivity is null, it returns a dynamic proxy whose calls go to
     * StubInvocationHandler, so callers can invoke onSubmit without a null check.
     */
    public CertificateNavigator getCertificateHost() {
        Class<CertificateNavigator> cls = CertificateNavigator.class;
        FragmentActivity activity = getActivity();
        if (activity instanceof CertificateNavigator) {
            return (CertificateNavigator) activity;
        }
        // fall back to a no-op proxy when the host activity does not implement the interface
        if (cls.isInterface()) {
            return (CertificateNavigator) Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new StubInvocationHandler(cls));
        }
        throw new IllegalArgumentException("proxy creation must be interfaces.");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A clickable root consumes touches on its empty areas, so they do not fall through to
        // views behind the fragment.
        view.setClickable(true);
    }
}
