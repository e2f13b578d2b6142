/*
 * Holds a WebBaseFragment as owner and declares no methods beyond
 * W3CWebView.OnContentScrollListener's.
 */
package app.web;

import com.selmetix.lib.web.ui.W3CWebView;

public final class WebCallbackAdapter implements W3CWebView.OnContentScrollListener {

    public final WebBaseFragment owner;

    public WebCallbackAdapter(WebBaseFragment owner) {
        this.owner = owner;
    }
}
