/*
 * Applies the "only subscribed" checkbox to the column list. It finds the content fragment by its
 * tag in the holder's child fragment manager and updates that list's loader.
 */
package column.listeners;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.selmetix.midavex.home.main.modules.column.HomeMainColumnHolderFragment;
import com.selmetix.midavex.live.column.list.ColumnListFragment;

import live.column.entry.ColumnListLoader;

public final class ColumnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

  public final HomeMainColumnHolderFragment holder;

  public ColumnCheckedChangeListener(HomeMainColumnHolderFragment holder) {
    this.holder = holder;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    Fragment contentFragment = holder.getChildFragmentManager().findFragmentByTag("column_content_tag");
    ColumnListFragment listFragment;
    if (contentFragment instanceof ColumnListFragment) {
      listFragment = (ColumnListFragment) contentFragment;
    } else {
      listFragment = null;
    }
    // Nothing happens if the content fragment is absent or is not a ColumnListFragment.
    if (listFragment != null) {
      ColumnListLoader loader = listFragment.getLoader();
      // Reload only when the "only subscribed" filter actually changes.
      if (isChecked != loader.isSubscribeOnly()) {
        // The new flag is stored before reset() so that the reset loader works with the current
        // filter.
        loader.setSubscribeOnly(isChecked);
        loader.reset();
      }
    }
  }
}
