package app.share.sheet;

import android.view.View;

import com.selmetix.lib.active.share.SimpleShareSheet;

import n.r.b.o_2;

public final class ShareTypeTwoListener implements View.OnClickListener {
    public final SimpleShareSheet sheet;

    public ShareTypeTwoListener(SimpleShareSheet simpleShareSheet) {
        this.sheet = simpleShareSheet;
    }

    @Override
    public final void onClick(View view) {
        SimpleShareSheet simpleShareSheet = this.sheet;
        int defaultValue = SimpleShareSheet.defaultValue;
        o_2.e(simpleShareSheet, "");
        simpleShareSheet.shareWithScene(2);
        SimpleShareSheet.ShareCallback shareCallback = simpleShareSheet.listener;
        if (shareCallback != null) {
            shareCallback.onResult(2);
        }
    }
}
