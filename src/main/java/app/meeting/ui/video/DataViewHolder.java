/*
 * Base RecyclerView view holder whose subclasses bind one item of type T to their item view
 * through setData.
 */
package app.meeting.ui.video;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DataViewHolder<T> extends RecyclerView.ViewHolder {


    public DataViewHolder(@NonNull View itemView) {
        super(itemView);
    }


    public abstract void setData(T t);
}
