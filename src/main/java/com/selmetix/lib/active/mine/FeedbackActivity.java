/*
 * Hybrid web screen that supplies the "Feedback" page URL and the matching H5 module name to its
 * base activity.
 */
package com.selmetix.lib.active.mine;

import com.selmetix.lib.web.hybrid.MidavexHybridActivity;

import app.log2.CollectionUtils2;
import app.util.UrlUtils;

public class FeedbackActivity extends MidavexHybridActivity {
    @Override
    public String getStockCommonUrl() {
        return UrlUtils.getPageUrl("Feedback");
    }

    @Override
    public String getH5Module() {
        return "Feedback";
    }

}
