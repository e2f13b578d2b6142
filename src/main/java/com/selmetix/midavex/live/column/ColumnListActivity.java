/*
 * Shows a paged, vertically scrolling list of columns under an auto-scrolling advert banner.
 * onCreate sets up the views and hands this activity to the search, item-click and load-more
 * helpers. It then requests page 1 and, separately, banner adverts whose type depends on the app
 * language. loadColumns fetches a page of ten and, on the main thread, either replaces or extends
 * the shared columns list that the adapter renders, then refreshes the adapter. onDestroy stops
 * the banner's auto scroll.
 */
package com.selmetix.midavex.live.column;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.common.base.MidavexSimpleActivity;
import com.selmetix.lib.pui.SmartRecyclerView;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.pui.viewpager.AutoScrollViewPager;
import com.selmetix.midavex.live.column.api.data.ColumnListBean;

import app.common.CommonUtils;
import column.detail.ui.ColumnSearchClickListener;
import column.detail.ui.ColumnBannerSubscriber;
import column.detail.ui.ColumnListAdapter;
import column.detail.ui.ColumnListClickHandler;
import column.detail.ui.ColumnListLoadMoreListener;
import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.net.NetworkManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rtc.api.netservice.ResponseBody;

import app.http.ResponseTransformer;
import app.net.client.OkHttpClientProvider;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.base.thread.ErrorSubscriber;
import app.live.api2.LiveApi;
import live.column.network.ColumnService;

public class ColumnListActivity extends MidavexSimpleActivity {

    /**
     * Page counters kept on the activity. loadColumns sets totalPages from each successful reply
     * but never changes pageNum, because its parameter of the same name shadows this field.
     */
    public int pageNum = 1;
    public int totalPages = 1;

    /**
     * This is the same list instance the adapter was built with, so it is changed in place and
     * never reassigned.
     */
    public ArrayList<ColumnListBean.ListBean> columns = new ArrayList<>();

    public AutoScrollViewPager adPager;
    public SmartRecyclerView recyclerView;
    public ColumnListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes2.lib_live_activity_column_list);
        CommonUtils.setStatusBarColor(this, Color.WHITE);
        CommonUtils.setStatusBarLightMode(this, true);

        adPager = findViewById(IdRes2.pages_ad);
        ViewGroup.LayoutParams adParams = adPager.getLayoutParams();
        // The height keeps a 86:343 ratio to the screen width minus 32dp, and multiplying before
        // dividing limits integer truncation. For example, at 1080px wide and density 3: (1080 -
        // 96) * 86 / 343 = 246.
        adParams.height = (getResources().getDisplayMetrics().widthPixels -
                SizeUtils.dp2px(32.0f)) * 86 / 343;
        adPager.setLayoutParams(adParams);
        adPager.setInterval(3000);

        TitleBar titleBar = findViewById(IdRes2.title_bar);
        titleBar.setRightImage(DrawableRes2.ic_roadshow_search, new ColumnSearchClickListener(this));

        recyclerView = findViewById(IdRes2.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ColumnListAdapter(this, columns);
        recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new ColumnListClickHandler(this);
        recyclerView.setSmartRefreshLoadMoreListener(new ColumnListLoadMoreListener(this));

        // The page load and the advert request both run asynchronously, so their replies may
        // arrive in either order.
        loadColumns(pageNum);

        Map<String, Object> params = new HashMap<>();

        // Only the language code is compared, so any Chinese locale, traditional Chinese included,
        // sends 9, and every other language sends 10009.
        if (LanguageUtils.getAppContextLanguage().getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            params.put("advertType",  9);
        } else {
            params.put("advertType",  10009);
        }

        // A new Retrofit client is built for this call; Retrofit asks the converter factories in
        // the order they were added and uses the first one that returns a converter.
        LiveApi liveApi = new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(LiveApi.class);
        // No schedulers are set on this chain; the result goes to ColumnBannerSubscriber together
        // with this activity.
        liveApi.getAdvertList(params).compose(new ResponseTransformer<>()).subscribe(new ColumnBannerSubscriber(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adPager != null) {
            adPager.stopAutoScroll();
        }
    }

    /**
     * Requests one page of ten columns from the business base URL; replies are handled on the main
     * thread.
     */
    public void loadColumns(int pageNum) {
        Map<String, Integer> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);

        ColumnService columnService = new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(ColumnService.class);
        columnService.queryChoiceColumns(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber<ResponseBody<ColumnListBean>>() {
                    @Override
                    public void onNext(ResponseBody<ColumnListBean> stringResponseBody) {
                        // A nonzero code shows the server message and leaves both the list and
                        // totalPages unchanged.
                        if (stringResponseBody.code != 0) {
                            PUIToast.showShortToast(stringResponseBody.msg);
                        } else {
                            // With code 0, data is read without a null check, so a success reply
                            // must carry it.
                            totalPages = stringResponseBody.data.totalPage;

                            // Here pageNum is the parameter, so loadColumns(1) replaces the list
                            // and loadColumns(3) appends after what is already shown.
                            if (pageNum == 1) {
                                columns.clear();
                            }
                            ArrayList<ColumnListBean.ListBean> list = stringResponseBody.data.list;
                            // A null page list adds nothing, but the adapter is still notified.
                            if (list != null) {
                                columns.addAll(list);
                            }

                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base handler runs first, then the adapter is notified so the list
                        // redraws with its unchanged data.
                        super.onError(t);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
