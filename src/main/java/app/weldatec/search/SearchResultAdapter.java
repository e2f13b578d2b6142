/*
 * Adapter for the suggestion list inside the fragment's popup. Each DataModel is shown as a name
 * row plus a type label, and every row gets a WeldaTecSearchRecordClickListener holding this
 * adapter, the row position and the displayed name. The items list starts empty and is read
 * directly by getItemCount and onBindViewHolder, so changes to it appear only once the adapter is
 * notified.
 */
package app.weldatec.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.lib.active.weldatec.WeldaTecHistoryAdapter;
import com.selmetix.lib.active.weldatec.data.DataModel;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils2;

import app.res.common.LayoutIds;
import app.res.common.ViewIds;

public class SearchResultAdapter extends RecyclerView.Adapter
{
    public List<DataModel> items;
    public Context context;
    public WeldaTecHistoryAdapter historyAdapter;

    /**
     * The popup argument is accepted but not kept; only the context and history adapter are
     * stored.
     */
    public SearchResultAdapter(Context context, PopupWindow searchPopup, WeldaTecHistoryAdapter historyAdapter)
    {
        this.context=context;
        this.historyAdapter=historyAdapter;
        this.items=new ArrayList<>();
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ItemViewHolder itemViewHolder=((ItemViewHolder)holder);

        String nameText=items.get(position).name;
        // A non-null windCode is appended after a space, so name "Alpha" with windCode "A1" shows
        // "Alpha A1"; that combined text is also what the click listener receives.
        if(items.get(position).windCode!=null)
        {
            nameText= AppUtils2.concatTwoStrings(nameText," ").append(items.get(position).windCode).toString();
        }

        itemViewHolder.nameView.setText(nameText);
        itemViewHolder.typeView.setText(items.get(position).type);

        itemViewHolder.itemRoot.setOnClickListener(new WeldaTecSearchRecordClickListener(this,position,nameText));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflated without a parent, so layout attributes on the row's root element are ignored;
        // one view type serves every row.
        View itemView= LayoutInflater.from(context).inflate(LayoutIds.layout_smart_wind_search_item,null);
        return new ItemViewHolder(itemView);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public ConstraintLayout itemRoot;
        public TextView typeView;
        public TextView nameView;

        public ItemViewHolder(@NonNull View itemView)
        {
            super(itemView);
            itemRoot=itemView.findViewById(ViewIds.rtc_smart_wind_search_item_root);
            typeView=itemView.findViewById(ViewIds.rtc_smart_wind_search_item_type);
            nameView=itemView.findViewById(ViewIds.rtc_smart_wind_search_item_name);
        }
    }
}
