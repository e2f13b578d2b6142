/*
 * Handles a tap on a chapter row. It sets a fixed nickname on the fragment's LiveRoomView handle,
 * then seeks that handle to just past the tapped chapter's start when the row holds a
 * LiveDigestItem.
 */
package live.chapter;

import android.view.View;
import android.widget.AdapterView;

import com.selmetix.midavex.live.chapter.LiveChapterFragment;
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem;

import j.k.h.e.o0.liveroom.LiveRoomView;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    public final LiveChapterFragment fragment;

    public ChapterItemClickListener(LiveChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        LiveChapterFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LiveRoomView handle = fragment.getHandle();
        if (handle != null) {
            // The nickname is set before the row item is checked, so it also happens for rows that
            // are not LiveDigestItems.
            handle.setNickname("922603190599");
        }
        Object item = adapterView.getAdapter().getItem(position);
        LiveDigestItem liveDigestItem = item instanceof LiveDigestItem ? (LiveDigestItem) item : null;
        if (liveDigestItem == null) {
            return;
        }
        // One second is added to the chapter start and converted to milliseconds as a long, so
        // large values cannot overflow int. For example, timeStartSecond 90 gives startSecond 91
        // and a start time of 91000.
        int startSecond = liveDigestItem.timeStartSecond + 1;
        // The handle is fetched again here; if it is null at this point, the click ends without
        // seeking.
        LiveRoomView seekHandle = fragment.getHandle();
        if (seekHandle == null) {
            return;
        }
        // 跳转到章节的开始时间
        seekHandle.setStartTime(startSecond * 1000L);
    }
}
