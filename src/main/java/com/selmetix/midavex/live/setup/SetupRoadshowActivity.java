/*
 * Hosts the live-room creation web page inside the hybrid activity. getStockCommonUrl builds the
 * page address from the launch intent, and getH5Module names the same "liveCreate" module.
 * onBackPressed sends the system back key into the web page first and only falls back to normal
 * activity handling when no WebView is found.
 */
package com.selmetix.midavex.live.setup;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.selmetix.lib.web.hybrid.MidavexHybridActivity;

import app.live.nav.IdRes2;
import j.k.h.e.roadshow.LiveExitCallback;
import app.web.callback.WebChromeListener;
import app.log2.CollectionUtils2;
import app.util.UrlUtils;

public class SetupRoadshowActivity extends MidavexHybridActivity
{
    /**
     * Live ids at or below this value count as absent, so no liveId parameter is added to the URL.
     */
    public static final int DEFAULT_LIVE_ID = 0;

    @Override
    public void onBackPressed()
    {
        // Back first walks the page's web history. When there is no history, the page's
        // onSystemBack script runs with LiveExitCallback receiving its result. The activity's own
        // back handling runs only if the content fragment is not a WebChromeListener or returns a
        // null WebView.
        Fragment curFragment = getSupportFragmentManager().findFragmentById(IdRes2.content);
        if (curFragment instanceof WebChromeListener )
        {
            WebView webView = ((WebChromeListener)curFragment).getWebView();
            if (null != webView)
            {
                if (webView.canGoBack())
                {
                    webView.goBack();
                } else
                    webView.evaluateJavascript("javascript:onSystemBack()", new LiveExitCallback(webView));
                // Returning here stops super.onBackPressed from also closing the activity while
                // the page handles back.
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public String getStockCommonUrl()
    {
        // Starting at 0 means a null intent gives the plain page URL.
        int liveId = 0;
        Intent startIntent = getIntent();
        if (null != startIntent)
        {
            liveId = getIntent().getIntExtra("liveId", DEFAULT_LIVE_ID);
        }
        String commonUrl = UrlUtils.getPageUrl("liveCreate");
        // For example, liveId 42 gives the liveCreate page URL followed by "&liveId=42". A missing
        // extra or 0 returns the URL unchanged.
        if (liveId > DEFAULT_LIVE_ID)
        {
            commonUrl = commonUrl + "&liveId=" +liveId;
        }
        return commonUrl;
    }

    @Override
    public String getH5Module()
    {
        return "liveCreate";
    }
}
