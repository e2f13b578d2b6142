/*
 * Writes a column-detail response into the view model. With code 0 and non-null data it sets
 * localCode to 0 and publishes the bean to columnDetail, its isSubscribe to isSubscribed and its
 * isAnchorSubscribe to isSubscribeBusy. A non-zero code publishes a new, otherwise empty bean
 * carrying the server code and message in localCode and localMsg. A null response, or code 0 with
 * null data, changes nothing.
 */
package column.detail.ui;

import com.selmetix.midavex.live.column.api.data.ColumnDetailBean;

import io.reactivex.functions.Consumer;
import rtc.api.netservice.ResponseBody;

/**
 * 获取专栏详情的接口回调
 */
public final class ColumnDetailConsumer implements Consumer<ResponseBody<ColumnDetailBean>> {

    public final ColumnDetailViewModel viewModel;

    public ColumnDetailConsumer(ColumnDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(ResponseBody<ColumnDetailBean> responseBody) {
        if (responseBody != null) {
            if (responseBody.code == 0) {
                Object obj = responseBody.data;
                if (obj != null) {
                    ((ColumnDetailBean) obj).localCode = 0;
                    viewModel.columnDetail.setValue((ColumnDetailBean) obj);
                    viewModel.isSubscribed.setValue(((ColumnDetailBean) responseBody.data).isSubscribe);
                    viewModel.isSubscribeBusy.setValue(((ColumnDetailBean) responseBody.data).isAnchorSubscribe);
                    return;
                }
                return;
            }
            ColumnDetailBean columnDetailBean = new ColumnDetailBean();
            columnDetailBean.localCode = responseBody.code;
            columnDetailBean.localMsg = responseBody.msg;
            viewModel.columnDetail.setValue(columnDetailBean);
        }
    }
}
