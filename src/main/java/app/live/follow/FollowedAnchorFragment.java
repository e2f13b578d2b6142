/*
 * Shows the signed-in user's followed anchors as a paged list. Loading starts on resume or
 * pull-to-refresh at page 1, or at the next page on load-more. loadPage fetches a page over
 * Retrofit/RxJava, then on the main thread replaces or extends the anchors list that the adapter
 * shares, and sets hasMore. A tap on a row opens the anchor. A tap on the follow button opens a
 * confirm dialog whose UnfollowDialogListener sends the unfollow request, and the result later
 * removes that anchor from the same list.
 */
package app.live.follow;


import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.paging.LoadingFragment;
import app.dispatch.NavigatorProvider;
import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.live.nav.StringResources;
import j.k.h.e.anchor.api.AnchorApi;
import app.net.NetworkManager;
import com.selmetix.lib.pui.SmartRecyclerView;
import com.selmetix.lib.pui.dialog.DialogFactory;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.anchor.api.data.QuerySubscribeAnchorListBean;

import java.util.ArrayList;
import java.util.HashMap;
import app.net.client.OkHttpClientProvider;
import app.net.converter.NullOnEmptyConverterFactory;
import app.base.thread.ErrorSubscriber;
import app.cache.ActionKeySource;
import app.cache.ActionKeys;


import rtc.api.netservice.ResponseBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FollowedAnchorFragment extends LoadingFragment implements
        ActionKeySource {

    public SmartRecyclerView recyclerView;             //主播列表view
    public AnchorAdapter adapter;                      //主播adapter
    /**
     * Set only by a successful loadPage, and read by canLoadMore to enable or disable load-more.
     */
    public boolean hasMore;                            //是否还有更多
    /**
     * Changed both by the refresh and load-more handlers and by loadPage's error path, which rolls
     * back a failed load-more.
     */
    public int pageNum = 1;                            //当前页码
    public int pageSize = 10;                          //每页加载10条
    /**
     * The adapter holds this same list object, so changes here show up in the rows after
     * notifyDataSetChanged.
     */
    public ArrayList<QuerySubscribeAnchorListBean> anchors = new ArrayList<>();

    // =========================== 生命周期相关 ===============================

    public boolean skipResumeLoad = false;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.lib_live_fragment_followed_anchor_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While skipResumeLoad is false, every resume reloads from page 1, so the list is rebuilt
        // each time the fragment comes back into view.
        if (!skipResumeLoad) {
            pageNum = 1;
            loadPage(pageNum);
        } else {
            skipResumeLoad = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(IdRes2.fragment_anchor_list_recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setEmptyMode(getString(StringResources.empty_follow), DrawableRes2.ic_empty_followed);
        // The fragment's own list is handed over, not a copy; RemoveAnchorRunnable and loadPage
        // depend on this sharing.
        adapter = new AnchorAdapter(getActivity(), anchors);
        recyclerView.setAdapter(adapter);

        adapter.listener = new AnchorAdapter.AnchorClickListener() {
            @Override
            public void onUnfollowAnchorClick(QuerySubscribeAnchorListBean anchor) {
                // The dialog gets the bean itself, so the unfollow request uses the anchor that
                // was tapped even if the list changes while the dialog is open.
                FollowedAnchorFragment originFragment = FollowedAnchorFragment.this;
                DialogFactory.showCancelFollowDialog(originFragment.getActivity(),
                        StringResources.lib_live_unfollow,
                        new UnfollowDialogListener(originFragment, anchor));
            }

            @Override
            public void onAnchorClick(QuerySubscribeAnchorListBean anchor) {
                NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                        .openAnchorInst(FollowedAnchorFragment.this.getActivity(), anchor.anchorId, false);
            }
        };

        recyclerView.setSmartRefreshLoadMoreListener(new SmartRecyclerView.SmartRefreshLoadMoreListener() {

            @Override
            public boolean canRefresh() {
                return true;
            }

            @Override
            public boolean canLoadMore() {
                // False until a page returns exactly pageSize items, so load-more stays off after
                // a short page or a failed first load.
                return hasMore;
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                loadPage(pageNum);
            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request; loadPage's onError steps it back
                // if the request fails.
                pageNum++;
                loadPage(pageNum);
            }
        });
    }

    /**
     * 加载分页数据
     */
    public void loadPage(final int page) {
        HashMap<String, Integer> queryInfo = new HashMap<>();
        queryInfo.put("pageNum", page);                 //第几页
        queryInfo.put("pageSize", pageSize);            //每页加载数量
        (new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(AnchorApi.class)).querySubscribeAnchorList(queryInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber<ResponseBody<ArrayList<QuerySubscribeAnchorListBean>>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Rolls back a failed load-more: if loading page 3 fails, pageNum returns
                        // to 2, so the next load-more asks for page 3 again. Page 1 is never
                        // decremented.
                        if (page > 1) {
                            pageNum--;
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(ResponseBody<ArrayList<QuerySubscribeAnchorListBean>> dataResponse) {
                        // On a non-zero code, only the server message is shown; the list and
                        // hasMore keep their old values.
                        if (dataResponse.code != 0) {
                            PUIToast.showShortToast(dataResponse.msg);
                        } else {
                            // Page 1 replaces the list, so a refresh shows no duplicates; later
                            // pages append.
                            if (page == 1) {
                                anchors.clear();
                            }
                            // Reset first so a successful response with an empty or null list also
                            // turns load-more off.
                            hasMore = false;
                            if (dataResponse.data != null && dataResponse.data.size() > 0) {
                                anchors.addAll(dataResponse.data);
                                // With pageSize 10, a page of 10 sets hasMore true and a page of 7
                                // sets it false. An empty or null page sets it false too.
                                hasMore = dataResponse.data.size() == pageSize;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @NonNull
    @Override
    public String getTitle() {
        return "3C-My-Follow";
    }

    @NonNull
    @Override
    public String getSuffix() {
        return "Host";
    }

    @Override
    public String getCategory() {
        // Derived from this fragment by ActionKeys.buildKey, while the title and suffix are fixed
        // strings.
        return ActionKeys.buildKey(this);
    }
}
