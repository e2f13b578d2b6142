/*
 * Adapter for the recommended-live list. Each data row inflates a recommend item layout and wraps
 * its LiveDataBeansItemView in a LiveRecommendHolder. Binding hands the matching LiveDataBean to
 * that view and attaches a click listener built from the holder and the bean.
 */
package com.selmetix.midavex.live.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.lib.active.live.list.LiveDataBeansItemView;
import com.selmetix.lib.pui.clever.BaseCleverHolder;
import com.selmetix.lib.pui.clever.CleverHeaderAdapter;

import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import live.recommend.ListItemClickListener;

public class LiveRecommendListAdapter extends CleverHeaderAdapter<LiveDataBean> {
    public LayoutInflater inflater;

    public LiveRecommendListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindDataHolder(BaseCleverHolder holder, int linkPosition) {
        // Positions outside the data range are left unbound. A bound row's position is stored as a
        // view tag under the recommend-item-position id.
        if (linkPosition >= 0 && linkPosition < dataSize()) {
            holder.setData(getItem(linkPosition));
            holder.getView().setTag(IdRes2.lib_live_recommend_item_position, linkPosition);
        }
    }

    @Override
    public BaseCleverHolder onCreateDataHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params, but not attached to it.
        View view = inflater.inflate(LayoutRes2.lib_live_item_list_live_recommend, parent, false);
        LiveDataBeansItemView item = view.findViewById(IdRes2.item);
        item.setType(2000);
        return new LiveRecommendHolder(item);
    }

    public class LiveRecommendHolder extends BaseCleverHolder {
        public LiveDataBeansItemView itemView;

        public LiveRecommendHolder(LiveDataBeansItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        @Override
        public void setData(Object data) {
            // The cast assumes every bound item is a LiveDataBean. A fresh listener is set on each
            // bind, so a recycled view clicks through to its current bean.
            LiveDataBean model = (LiveDataBean) data;
            super.setData(data);
            itemView.setData(model);
            itemView.setOnClickListener(new ListItemClickListener(this,model));
        }
    }
}
