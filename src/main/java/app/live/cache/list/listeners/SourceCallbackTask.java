/*
 * Runs after record info has been requested. It hides the loading indicator, then passes the first
 * RecordInfo in the records to the block, or shows a short download-source error toast when the
 * list is null or empty.
 */
package app.live.cache.list.listeners;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.cache.list.LiveCacheListActivity;
import com.selmetix.midavex.live.room.api.data.RecordInfo;

import app.live.nav.StringResources;

import kotlin.jvm.functions.Function1;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** 获取录播信息后的回调：取第一条记录交给 block，取不到时提示下载源错误 */
public final class SourceCallbackTask implements Runnable {

    public final LiveCacheListActivity activity;

    public final List records;

    public final Function1 block;

    public final LiveCacheListCallback callback;

    public SourceCallbackTask(
            LiveCacheListActivity activity_,
            List records_,
            Function1 block_,
            LiveCacheListCallback callback_) {
        this.activity = activity_;
        this.records = records_;
        this.block = block_;
        this.callback = callback_;
    }

    @Override
    public final void run() {
        // Dismissing first means the indicator closes on both the success and the error path.
        activity.dismissLoading2();
        boolean handled = false;
        if (records != null) {
            // firstOrNull yields null for an empty list, so an empty result reaches the toast just
            // as a null list does; a null first element does too.
            RecordInfo info = (RecordInfo) CollectionsKt.firstOrNull(records);
            if (info != null) {
                block.invoke(info);
                handled = true;
            }
        }
        if (!handled) {
            PUIToast.showShortToast(activity.getString(StringResources.lib_live_media_download_source_error));
        }
    }
}
