package live.recommend;

import com.selmetix.lib.active.live.api.LiveDataBean;

import java.util.List;

import io.reactivex.functions.Consumer;
import rtc.api.netservice.ResponseBody;

/**
 * Hands the lives recommended for a room to the room's view model: asked with the filter, to the no-permission
 * sheet's list (dataListAlt), else to the summary's (dataList) and the replay's end (recommendLives).
 */
public final class RecommendLoadConsumer implements Consumer<ResponseBody<List<LiveDataBean>>> {
    public final boolean filter;
    public final LiveRecommendDelegate delegate;

    public RecommendLoadConsumer(boolean filter, LiveRecommendDelegate delegate) {
        this.filter = filter;
        this.delegate = delegate;
    }

    @Override
    public void accept(ResponseBody<List<LiveDataBean>> response) {
        if (response != null && response.data != null) {
            if (filter) {
                delegate.expandState.dataListAlt.setValue(response.data);
            } else {
                delegate.expandState.dataList.setValue(response.data);
                delegate.expandState.recommendLives.setValue(response.data);
            }
        }
    }
}
