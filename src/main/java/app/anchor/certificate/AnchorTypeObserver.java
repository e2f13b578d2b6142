/*
 * Keeps the type radio buttons and the embedded form in step with the anchor type.
 * ANCHOR_TYPE_COMPANY checks radioFirst and shows the company form; any other value, null
 * included, checks radioSecond and shows the personal form. Each child fragment is created once,
 * cached on AnchorCertificateFragment and swapped into fl_container, and each switch records an
 * analytics action naming the page and the chosen type.
 */
package app.anchor.certificate;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.selmetix.lib.active.anchor.AnchorType;
import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;
import com.selmetix.lib.active.certificate.AnchorCertificateFragment;
import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment;

import kotlin.Pair;
import app.anchor.R;
import app.ui.binding.FragmentAnchorCertificateTypeBinding;
import app.cache.ActionReporter;
import kotlin.collections.MapsKt;

public final class AnchorTypeObserver implements Observer {

    public final AnchorCertificateFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        AnchorCertificateFragment anchorCertificateFragment = this.fragment;
        AnchorType anchorType = (AnchorType) obj;
        if (anchorType == AnchorType.ANCHOR_TYPE_COMPANY) {
            FragmentAnchorCertificateTypeBinding homeTabsBinding = anchorCertificateFragment.binding;
            // setChecked runs only when the button is not already checked, so a type that arrives
            // from the view model brings the radio group into line.
            if (!homeTabsBinding.radioFirst.isChecked()) {
                FragmentAnchorCertificateTypeBinding homeTabsBinding2 = anchorCertificateFragment.binding;
                homeTabsBinding2.radioFirst.setChecked(true);
            }
            // Created lazily and stored on the parent, so later switches reuse the same instance
            // instead of creating a new one.
            if (anchorCertificateFragment.companyFragment == null) {
                anchorCertificateFragment.companyFragment = new AnchorCertificateCompanyFragment();
            }
            AnchorCertificateCompanyFragment anchorCertificateCompanyFragment = anchorCertificateFragment.companyFragment;
            FragmentTransaction beginTransaction = anchorCertificateFragment.getChildFragmentManager().beginTransaction();
            // commitNow applies the replace synchronously, before the reporting call, and may not
            // be called while the FragmentManager is already running transactions. Both branches
            // use the tag "javaClass", so one form at a time holds it.
            beginTransaction.replace(R.id.fl_container, anchorCertificateCompanyFragment, "javaClass").commitNow();
            // Reports the page label (create roadshow, apply to become anchor, anchor type) with
            // the institutional-anchor type label.
            ActionReporter.saveAction("922603190284", MapsKt.mutableMapOf(new Pair("Page", "创建路演-申请成为主播-主播类型"), new Pair("Type", "机构主播")));
            // Returning here limits the code below to non-company values.
            return;
        }
        FragmentAnchorCertificateTypeBinding homeTabsBinding3 = anchorCertificateFragment.binding;
        if (!homeTabsBinding3.radioSecond.isChecked()) {
            FragmentAnchorCertificateTypeBinding homeTabsBinding4 = anchorCertificateFragment.binding;
            homeTabsBinding4.radioSecond.setChecked(true);
        }
        if (anchorCertificateFragment.personalFragment == null) {
            anchorCertificateFragment.personalFragment = new AnchorCertificatePersonalFragment();
        }
        AnchorCertificatePersonalFragment anchorCertificatePersonalFragment = anchorCertificateFragment.personalFragment;
        FragmentTransaction beginTransaction2 = anchorCertificateFragment.getChildFragmentManager().beginTransaction();
        beginTransaction2.replace(R.id.fl_container, anchorCertificatePersonalFragment, "javaClass").commitNow();
        // Same event id and page label, with the personal-anchor type label.
        ActionReporter.saveAction("922603190284", MapsKt.mutableMapOf(new Pair("Page", "创建路演-申请成为主播-主播类型"), new Pair("Type", "个人主播")));
    }

    public AnchorTypeObserver(AnchorCertificateFragment anchorCertificateFragment) {
        this.fragment = anchorCertificateFragment;
    }
}
