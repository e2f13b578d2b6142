/*
 * Bridge callback that reads "hasExpanded" from a JSON string in the first argument. It posts
 * either SheetShowTask or SheetHideTask to the live room view's UI thread, and those tasks act on
 * the hybrid fragment as the sheet.
 */
package live.content;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.hybrid.LiveContentHybridFragment;

import j.k.h.e.o0.liveroom.LiveRoomView;
import shell.bridge.ShellCallback;
import app.log2.CollectionUtils2;

public final class SheetExpandHandler implements ShellCallback {
    public final LiveContentHybridFragment fragment;

    public SheetExpandHandler(LiveContentHybridFragment liveContentHybridFragment) {
        this.fragment = liveContentHybridFragment;
    }

    @Override
    public final void invoke(Object[] args) {
        LiveContentHybridFragment liveContentHybridFragment = this.fragment;
        String params = null;
        Object first;
        // Null or empty args, or a non-String first element, end the call before any parsing.
        if (args == null) {
            first = null;
        } else {
            first = CollectionUtils2.firstOrNull(args);
        }
        if (first instanceof String) {
            params = (String) first;
        }
        if (params != null) {
            JSONObject jsonObject = JSON.parseObject(params);
            // getBooleanValue gives false when the key is missing, so an empty object {} leads to
            // the hide branch.
            boolean hasExpanded = jsonObject.getBooleanValue("hasExpanded");
            if (hasExpanded) {
                LiveRoomView handle = liveContentHybridFragment.getHandle();
                if (handle != null) {
                    // true expands the sheet and false collapses it; either post is dropped when
                    // getHandle() returns null.
                    handle.runOnUiThread(new SheetShowTask(liveContentHybridFragment));
                }
            } else if (!hasExpanded) {
                LiveRoomView handle = liveContentHybridFragment.getHandle();
                if (handle != null) {
                    handle.runOnUiThread(new SheetHideTask(liveContentHybridFragment));
                }
            }
        }
    }
}
