/*
 * Shows a paged, refreshable list of followed anchors. onViewCreated wires the recycler view, the
 * adapter over the shared anchors list, and the refresh and load-more callbacks; onResume loads
 * page 1 while loaded is false. Each loadData call builds a Retrofit client and requests one page
 * off the main thread. Back on the main thread it replaces or extends anchors and recomputes
 * hasMore. Every request's subscription goes into disposables, which is cleared when the view is
 * destroyed.
 */
package com.selmetix.midavex.live.anchor.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.lib.pui.SmartRecyclerView;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.anchor.api.data.QuerySubscribeAnchorListBean;

import app.net.NetworkConfig;
import app.midavex.lib.ui.base.BaseFragment;
import app.midavex.module.live.R;
import app.midavex.module.live.anchor.api.AnchorApi;
import app.midavex.module.live.anchor.follow.FollowedAnchorAdapter;
import app.net.NetworkManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import app.net.client.OkHttpClientProvider;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import network.rx.observer.SimpleObserver;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rtc.api.netservice.ResponseBody;

/**
 * 我关注的主播列表Fragment
 */
public class FollowedAnchorListFragment extends BaseFragment {

    /**
     * One-based index of the last requested page; onLoadMore advances it before the request, and
     * onError steps it back.
     */
    public int pageNum = 1;
    /**
     * Also the full-page threshold: a page with exactly this many rows turns hasMore on.
     */
    public int pageSize = 10;
    /**
     * The same list object the adapter renders, so onNext changes it in place and then notifies
     * the adapter.
     */
    public ArrayList<QuerySubscribeAnchorListBean> anchors = new ArrayList<>();
    public FollowedAnchorAdapter adapter;

    public boolean loaded = false;
    public SmartRecyclerView recyclerView;
    /**
     * Set to true only when the last page came back full. Until then load-more stays
     * disabled.
     */
    public boolean hasMore;
    /**
     * Collects each request through doOnSubscribe. onDestroyView clears it rather than disposing
     * it, so later views can still add requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_live_fragment_followed_anchor_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.fragment_anchor_list_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEmptyMode(getString(R.string.empty_follow), R.drawable.ic_empty_followed);
        adapter = new FollowedAnchorAdapter(getActivity(), anchors);
        recyclerView.setAdapter(adapter);
        adapter.listener = new FollowedAnchorAdapter.Listener() {
        };
        recyclerView.setSmartRefreshLoadMoreListener(new SmartRecyclerView.SmartRefreshLoadMoreListener() {
            @Override
            public boolean canRefresh() {
                return true;
            }

            @Override
            public boolean canLoadMore() {
                return hasMore;
            }

            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onNext clear the list, so a refresh replaces rows
                // instead of appending to them.
                pageNum = 1;
                loadData(pageNum);
            }

            @Override
            public void onLoadMore() {
                loadData(++pageNum);
            }
        });
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loaded) {
            loaded = true;
        } else {
            pageNum = 1;
            loadData(pageNum);
        }
    }

    /**
     * The parameter shadows the pageNum field. Inside the observer, pageNum is the requested page
     * and the field is reached through FollowedAnchorListFragment.this. Example: with the field at
     * 2, load-more sets it to 3 and calls loadData(3); if that fails, the field goes back to 2.
     */
    public void loadData(int pageNum) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // The appended "/" meets Retrofit's rule that a base URL ends in a slash. Converter
        // factories are tried in the order they were added, so their order decides which one
        // parses a response.
        Retrofit retrofit = new Retrofit.Builder()
          .client(OkHttpClientProvider.okHttpClient())
          .baseUrl(((NetworkConfig) NetworkManager.getInstance().config).businessBaseUrl + "/")
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addConverterFactory(new NullOnEmptyConverterFactory())
          .addConverterFactory(JsonConverterFactory.getInstance())
          .addConverterFactory(ScalarsConverterFactory.create())
          .build();
        // The request runs on the io scheduler and results arrive on the main thread, where
        // anchors and the adapter can be changed.
        retrofit.create(AnchorApi.class).querySubscribeAnchorList(params)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe(disposables::add)
          .subscribe(new SimpleObserver() {
              @Override
              public void onError(@NonNull Throwable throwable) {
                  super.onError(throwable);
                  // A failed first page leaves the field at 1, so there is nothing to roll back.
                  if (pageNum > 1) {
                      FollowedAnchorListFragment.this.pageNum = pageNum - 1;
                  }
                  adapter.notifyDataSetChanged();
              }

              @Override
              public void onNext(Object o) {
                  ResponseBody body = (ResponseBody) o;
                  // A non-zero code only shows the message; anchors and hasMore keep their
                  // previous values.
                  if (body.code != 0) {
                      PUIToast.showShortToast(body.msg);
                  } else {
                      if (pageNum == 1) {
                          anchors.clear();
                      }
                      // Cleared first, so a null or empty page switches load-more off.
                      hasMore = false;
                      if (body.data != null) {
                          ArrayList<QuerySubscribeAnchorListBean> data = (ArrayList<QuerySubscribeAnchorListBean>) body.data;
                          if (data.size() > 0) {
                              anchors.addAll((ArrayList<QuerySubscribeAnchorListBean>) body.data);
                              // With pageSize 10, a page of 10 rows sets hasMore to true, and a
                              // page of 7 sets it to false.
                              hasMore = ((ArrayList<QuerySubscribeAnchorListBean>) body.data).size() == pageSize;
                          }
                      }
                      adapter.notifyDataSetChanged();
                  }
              }
          });
    }
}
