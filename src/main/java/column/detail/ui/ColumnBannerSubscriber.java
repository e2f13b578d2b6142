/*
 * Turns a list result delivered to this ErrorSubscriber into the state of the column list
 * activity's advert pager. The pager is hidden when there is nothing to show. Otherwise it is
 * filled and made visible.
 */
package column.detail.ui;

import android.view.View;

import com.selmetix.midavex.live.column.ColumnListActivity;

import app.base.thread.ErrorSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ColumnBannerSubscriber extends ErrorSubscriber {
    public final ColumnListActivity activity;

    public ColumnBannerSubscriber(ColumnListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        List list = (List) obj;
        if (list == null || list.size() == 0) {
            this.activity.adPager.setVisibility(View.GONE);
        } else {
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(list);
            AdvertPagerAdapter adapter = new AdvertPagerAdapter(this.activity, arrayList);
            activity.adPager.setAdapter(adapter);
            this.activity.adPager.setVisibility(View.VISIBLE);
            // A single banner stays still; auto-scroll starts only from two items, so a list of
            // one shows that page alone.
            if (arrayList.size() > 1) {
                this.activity.adPager.startAutoScroll();
            }
        }
    }
}
