/*
 * Rebuilds the link list in the detected-links sheet whenever the list changes. It first sizes the
 * scroll view to the number of links. It then clears the container and inflates one row per link,
 * newest first, tagging each row with its link, marking the selected one and wiring a
 * SelectLinkClickListener. SelectedLinkObserver later compares against these row tags to move the
 * selection without rebuilding the rows.
 */
package amtg.link;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.util.AppUtils2;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.midavex.live.amtg.link.AMTGSheetLinkDetected;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import live.R;
import kotlin.collections.CollectionsKt;

public final class LinkListViewObserver implements Observer<List<String>> {
    public final AMTGSheetLinkDetected sheet;

    @Override
    public final void onChanged(List<String> t) {
        if (t == null) {
            return;
        }
        String selectLink = sheet.getViewModel().selectedLink.getValue();
        View root = sheet.getView();
        ScrollView linkList = (ScrollView) (root == null ? null : root.findViewById(R.id.link_list_scroll));
        if (linkList != null) {
            ViewGroup.LayoutParams params = linkList.getLayoutParams();
            if (params != null) {
                int size = t.size();
                int height;
                // Height grows by 50 dp per row up to two rows and is capped at 130 dp from three
                // rows on. For example, 2 links give 100 dp, and 5 links give 130 dp inside the
                // scroll view.
                if (size == 0) {
                    height = 0;
                } else if (size == 1 || size == 2) {
                    height = SizeUtils.dp2px(t.size() * 50.0F);
                } else {
                    height = SizeUtils.dp2px(130.0F);
                }
                // setLayoutParams requests a new layout, so it is called only when the computed
                // height differs from the current one.
                if (params.height != height) {
                    params.height = height;
                    View root1 = sheet.getView();
                    ScrollView scroll = (ScrollView) (root1 == null ? null : root1.findViewById(R.id.link_list_scroll));
                    if (scroll != null) {
                        scroll.setLayoutParams(params);
                    }
                }
            }
        }

        View root2 = sheet.getView();
        LinearLayout linkListContainer = (LinearLayout) (root2 == null ? null : root2.findViewById(R.id.link_list));
        if (linkListContainer != null) {
            LayoutInflater inflater = AppUtils2.clearAndGetInflater(linkListContainer);
            // Rows are drawn in reverse order, so the most recently added link appears at the top.
            Iterator iterator = CollectionsKt.reversed(t).iterator();
            int index = 0;
            while (iterator.hasNext()) {
                String link = (String) iterator.next();
                View item = inflater.inflate(R.layout.lib_amtg_item_link, linkListContainer, false);
                // 链接
                TextView linkView = (TextView) item.findViewById(R.id.tv_link);
                if (linkView != null) {
                    linkView.setText(link);
                }
                // 分割线
                if (index == t.size() - 1) {
                    View divider = item.findViewById(R.id.divider);
                    if (divider != null) {
                        divider.setVisibility(View.GONE);
                    }
                }
                item.setTag(link);
                item.setSelected(Objects.equals(link, selectLink));
                item.setOnClickListener(new SelectLinkClickListener(sheet, link));
                linkListContainer.addView(item);
                index++;
            }
        }
    }

    public LinkListViewObserver(AMTGSheetLinkDetected sheet) {
        this.sheet = sheet;
    }
}
