package com.selmetix.lib.pui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.lib.pui.R;

/**
 * The choice of what a speaker pins to the top of the room: securities (position 0) or a link
 * (position 1). A choice closes the dialog and goes to the item listener.
 */
public class PutTopDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public PutTopDialog(Context context) {
        super(context);
        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        int[] labels = {R.string.live_put_top_securities, R.string.live_put_top_link};
        for (int i = 0; i < labels.length; i++) {
            TextView item = new TextView(context);
            item.setText(labels[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 32, 0, 32);
            item.setTextColor(0xFF333333);
            int position = i;
            item.setOnClickListener(v -> {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            items.addView(item);
        }
        setContentView(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
