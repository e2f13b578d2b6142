/*
 * Observer of a CertificateResult on the completion screen. Code 0 toasts the submit_success
 * string and finishes the hosting activity; any other code toasts the result's msg and leaves the
 * screen open.
 */
package app.anchor.certificate;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateCompleteFragment;
import com.selmetix.lib.active.certificate.api.data.CertificateResult;
import com.selmetix.lib.pui.toast.PUIToast;

import app.anchor.R;

public final class CompleteResultObserver implements Observer {

    public final AnchorCertificateCompleteFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        AnchorCertificateCompleteFragment anchorCertificateCompleteFragment = this.fragment;
        CertificateResult certificateResult = (CertificateResult) obj;
        if (certificateResult.code == 0) {
            PUIToast.showShortToast(anchorCertificateCompleteFragment.getActivity(), anchorCertificateCompleteFragment.getString(R.string.submit_success));
            Activity activity = anchorCertificateCompleteFragment.getActivity();
            // getActivity is null once the fragment is detached; then only the toast runs and
            // nothing is finished.
            if (activity != null) {
                activity.finish();
                return;
            }
            return;
        }
        // The message is shown as given: a result with code 500 and msg "busy" toasts "busy".
        PUIToast.showShortToast(anchorCertificateCompleteFragment.getActivity(), certificateResult.msg);
    }

    public CompleteResultObserver(AnchorCertificateCompleteFragment anchorCertificateCompleteFragment) {
        this.fragment = anchorCertificateCompleteFragment;
    }
}
