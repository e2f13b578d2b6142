/*
 * Renders the complete fragment for each certificate state. It decides whether the form is locked,
 * shows or hides the subtitle and a status banner, and for status 50 rewires the result observer.
 * The locked value is stored in isSubmitted, which the photo click listener reads to refuse
 * picking. Every access to binding is checked separately and throws if the view binding has not
 * been set.
 */
package app.anchor.certificate;

import android.graphics.Color;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateCompleteFragment;
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState;

import app.res.common.DrawableResIds;
import app.res.common.ResourceIds;

import app.ui.binding.FragmentAnchorCertificateCompleteBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CompleteStatusObserver implements Observer {
    public final AnchorCertificateCompleteFragment host;

    public CompleteStatusObserver(AnchorCertificateCompleteFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object o) {
        AnchorCertificateCompleteFragment host = this.host;
        AnchorCertificateState anchorCertificateState = (AnchorCertificateState) o;
        int defaultCode = AnchorCertificateCompleteFragment.defaultCode;
        Intrinsics.checkNotNullParameter(host, "this$0");
        int status = anchorCertificateState.status;
        // locked while under review (20) or once approved (50) without edit rights
        boolean locked = true;
        // Trace: status 50 with authorizedEdit false keeps locked true. Status 50 with
        // authorizedEdit true, or any status other than 20 or 50, makes it false.
        if (!(status == 20 || (status == 50 && !anchorCertificateState.authorizedEdit))) {
            locked = false;
        }
        // isSubmitted is written before any view is touched, so it is updated even if the binding
        // check below throws.
        host.isSubmitted = locked;
        FragmentAnchorCertificateCompleteBinding detailPageBinding = host.binding;
        if (detailPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Visibility 8 is GONE and 0 is VISIBLE, so a locked form hides the subtitle. Status 50
        // hides it again below, even when edit rights leave the form unlocked.
        detailPageBinding.subtitle.setVisibility(locked ? 8 : 0);
        int currentStatus = anchorCertificateState.status;
        // The banner depends on the status alone, not on the lock: -1 and 20 show the container,
        // while 50 and every other value hide it.
        if (currentStatus != -1) {
            if (currentStatus == 20) {
                FragmentAnchorCertificateCompleteBinding detailPageBinding2 = host.binding;
                if (detailPageBinding2 != null) {
                    detailPageBinding2.listContainer.setVisibility(0);
                    FragmentAnchorCertificateCompleteBinding detailPageBinding3 = host.binding;
                    if (detailPageBinding3 != null) {
                        // Under status 20 the banner gets a fixed background colour, the
                        // auth_ing_tip text and the icon_auth_ing image.
                        detailPageBinding3.listContainer.setBackgroundColor(Color.parseColor("#FFFFFBE6"));
                        FragmentAnchorCertificateCompleteBinding detailPageBinding4 = host.binding;
                        if (detailPageBinding4 != null) {
                            detailPageBinding4.nameText.setText(host.getString(ResourceIds.auth_ing_tip));
                            FragmentAnchorCertificateCompleteBinding detailPageBinding5 = host.binding;
                            if (detailPageBinding5 != null) {
                                detailPageBinding5.avatar.setImageResource(DrawableResIds.icon_auth_ing);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else if (currentStatus != 50) {
                FragmentAnchorCertificateCompleteBinding detailPageBinding6 = host.binding;
                if (detailPageBinding6 != null) {
                    detailPageBinding6.listContainer.setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                FragmentAnchorCertificateCompleteBinding detailPageBinding7 = host.binding;
                if (detailPageBinding7 != null) {
                    detailPageBinding7.listContainer.setVisibility(8);
                    FragmentAnchorCertificateCompleteBinding detailPageBinding8 = host.binding;
                    if (detailPageBinding8 != null) {
                        // In the 50 case, the first info line is replaced with the pass tip and
                        // the subtitle is hidden regardless of edit rights.
                        detailPageBinding8.infoOne.setText(ResourceIds.certificate_pass_tip);
                        FragmentAnchorCertificateCompleteBinding detailPageBinding9 = host.binding;
                        if (detailPageBinding9 != null) {
                            detailPageBinding9.subtitle.setVisibility(8);
                            // Removing the existing observers first means repeated emissions of
                            // status 50 leave a single CertificateResultObserver for this
                            // lifecycle owner, so each result gives one toast rather than one per
                            // emission.
                            host.getViewModel().certificateResult.removeObservers(host.getViewLifecycleOwner());
                            // The new observer is bound to the view lifecycle owner, so it stops
                            // receiving results once the fragment's view is destroyed.
                            host.getViewModel().certificateResult.observe(host.getViewLifecycleOwner(), new CertificateResultObserver(host));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            FragmentAnchorCertificateCompleteBinding detailPageBinding10 = host.binding;
            if (detailPageBinding10 != null) {
                detailPageBinding10.listContainer.setVisibility(0);
                FragmentAnchorCertificateCompleteBinding detailPageBinding11 = host.binding;
                if (detailPageBinding11 != null) {
                    // Status -1 uses a second fixed background colour and the reject icon.
                    detailPageBinding11.listContainer.setBackgroundColor(Color.parseColor("#FFFFF1F0"));
                    FragmentAnchorCertificateCompleteBinding detailPageBinding12 = host.binding;
                    if (detailPageBinding12 != null) {
                        // The reject tip and the rejectReason are joined with no separator, and a
                        // null reason is appended as the text "null".
                        detailPageBinding12.nameText.setText(Intrinsics.stringPlus(host.getString(ResourceIds.auth_reject_tip), anchorCertificateState.rejectReason));
                        FragmentAnchorCertificateCompleteBinding detailPageBinding13 = host.binding;
                        if (detailPageBinding13 != null) {
                            detailPageBinding13.avatar.setImageResource(DrawableResIds.icon_auth_reject);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
