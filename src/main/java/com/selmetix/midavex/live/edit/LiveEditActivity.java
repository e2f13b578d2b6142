/*
 * Opens the hybrid liveEdit page and appends a liveId when the launching intent carries a positive
 * one.
 */
package com.selmetix.midavex.live.edit;

import com.selmetix.lib.web.hybrid.MidavexHybridActivity;

import app.log2.CollectionUtils2;
import app.util.UrlUtils;

public class LiveEditActivity extends MidavexHybridActivity {

    @Override
    public String getStockCommonUrl() {
        String edit= UrlUtils.getPageUrl("liveEdit");
        int id=getIntent().getIntExtra("liveId",0);
        // A missing extra reads as 0 and adds nothing. An extra of 42 appends "&liveId=42".
        if(id>0){
            edit = edit+"&liveId="+id;
        }
        return edit;
    }

    @Override
    public String getH5Module() {
        return "liveEdit";
    }
}
