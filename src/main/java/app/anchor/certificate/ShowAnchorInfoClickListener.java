/*
 * Handles a click by recording a page action through ActionReporter, then telling the fragment's
 * certificate host to cancel, in that order.
 */
package app.anchor.certificate;

import android.view.View;

import app.cache.ActionReporter;
import app.log2.CollectionUtils2;

import com.selmetix.lib.active.certificate.AnchorCertificatePassFragment;

import kotlin.Pair;

public final class ShowAnchorInfoClickListener implements View.OnClickListener {
  public final AnchorCertificatePassFragment fragment;

  public ShowAnchorInfoClickListener(AnchorCertificatePassFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    // The fragment is used through its base type BaseCertificateFragment, which provides
    // getCertificateHost.
    BaseCertificateFragment this_ = this.fragment;
    ActionReporter.saveAction("922603190277", CollectionUtils2.mapOf(new Pair<>("Page", "主播号-主播信息修改")));
    this_.getCertificateHost().onCancel();
  }
}
