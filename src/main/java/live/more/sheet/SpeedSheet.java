/*
 * Action sheet for playback speed that shares LiveViewModel with its activity. onCreate gets the
 * view model, buildContent inflates one row per option and subscribes a TagSelectionObserver, and
 * a row click reports an action before posting the pick. onViewCreated pads the bottom for the
 * navigation bar.
 */
package live.more.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.selmetix.lib.pui.sheet.ActionSheet;

import app.cache.ActionReporter;
import app.util.AppUtils2;
import live.R;
import app.live.footer.LiveViewModel;
import app.live.room.view.SpeedOption;

import java.util.HashMap;

/**
 * Lists LiveViewModel.SPEED_OPTIONS and marks the current one. Picking a different option posts it
 * to the shared view model and closes the sheet.
 */
public class SpeedSheet extends ActionSheet implements View.OnClickListener {
  /**
   * Holds the option rows; each row's tag is its SpeedOption, which onClick reads back.
   */
  public ViewGroup itemsContainer;
  /**
   * Activity-scoped, so every fragment of the activity that asks for LiveViewModel gets this
   * instance; it is set in onCreate and read by buildContent.
   */
  public LiveViewModel viewModel;

  public static void showSpeedSheet(FragmentManager fragmentManager) {
    new SpeedSheet().show(fragmentManager);
  }

  @Override // com.selmetix.lib.pui.sheet.ActionSheet
  public View buildContent(RelativeLayout parent, LayoutInflater inflater) {
    View layout = inflater.inflate(R.layout.lib_live_sheet_speed, (ViewGroup) parent, false);
    layout.findViewById(R.id.cancel).setOnClickListener(new TagSheetDismissClickListener(this));
    ViewGroup viewGroup = (ViewGroup) layout.findViewById(R.id.items_container);
    this.itemsContainer = viewGroup;
    // Clears any rows already in the layout before one is added per option.
    viewGroup.removeAllViews();
    LayoutInflater itemsInflater = LayoutInflater.from(getActivity());
    int i = 0;
    while (true) {
      SpeedOption[] speedOptionArr = LiveViewModel.SPEED_OPTIONS;
      if (i < speedOptionArr.length) {
        SpeedOption option = speedOptionArr[i];
        View itemView = itemsInflater.inflate(R.layout.lib_live_item_speed_sheet, this.itemsContainer, false);
        itemView.setTag(option);
        itemView.setOnClickListener(this);
        TextView nameText = (TextView) itemView.findViewById(R.id.name);
        nameText.setText(option.label);
        // The first selection compares speed values, while onClick compares ids.
        SpeedOption current = this.viewModel.speedOption.getValue();
        if (current != null && current.speed == option.speed) {
          itemView.setSelected(true);
        } else {
          itemView.setSelected(false);
        }
        // Inserting each row at index 0 reverses the order: options A, B, C are shown as C, B, A.
        this.itemsContainer.addView(itemView, 0);
        i++;
      } else {
        // Tied to the view's lifecycle, so the observer stops with the view rather than with the
        // fragment.
        this.viewModel.speedOption.observe(getViewLifecycleOwner(), new TagSelectionObserver(this));
        return layout;
      }
    }
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View v) {
    SpeedOption option = (SpeedOption) v.getTag();
    // Views with no SpeedOption tag are ignored.
    if (option == null) {
      return;
    }
    SpeedOption current = this.viewModel.speedOption.getValue();
    // Tapping the current option does nothing: no report, no post, and the sheet stays open.
    if (current != null && option.id == current.id) {
      return;
    }
    HashMap map = AppUtils2.newSingleEntryMap("Position", "\u7ad6\u5c4f-\u66f4\u591a");
    map.put("Type", option.speed + "x");
    ActionReporter.reportAction("922603190162", map);
    // postValue hands the value over to the main thread later, so observers see the new option
    // only after this click has returned.
    this.viewModel.speedOption.postValue(option);
    dismiss();
  }

  @Override // androidx.fragment.app.Fragment
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.viewModel = (LiveViewModel) new ViewModelProvider(getActivity()).get(LiveViewModel.class);
  }

  @Override // androidx.fragment.app.Fragment
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(view);
    if (rootWindowInsets == null) {
      return;
    }
    Insets windowsInsets = rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
    if (windowsInsets == null) {
      return;
    }
    // Bottom minus top; with a bottom of 48 px and a top of 0 the padding is 48 px. A zero or
    // negative result leaves padding untouched, and setPadding zeroes the other sides.
    int navigationBarHeight = windowsInsets.bottom - windowsInsets.top;
    if (navigationBarHeight > 0) {
      view.findViewById(R.id.speed_sheet_container).setPadding(0, 0, 0, navigationBarHeight);
    }
  }
}
