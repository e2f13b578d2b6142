/*
 * Ties company search suggestions to the focus of an input on the company fragment. Gaining focus
 * subscribes a new observer to the view model's search results for the view lifecycle. Losing
 * focus dismisses the suggestion popup and removes every observer of those results for that owner,
 * so no suggestions are handled while the field is unfocused.
 */
package app.anchor.certificate;

import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;

import app.cert.auth.ui.CompanySearchPopup;

import kotlin.jvm.internal.Intrinsics;

public final class CompanyFocusChangeListener implements View.OnFocusChangeListener{

    public final AnchorCertificateCompanyFragment host;

    public CompanyFocusChangeListener(AnchorCertificateCompanyFragment host) {
        this.host = host;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AnchorCertificateCompanyFragment host = this.host;
        int defaultValue = AnchorCertificateCompanyFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(host, "this$0");
        if (hasFocus) {
            host.getViewModel().companySearchResults.observe(host.getViewLifecycleOwner(), new CompanySearchResultObserver(host));
            return;
        }
        CompanySearchPopup companySearchPopup = host.mCompanySuggestPop;
        if (companySearchPopup != null) {
            companySearchPopup.dismissPopup();
            host.getViewModel().companySearchResults.removeObservers(host.getViewLifecycleOwner());
            return;
        }
        // If focus is lost before the popup property has been set, the method ends here with an
        // exception.
        Intrinsics.throwUninitializedPropertyAccessException("mCompanySuggestPop");
        throw null;
    }
}
