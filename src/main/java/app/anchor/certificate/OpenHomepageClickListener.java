/*
 * Click handler on the pass page that reports an analytics action tagged with a Page entry and
 * then opens the anchor's page through the peer navigator, using the anchorId from the current
 * auth state.
 */
package app.anchor.certificate;

import android.view.View;

import app.cache.ActionReporter;
import app.dispatch.NavigatorProvider;
import app.log2.CollectionUtils2;

import com.selmetix.lib.active.certificate.AnchorCertificatePassFragment;
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState;

import kotlin.Pair;

public final class OpenHomepageClickListener implements View.OnClickListener {
  public final AnchorCertificatePassFragment fragment;

  public OpenHomepageClickListener(AnchorCertificatePassFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    AnchorCertificatePassFragment this_ = this.fragment;
    ActionReporter.saveAction("922603190276", CollectionUtils2.mapOf(new Pair<>("Page", "主播号-我的主页")));

    AnchorCertificateState authState = this_.getViewModel().authState.getValue();
    // With no auth state yet, the action is still reported but no navigation happens.
    if (authState != null) {
      int anchorId = authState.anchorId;
      NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openAnchorInst(this_.getActivity(), anchorId, true);
    }
  }
}
