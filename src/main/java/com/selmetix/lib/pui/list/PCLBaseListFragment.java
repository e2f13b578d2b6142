/*
 * Base fragment for a pull-to-refresh list in which a subclass supplies a data repository and a
 * RecyclerView adapter. onCreate builds the repository, and onViewCreated builds the adapter,
 * starts an automatic refresh and sends the refresh layout's pull-refresh and load-more gestures
 * to the repository. The repository and the spinners meet only through the adapter: its
 * whole-data-changed notification ends both the refresh and the load-more spinner.
 */
package com.selmetix.lib.pui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selmetix.lib.pui.R;
import com.selmetix.lib.pui.list.adapter.BaseRecyclerAdapter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Wraps with SmartRefreshLayout for pull-refresh and pull-load-more interactions.
 */
public abstract class PCLBaseListFragment<T> extends Fragment {

    private RecyclerView mRecyclerView;
    private BaseRecyclerAdapter<T> mAdapter;
    private IListDataRepo mRepo;
    private SmartRefreshLayout mRefreshLayout;

    public abstract IListDataRepo createRepo();

    public abstract BaseRecyclerAdapter<T> createAdapter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository is built once per fragment instance, while the adapter is rebuilt in
        // every onViewCreated, so a recreated view reuses the same repository.
        mRepo = createRepo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final EditText editText = new EditText(getActivity());
        editText.setShowSoftInputOnFocus(false);
        return inflater.inflate(R.layout.midavex_lib_ui_fragment_base_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        // start the first refresh automatically
        // The automatic refresh starts only when the layout is idle and refresh is enabled;
        // otherwise the list waits for a user pull. It runs inline once attached, else after 400 ms.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // createRepo may return null, and then this guard turns both gestures into no-ops.
                if (null != mRepo) {
                    mRepo.loadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (null != mRepo) {
                    mRepo.refresh();
                }
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = createAdapter();
        // Only onChanged is overridden, so the spinners stop on notifyDataSetChanged but not on
        // item-range notifications such as notifyItemRangeInserted. Both refresh and load-more are
        // finished, whichever one was active.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

}
