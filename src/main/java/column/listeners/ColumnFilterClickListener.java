/*
 * Lets a click on the filter area flip the "only subscribed" checkbox.
 */
package column.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.selmetix.midavex.home.main.modules.column.HomeMainColumnHolderFragment;

import app.live.nav.IdRes2;

public final class ColumnFilterClickListener implements View.OnClickListener {

  public final HomeMainColumnHolderFragment holder;

  public ColumnFilterClickListener(HomeMainColumnHolderFragment holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    View root = holder.getView();
    CheckBox checkBox = (CheckBox) (root == null ? null : root.findViewById(IdRes2.check_filter_only_subscribed));
    if (checkBox != null) {
      // setChecked notifies the checkbox's change listener whenever the state changes, so this
      // toggle runs the same path as tapping the box itself. Without a view or a checkbox, the
      // click is ignored.
      checkBox.setChecked(!checkBox.isChecked());
    }
  }
}
