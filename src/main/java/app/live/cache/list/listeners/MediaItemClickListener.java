/*
 * Handles taps on rows of the cache list. In edit mode a tap only refreshes the selection state.
 * Otherwise the row's Cursor is read into a LiveMedia, and its downloadStatus picks the action:
 * delete confirmation, pause, resume through the cache helper, publishing the media, or fetching
 * record info first.
 */
package app.live.cache.list.listeners;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import app.cache.ActionReporter;
import app.fm.api.LiveRecordApi;

import com.selmetix.midavex.live.cache.LiveMedia;
import com.selmetix.midavex.live.cache.list.LiveCacheListActivity;
import com.selmetix.midavex.live.cache.list.PrepareResumeDownloadCallback;

import kotlin.Pair;
import kotlin.collections.MapsKt;


/** 列表项点击回调：编辑态下刷新选中数，否则按下载状态分发 */
public final class MediaItemClickListener implements AdapterView.OnItemClickListener {

    public final LiveCacheListActivity activity;

    public MediaItemClickListener(LiveCacheListActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (Boolean.TRUE.equals(activity.getLiveCacheViewModel().editMode.getValue())) {
            activity.updateSelectionState();
            // Returning here keeps a tap in edit mode from starting any download or playback
            // action.
            return;
        }
        Object item = parent.getAdapter().getItem(position);
        Cursor cursor = item instanceof Cursor ? (Cursor) item : null;
        // Rows whose adapter item isn't a Cursor are ignored.
        if (cursor == null) {
            return;
        }
        LiveMedia media = LiveMedia.read(cursor);
        switch (media.downloadStatus) {
            // Statuses -1 and 0 both open the single-item delete confirmation for this media;
            // values outside -1 to 4 fall to default and do nothing.
            case -1:
            case 0:
                activity.showDeleteConfirm(media);
                break;
            case 1: {
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair<>("LiveID", String.valueOf(media.liveId));
                pairs[1] = new Pair<>("Status", "\u6682\u505c\u4e0b\u8f7d");
                ActionReporter.reportAction("922603190564", MapsKt.mapOf(pairs));
                activity.getCacheHelper().pause(media.liveId);
                break;
            }
            case 2: {
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair<>("LiveID", String.valueOf(media.liveId));
                pairs[1] = new Pair<>("Status", "\u7ee7\u7eed\u4e0b\u8f7d");
                ActionReporter.reportAction("922603190564", MapsKt.mapOf(pairs));
                // 12 小时内直接续传，否则重新获取下载源后再续传
                if (System.currentTimeMillis() - media.updateTime < 43200000L) {
                    activity.getCacheHelper().save(media);
                } else {
                    PrepareResumeDownloadCallback block =
                            new PrepareResumeDownloadCallback(activity, media);
                    // The loading indicator is shown before the request is sent, and the callback
                    // carries the block built for this media and activity.
                    activity.showLoading2();
                    LiveRecordApi.requestRecordInfos(media.liveId, new LiveCacheListCallback(activity, block));
                }
                break;
            }
            case 3: {
                Pair[] pairs = new Pair[1];
                pairs[0] = new Pair<>("LiveID", String.valueOf(media.liveId));
                ActionReporter.reportAction("922603190563", MapsKt.mapOf(pairs));
                activity.getLiveCacheViewModel().publishMedia(media);
                // Posting through the handler sends the event after this click callback returns,
                // once the media has already been published to the view model.
                activity.handler.post(new MediaPostEventTask(media));
                break;
            }
            case 4: {
                PrepareResumeDownloadCallback block =
                        new PrepareResumeDownloadCallback(activity, media);
                activity.showLoading2();
                // Status 4 always fetches record info first, with no age check.
                LiveRecordApi.requestRecordInfos(media.liveId, new LiveCacheListCallback(activity, block));
                break;
            }
            default:
                break;
        }
    }
}
