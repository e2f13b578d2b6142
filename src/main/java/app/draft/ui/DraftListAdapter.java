/*
 * Binds drafts to rows showing title and formatted time plus a delete control. Row clicks pass
 * through a forwarder registered in the constructor and deletes through a
 * DraftDeleteClickListener; both report to the public actionListener field.
 */
package app.draft.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selmetix.lib.pui.slide.BaseRecyclerViewAdapter;
import com.selmetix.lib.pui.slide.RecyclerViewHolder;

import app.calendar.DateUtils;
import app.draft.model.DraftItem;
import app.live.nav.R;

import java.util.List;

public class DraftListAdapter extends BaseRecyclerViewAdapter {
    public DraftActionListener actionListener;
    public BaseRecyclerViewAdapter.OnItemClickListener itemClickListener;

    public interface DraftActionListener {
        void onDeleteClick(View view, int position, DraftItem entity);

        void onItemClick(View view, int position, DraftItem entity);
    }

    public DraftListAdapter(Context context, List<DraftItem> mList) {
        super(context, mList, R.layout.item_list_draft);
        // Calls the base method directly because the override below only stores the listener, so
        // later setOnItemClickListener calls never replace this forwarder.
        super.setOnItemClickListener(new DraftItemClickForwarder(this));
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, Object obj, int pos) {
        DraftItem entity = (DraftItem) obj;

        View tvDelete = holder.getView(R.id.tv_delete);
        // The tag is rewritten on each bind, so a recycled row reports its current position; the
        // listener is added only once.
        tvDelete.setTag(pos);
        if (!tvDelete.hasOnClickListeners()) {
            tvDelete.setOnClickListener(new DraftDeleteClickListener(this, entity));
        }

        ((TextView) holder.getView(R.id.title)).setText(entity.title);
        ((TextView) holder.getView(R.id.time)).setText(DateUtils.formatUtcTimeToday(entity.time, "yyyy-MM-dd HH:mm"));

    }

    @Override
    public void setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
