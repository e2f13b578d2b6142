/*
 * Click listener bound to one frequent-room item. On click it looks up the adapter's current
 * itemClickListener and, if one is set, calls it with the clicked view and that item's data.
 */
package meeting.join.input;

import android.view.View;

import com.selmetix.midavex.meeting.join.FrequentlyAdapter;
import com.selmetix.midavex.meeting.join.api.data.FrequentlyJoinRoomsBean;

import kotlin.jvm.functions.Function2;

public final class JoinItemClickListener implements View.OnClickListener {
    public final FrequentlyAdapter adapter;
    public final FrequentlyJoinRoomsBean data;
    public JoinItemClickListener(FrequentlyAdapter adapter, FrequentlyJoinRoomsBean data) {
        super();
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        Function2 listener = adapter.itemClickListener;
        if (listener != null) {
            listener.invoke(it, data);
        }
    }
}
