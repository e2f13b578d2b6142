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
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.selmetix.lib.pui.R;
import com.selmetix.lib.pui.list.adapter.BaseRecyclerAdapter;

import j.j.a.b.d.a;
import j.j.a.b.d.e.f_2;

/**
 * Wraps with SmartRefreshLayout for pull-refresh and pull-load-more interactions.
 */
public abstract class PCLBaseListFragment<T> extends Fragment {

    /**
     * The list view is looked up again each time the view is created.
     */
    private RecyclerView mRecyclerView;
    private BaseRecyclerAdapter<T> mAdapter;
    /**
     * Created once in onCreate, so it outlives view recreation. It may be null if createRepo
     * returns null, which the callbacks below tolerate.
     */
    private IListDataRepo mRepo;
    private SmartRefreshLayout mRefreshLayout;

    public abstract IListDataRepo createRepo();

    public abstract BaseRecyclerAdapter<T> createAdapter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        int delay = mRefreshLayout.J0 ? 0 : 400;
        int duration = mRefreshLayout.f;
        float rate = mRefreshLayout.t0 / 2.0F + 0.5F;
        int extent = mRefreshLayout.n0;
        // Equals rate whenever extent is nonzero; the ternary only avoids dividing by zero, giving
        // 0 then. Example: t0 = 1.0 gives rate 1.0, t0 = 0.6 gives 0.8.
        float dragRate = rate * extent * 1.0F / (extent == 0 ? 1 : extent);
        // The automatic refresh starts only when E0 is RefreshState.None and p(B) holds; otherwise
        // the list waits for a user pull.
        if (mRefreshLayout.E0 == RefreshState.None && mRefreshLayout.p(mRefreshLayout.B)) {
            a refreshRunnable = new a(mRefreshLayout, dragRate, duration, false);
            // The vice state is set before the runnable is posted, so it is already Refreshing
            // during the 400 delay.
            mRefreshLayout.setViceState(RefreshState.Refreshing);
            // With J0 true the refresh runs inline; otherwise it is posted with a delay of 400.
            if (delay > 0) {
                mRefreshLayout.C0.postDelayed(refreshRunnable, delay);
            } else {
                refreshRunnable.run();
            }
        }
        mRefreshLayout.b(new f_2() {
            @Override
            public void onLoadMore(@NonNull j.j.a.b.d.b.f_2 refreshLayout) {
                if (null != mRepo) {
                    mRepo.loadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull j.j.a.b.d.b.f_2 refreshLayout) {
                if (null != mRepo) {
                    mRepo.refresh();
                }
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setNestedScrollingEnabled(false);
        // A new adapter is made each time the view is created, while the repo is kept.
        mAdapter = createAdapter();
        // Only onChanged is overridden, so only full data-set changes trigger d() and a();
        // item-range notifications do not.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (null != mRefreshLayout) {
                    mRefreshLayout.d();
                    mRefreshLayout.a();
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

}
