/*
 * Opens a column's detail page when a list item is clicked, reading the column from the clicked
 * view's tag. The owning ColumnListAdapter supplies the page source whose category is recorded
 * before navigation.
 */
package live.column.entry;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.cache.ActionReporter;
import app.dispatch.NavigatorProvider;

import com.selmetix.midavex.live.column.api.data.ColumnListBean;

public final class ColumnDetailClickListener implements View.OnClickListener {

    public final ColumnListAdapter owner;

    public ColumnDetailClickListener(ColumnListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        ColumnListBean.ListBean bean;
        // A tag that is missing or not a ListBean leaves bean null, and the click then does
        // nothing.
        if (tag instanceof ColumnListBean.ListBean) {
            bean = (ColumnListBean.ListBean) tag;
        } else {
            bean = null;
        }
        if (bean != null) {
            Context context = view.getContext();
            Bundle bundle = new Bundle();
            bundle.putString("addTime", bean.addTime);
            bundle.putInt("id", bean.pclColumnId);
            // Assigns the static defaultCategory before the navigation call, so the category is
            // already set when the detail page opens.
            ActionReporter.defaultCategory = owner.getPageSource().getCategory();
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openColumnDetail(context, bundle);
        }
    }
}
