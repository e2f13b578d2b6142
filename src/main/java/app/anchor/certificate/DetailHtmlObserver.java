/*
 * When the description HTML changes, writes the raw HTML into the etDetails rich editor. A wrapped
 * copy is loaded into the mask WebView, so the editable and read-only views show the same content.
 * DetailStateObserver decides which of the two is visible.
 */
package app.anchor.certificate;

import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateDetailFragment;
import com.selmetix.lib.common.widget.RichEditor;

import app.common.CommonUtils;
import app.res.common.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class DetailHtmlObserver implements Observer {
    public final AnchorCertificateDetailFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final AnchorCertificateDetailFragment fragment = this.fragment;
        final String content = (String) obj;
        final int defaultState = AnchorCertificateDetailFragment.defaultState;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The editor gets the string unchanged. Only the WebView receives the wrapped form.
        View view = fragment.getView();
        ((RichEditor) (view == null ? null : view.findViewById(ViewIds.etDetails))).setHtml(content);
        // CommonUtils.wrapHtml builds the document handed to the WebView from the same content.
        String text = CommonUtils.wrapHtml(content);
        // loadDataWithBaseURL with a null base URL, text/html and UTF-8 renders the string as an
        // HTML page.
        view = fragment.getView();
        ((WebView) (view == null ? null : view.findViewById(ViewIds.mask))).loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
    }

    public DetailHtmlObserver(AnchorCertificateDetailFragment anchorCertificateDetailFragment) {
        super();
        this.fragment = anchorCertificateDetailFragment;
    }
}
