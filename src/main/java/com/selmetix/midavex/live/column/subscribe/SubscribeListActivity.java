/*
 * Shows the user's subscribed columns in a paged list and keeps it in step with unsubscribes.
 * onCreate builds the recycler view, adapter and listeners, registers with MessageChannel and
 * loads page pageIndex. A successful response on page 1 replaces columnListBean, and one on a
 * later page appends to it; the resulting list is then handed to the adapter. removeColumn can be
 * reached from an activity result with request code 2001 or from a ColumnSubscribeEvent, and it
 * filters the shared columnListBean and adapter items by column id. The registration made in
 * onCreate is undone in onDestroy.
 */
package com.selmetix.midavex.live.column.subscribe;


import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.thread.ErrorSubscriber;
import app.cache.ActionKeySource;
import app.cache.ActionKeys;
import app.net.client.OkHttpClientProvider;
import app.net.converter.NullOnEmptyConverterFactory;
import com.selmetix.lib.common.base.MidavexSimpleActivity;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;
import com.selmetix.lib.pui.SmartRecyclerView;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.column.api.data.ColumnListBean;
import j.k.e.a.holder.ColumnSubscribeEvent;
import core.app.main.live.R;
import live.column.network.ColumnService;
import live.column.subscribe.ShowLoadingConsumer;
import live.column.subscribe.SubscribeActivityHolder;
import live.column.subscribe.UnsubscribeActivityHolder;
import live.column.subscribe.SubscribeAdapter;
import live.column.subscribe.SubscribeLoadMoreListener;
import app.net.NetworkManager;
import app.common.CommonUtils;
import java.util.ArrayList;


import rtc.api.netservice.ResponseBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubscribeListActivity extends MidavexSimpleActivity implements ActionKeySource {
    /**
     * Response code that onNext treats as success; any other code shows the response message as a
     * toast.
     */
    public static final int DEFAULT_CODE = 0;
    public SmartRecyclerView recyclerView;
    /**
     * Page sent to queryMyColumns, starting at 1; this class only reads it, and its value decides
     * whether a response replaces columnListBean or appends to it.
     */
    public int pageIndex = 1;
    /**
     * Null until the first successful response; removeColumn does nothing until it is set.
     */
    public ColumnListBean columnListBean;
    /**
     * Its items field is reassigned after every successful load and every removal, always to the
     * same list object that columnListBean holds.
     */
    public SubscribeAdapter adapter;

    @Override
    public String getCategory() {
        return ActionKeys.buildKey(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an intent leave the list untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 2001) {
            // A missing extra defaults to true and a missing id to -1, so removal happens only for
            // an explicit false with a real id, e.g. false and 42 leads to removeColumn(42).
            boolean isSubscribe = data.getBooleanExtra("isSubcrible", true);
            int pclColumnId = data.getIntExtra("pclColumnId", -1);
            if (!isSubscribe && pclColumnId != -1) {
                removeColumn(pclColumnId);
            }
        }
    }

    /**
     * Delivered on the main thread, so removeColumn can update the adapter directly.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void onColumnSubscribeEvent(ColumnSubscribeEvent event) {
        // Only events with enabled false remove a row; event.value is used as the column id.
        if (!event.enabled) {
            removeColumn(event.value);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_list_subscribe);
        CommonUtils.setStatusBarColor(this, Color.WHITE);
        CommonUtils.setStatusBarLightMode(this, true);
        recyclerView = findViewById(R.id.fragment_list_subscribe_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setSmartRefreshLoadMoreListener(new SubscribeLoadMoreListener(this));
        recyclerView.setEmptyMode(getString(R.string.empty_subscribe), R.drawable.ic_empty_subscribe);
        adapter = new SubscribeAdapter(this, this);
        recyclerView.setAdapter(adapter);
        adapter.itemListener = new SubscribeActivityHolder(this);
        adapter.unsubscribeListener = new UnsubscribeActivityHolder(this);
        // Registered before the first load; it is matched by the unregister call in onDestroy.
        MessageChannel.getDefault().register(this);
        loadSubscribeList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageChannel.getDefault().unregister(this);
    }


    /**
     * Rebuilds the list without rows whose pclColumnId matches, then points both the bean and the
     * adapter at the new list. For example, ids [3, 5, 7] with 5 removed become [3, 7] and
     * totalSize drops from 3 to 2. totalSize goes down by exactly one per call.
     */
    public final void removeColumn(int pclColumnId) {
        if (columnListBean == null) {
            return;
        }
        ArrayList<ColumnListBean.ListBean> newData = new ArrayList<>();
        for (ColumnListBean.ListBean bean : columnListBean.list) {
            if (bean.pclColumnId != pclColumnId) {
                newData.add(bean);
            }
        }
        // The bean and the adapter share this list object, so later page appends in
        // loadSubscribeList reach both.
        columnListBean.list = newData;
        columnListBean.totalSize = columnListBean.totalSize - 1;
        adapter.items = newData;
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new Retrofit client on every call and requests page pageIndex with 10 items. The
     * request runs on the io scheduler and results are delivered on the main thread. The loading
     * indicator is shown on subscribe and dismissed in doFinally, which runs after both success
     * and error.
     */
    public final void loadSubscribeList() {
        // Retrofit asks converter factories in the order they are added, so
        // NullOnEmptyConverterFactory is tried before the JSON converter and the scalars converter
        // comes last.
        ColumnService api = new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(ColumnService.class);
        api.queryMyColumns(pageIndex, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowLoadingConsumer(this))
                .doFinally(this::dismissLoading2)
                .subscribe(new ErrorSubscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure the adapter is only redrawn with the items it already has;
                        // pageIndex and columnListBean stay as they were.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBody responseBody = (ResponseBody) o;
                        if (responseBody.code == DEFAULT_CODE) {
                            ColumnListBean data = (ColumnListBean) responseBody.data;
                            // Page 1 replaces the whole bean. Later pages append rows and copy the
                            // paging fields, but keep the existing totalSize. For example, a
                            // second page of 10 rows after a first page of 10 gives a list of 20.
                            if (pageIndex == 1) {
                                columnListBean = data;
                            } else {
                                // This branch needs columnListBean to be set already by an earlier
                                // successful page-1 load.
                                columnListBean.list.addAll(data.list);
                                columnListBean.pageNum = data.pageNum;
                                columnListBean.totalPage = data.totalPage;
                                columnListBean.pageSize = data.pageSize;
                            }
                            ArrayList<ColumnListBean.ListBean> list = columnListBean.list;
                            // A null list gives the adapter a fresh empty list, while
                            // columnListBean.list itself stays null.
                            adapter.items = list == null ? new ArrayList<>() : list;
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-success code only shows the server's message; the adapter and
                            // columnListBean keep their current data.
                            PUIToast.showShortToast(SubscribeListActivity.this, responseBody.msg);
                        }
                    }
                });

    }


    @NonNull
    @Override
    public String getPageId() {
        return "3C-My-ColumnList";
    }

    @NonNull
    @Override
    public String getSuffix() {
        return "";
    }
}
