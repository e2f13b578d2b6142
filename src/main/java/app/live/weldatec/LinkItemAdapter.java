/*
 * RecyclerView adapter for key-data search results. The search callbacks replace its public items
 * list and the text watcher clears it. Each bound row shows the item's name, with the wind code
 * appended when present, and its type. The host and liveId are kept for SearchItemClickListener,
 * which opens the chosen item.
 */
package app.live.weldatec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import com.selmetix.lib.active.weldatec.data.DataModel;

import java.util.ArrayList;
import java.util.List;

public class LinkItemAdapter extends RecyclerView.Adapter {

  public int liveId;

  public List<DataModel> items;

  /**
   * host may be any object, but SearchItemClickListener only navigates when it is a Fragment or an
   * Activity.
   */
  public Object host;

  public LinkItemAdapter(Object context, int liveId) {
    super();
    items = new ArrayList<>();
    this.host = context;
    this.liveId = liveId;
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    LinkItemViewHolder viewHolder = (LinkItemViewHolder) holder;
    String name = items.get(position).name;
    // Example: name "Foo" with windCode "000001" shows as "Foo 000001"; a null windCode shows just
    // "Foo".
    if (items.get(position).windCode != null) {
      name = name + " " + items.get(position).windCode;
    }
    viewHolder.nameText.setText(name);
    viewHolder.typeText.setText(items.get(position).type);
    // A new listener per bind captures this position and the displayed name, which becomes the
    // title of the opened page.
    viewHolder.root.setOnClickListener(new SearchItemClickListener(this, position, name));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflating with attachToRoot false leaves attaching the row to RecyclerView.
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.layout_smart_wind_search_item, parent, false);
    return new LinkItemViewHolder(view);
  }

  public static class LinkItemViewHolder extends RecyclerView.ViewHolder {

    public TextView typeText;
    public TextView nameText;
    public ConstraintLayout root;

    public LinkItemViewHolder(@NonNull View itemView) {
      super(itemView);
      root = itemView.findViewById(IdRes2.rtc_smart_wind_search_item_root);
      typeText = itemView.findViewById(IdRes2.rtc_smart_wind_search_item_type);
      nameText = itemView.findViewById(IdRes2.rtc_smart_wind_search_item_name);
    }
  }
}
