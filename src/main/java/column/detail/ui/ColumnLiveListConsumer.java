/*
 * Turns one page of column lives into LiveDataBean items and publishes them to the view model. The
 * total count goes to columnLiveCount, the combined list to liveList, and whether the page held
 * fewer than 10 entries to noMoreData. On pages after the first, the current liveList contents
 * come first, so pages accumulate, while page 1 replaces them. A null response, a non-zero code or
 * null data leaves every value unchanged.
 */
package column.detail.ui;

import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.midavex.live.column.api.data.ColumnLiveListData;
import com.selmetix.midavex.live.column.api.data.LiveColumnListBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import rtc.api.netservice.ResponseBody;

/**
 * 请求专栏直播列表的接口回调
 */
public final class ColumnLiveListConsumer implements Consumer<ResponseBody<ColumnLiveListData>> {

    public final ColumnDetailViewModel viewModel;

    public ColumnLiveListConsumer(ColumnDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(ResponseBody<ColumnLiveListData> responseBody) {
        if (responseBody != null && responseBody.code == 0) {
            final ColumnLiveListData columnLiveListData = (ColumnLiveListData) responseBody.data;
            if (columnLiveListData != null) {
                viewModel.columnLiveCount.setValue(columnLiveListData.totalSize);
                final List<LiveColumnListBean> list = columnLiveListData.list;
                final ArrayList<LiveDataBean> arrayList = new ArrayList<>();
                // 加载更多时保留已有数据
                if (viewModel.page > 1) {
                    // Example: page 2 with 10 items already shown and 4 new ones publishes 14
                    // items and sets noMoreData to true.
                    List<LiveDataBean> value = viewModel.liveList.getValue();
                    if (value != null) {
                        arrayList.addAll(value);
                    }
                }
                // With a null list noMoreData keeps its old value, but liveList is still
                // republished with only the kept items, which is empty on page 1.
                if (list != null) {
                    for (LiveColumnListBean item : list) {
                        // Copies the fields one by one; displayName becomes anchorDisplayName.
                        LiveDataBean liveDataBean = new LiveDataBean();
                        liveDataBean.anchorDisplayName = item.displayName;
                        liveDataBean.currentState = item.currentState;
                        liveDataBean.hotDegree = item.hotDegree;
                        liveDataBean.iconId = item.iconId;
                        liveDataBean.liveId = item.liveId;
                        liveDataBean.sign = item.sign;
                        liveDataBean.smallIconId = item.smallIconId;
                        liveDataBean.startTime = item.startTime;
                        liveDataBean.title = item.title;
                        liveDataBean.isSubscribe = item.isSubscribe;
                        arrayList.add(liveDataBean);
                    }
                    // 不足一页（10条）时表示没有更多数据
                    viewModel.noMoreData.setValue(list.size() < 10);
                }
                viewModel.liveList.setValue(arrayList);
            }
        }
    }
}
