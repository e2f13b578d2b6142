package live.recommend;

import com.selmetix.midavex.live.recommend.api.data.LiveRecommendItem;

import java.util.List;

import io.reactivex.functions.Consumer;
import rtc.api.netservice.ResponseBody;

/** Hands the lives recommended for a room (asked with or without the filter) to the room's view model. */
public final class RecommendLoadConsumer implements Consumer<ResponseBody<List<LiveRecommendItem>>> {
    public final boolean filter;
    public final LiveRecommendDelegate delegate;

    public RecommendLoadConsumer(boolean filter, LiveRecommendDelegate delegate) {
        this.filter = filter;
        this.delegate = delegate;
    }

    @Override
    public void accept(ResponseBody<List<LiveRecommendItem>> response) {
        if (response != null && response.data != null) {
            delegate.expandState.recommendLives.setValue(response.data);
        }
    }
}
