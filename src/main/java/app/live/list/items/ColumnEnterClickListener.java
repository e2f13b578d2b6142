package app.live.list.items;

import android.os.Bundle;
import android.view.View;

import com.selmetix.midavex.live.column.api.data.ColumnListBean;

import app.cache.ActionReporter;
import app.dispatch.NavigatorProvider;

public final class ColumnEnterClickListener implements View.OnClickListener {
    public final ColumnItemFactory fragment;
    public final View view;
    public final ColumnListBean.ListBean listBean;

    public ColumnEnterClickListener(ColumnItemFactory fragment, View view, ColumnListBean.ListBean listBean) {
        this.fragment = fragment;
        this.view = view;
        this.listBean = listBean;
    }

    @Override
    public final void onClick(View v) {

        // The column page gets "addTime" and "id" as bundle keys. Renaming either key changes what
        // is passed to openColumnDetail.
        Bundle bundle = new Bundle();
        bundle.putString("addTime", listBean.addTime);
        bundle.putInt("id", listBean.pclColumnId);
        // defaultCategory is a shared static field and is set before navigating. Whichever listener
        // is clicked last overwrites it.
        ActionReporter.defaultCategory = fragment.getPageSource().getCategory();
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openColumnDetail(view.getContext(), bundle);
    }
}
