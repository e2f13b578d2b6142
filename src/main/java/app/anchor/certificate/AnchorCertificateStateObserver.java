/*
 * Reacts to each certificate state by swapping the activity's visible fragment, so the screen
 * shown follows the latest status. Status -2 leads to an error page, 50 to the pass page, and
 * every other value to the application form. The last two cases also record an action with a page
 * label through the reporter.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateActivity;
import com.selmetix.lib.active.certificate.AnchorCertificateFragment;
import com.selmetix.lib.active.certificate.AnchorCertificatePassFragment;
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState;

import app.paging.ErrorFragment;

import app.cache.ActionReporter;

import app.log2.CollectionUtils2;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class AnchorCertificateStateObserver implements Observer{
    public final AnchorCertificateActivity host;

    public AnchorCertificateStateObserver(AnchorCertificateActivity host) {
        this.host = host;
    }


    @Override
    public final void onChanged(Object o) {
        AnchorCertificateActivity host = this.host;
        AnchorCertificateState anchorCertificateState = (AnchorCertificateState) o;
        int defaultValue = AnchorCertificateActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(host, "this$0");
        int status = anchorCertificateState.status;
        // The -2 case is checked first and is the only one that reports nothing. The early returns
        // below keep each emission to exactly one fragment replacement.
        if (status != -2) {
            if (status == 50) {
                host.replaceFragment(new AnchorCertificatePassFragment());
                ActionReporter.saveAction("922603190213", CollectionUtils2.mapOf(new Pair("Page", "我的-主播号")));
                return;
            }
            host.replaceFragment(new AnchorCertificateFragment());
            ActionReporter.saveAction("922603190283", CollectionUtils2.mapOf(new Pair("Page", "申请成为主播")));
            return;
        }
        host.replaceFragment(new ErrorFragment());
    }
}
