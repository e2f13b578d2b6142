package column.detail.ui;

import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.column.api.data.ColumnDetailBean;

import j.k.e.a.holder.ColumnSubscribeEvent;
import io.reactivex.functions.Consumer;
import rtc.api.netservice.SimpleResponse;
import kotlin.jvm.internal.Intrinsics;

/** 订阅结果监听*/
public final class ColumnSubscribeResultConsumer implements Consumer {
    public final ColumnDetailBean column;
    public final boolean subscribed;

    public ColumnSubscribeResultConsumer(ColumnDetailBean column, boolean subscribed) {
        this.column = column;
        this.subscribed = subscribed;
    }

    @Override
    public final void accept(Object obj) {
        SimpleResponse simpleResponse = (SimpleResponse) obj;
        Intrinsics.checkNotNullParameter(column, "$it");

        // Only code 0 posts the subscribe event (ColumnSubscribeEvent) with the column id and requested state. Other
        // codes only toast "msg: code", so listeners see no change.
        if (simpleResponse.code == 0) {
            int pclColumnId = column.pclColumnId; //栏目 ID
            ColumnSubscribeEvent columnSubscribeEvent = new ColumnSubscribeEvent(pclColumnId, subscribed); //参数  key id 和 伴随的 bool 值
            MessageChannel.getDefault().post(columnSubscribeEvent);
        } else {
            PUIToast.showLongToast(simpleResponse.msg + ": " + simpleResponse.code);
        }
    }
}
