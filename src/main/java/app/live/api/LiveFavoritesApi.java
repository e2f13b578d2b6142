package app.live.api;

import com.selmetix.lib.active.live.api.LiveDataBean;

import java.util.ArrayList;
import java.util.Map;

import l.a.l_2;

import rtc.api.netservice.ResponseBody;

import s.e0.a;
import s.e0.o_2;

/**
 * 收藏api
 */
public interface LiveFavoritesApi {

    /**
     * 我的收藏列表
     */
    @o_2("live/queryMyFavorites")
    public l_2<ResponseBody<ArrayList<LiveDataBean>>> queryMyFavorites(@a Map<String,Object> jsonBody);

}
