/*
 * Reacts to each new AnchorCertificateState by updating the certificate fragment's views: it
 * enables or disables the two radio buttons and shows, restyles or hides the bottom bar. Status 20
 * locks the radios and shows the auth_ing_tip text with the icon_auth_ing drawable. Status -1
 * shows the auth_reject_tip text followed by the reject reason. Any other status hides the bar.
 */
package app.anchor.certificate;

import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateFragment;
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState;

import app.res.common.DrawableResIds;
import app.res.common.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class CertificateStateObserver implements Observer {
    public final AnchorCertificateFragment fragment;

    public CertificateStateObserver(AnchorCertificateFragment anchorCertificateFragment) {
        this.fragment = anchorCertificateFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AnchorCertificateState state = (AnchorCertificateState) obj;
        // The radios stay editable for every status except 20, so the choice can't be changed
        // while that status holds.
        if (state.status == 20) {
            fragment.binding.radioFirst.setEnabled(false);
            fragment.binding.radioSecond.setEnabled(false);
        } else {
            fragment.binding.radioFirst.setEnabled(true);
            fragment.binding.radioSecond.setEnabled(true);
        }
        int status = state.status;
        if (status != -1) {
            if (status != 20) {
                // Any status other than -1 and 20 only hides the bar, so its title, icon and
                // colour keep whatever they last showed until the bar is shown again.
                fragment.binding.bottomBar.setVisibility(View.GONE);
            } else {
                fragment.binding.bottomBar.setVisibility(View.VISIBLE);
                fragment.binding.bottomBar.setBackgroundColor(Color.parseColor("#FFFFFBE6"));
                fragment.binding.title.setText(fragment.getString(ResourceIds.auth_ing_tip));
                fragment.binding.icon.setImageResource(DrawableResIds.icon_auth_ing);
            }
        } else {
            fragment.binding.bottomBar.setVisibility(View.VISIBLE);
            fragment.binding.bottomBar.setBackgroundColor(Color.parseColor("#FFFFF1F0"));
            // stringPlus joins the tip and the reason with nothing between them, and a null
            // rejectReason is appended as the text "null".
            fragment.binding.title.setText(Intrinsics.stringPlus(fragment.getString(ResourceIds.auth_reject_tip), state.rejectReason));
            fragment.binding.icon.setImageResource(DrawableResIds.icon_auth_reject);
        }
    }
}
