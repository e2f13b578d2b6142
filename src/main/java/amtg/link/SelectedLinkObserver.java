/*
 * Keeps row selection in step with selectedLink. On each change it walks every child of the
 * sheet's link list and marks a child selected only when its tag equals the new link. The tags are
 * the links that LinkListViewObserver stored on the rows. Nothing happens when the sheet has no
 * view.
 */
package amtg.link;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.amtg.link.AMTGSheetLinkDetected;

import java.util.Objects;

import live.R;

public final class SelectedLinkObserver implements Observer<String> {
    public final AMTGSheetLinkDetected sheet;

    @Override
    public final void onChanged(String link) {
        View root = sheet.getView();
        LinearLayout linkContainer = (LinearLayout) (root == null ? null : root.findViewById(R.id.link_list));
        if (linkContainer != null) {
            int count = linkContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = linkContainer.getChildAt(i);
                child.setSelected(Objects.equals(link, child.getTag()));
            }
        }
    }

    public SelectedLinkObserver(AMTGSheetLinkDetected sheet) {
        this.sheet = sheet;
    }
}
