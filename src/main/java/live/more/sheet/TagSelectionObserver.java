/*
 * Observer of the chosen speed option: it marks as selected only those children of the speed
 * sheet's items container whose tag has the same speed, and clears selection on every other child.
 */
package live.more.sheet;

import android.view.View;

import androidx.lifecycle.Observer;

import app.live.room.view.SpeedOption;

public final class TagSelectionObserver implements Observer {
    public TagSelectionObserver(SpeedSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        SpeedSheet owner = this.owner;
        SpeedOption option = (SpeedOption) value;
        int childCount = owner.itemsContainer.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = owner.itemsContainer.getChildAt(i);
            SpeedOption tag = (SpeedOption) child.getTag();
            // Children with no tag are always deselected; the match compares speed values, not
            // option identity, so several children with equal speed would all be selected.
            if (tag != null && tag.speed == option.speed) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }

    }

    public final SpeedSheet owner;
}
