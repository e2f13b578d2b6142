/*
 * Click handler on the pass page that records an analytics action tagged with a Page entry, then
 * asks the fragment's certificate host to refresh.
 */
package app.anchor.certificate;

import android.view.View;

import app.cache.ActionReporter;
import app.log2.CollectionUtils2;

import com.selmetix.lib.active.certificate.AnchorCertificatePassFragment;

import kotlin.Pair;

public final class AnchorAuthClickListener implements View.OnClickListener {
  public final AnchorCertificatePassFragment fragment;

  public AnchorAuthClickListener(AnchorCertificatePassFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    BaseCertificateFragment this_ = this.fragment;
    // The action is saved before onRefresh runs, so it is recorded even if the refresh then
    // throws.
    ActionReporter.saveAction("922603190278", CollectionUtils2.mapOf(new Pair<>("Page", "主播号-主播认证")));
    this_.getCertificateHost().onRefresh();
  }
}
