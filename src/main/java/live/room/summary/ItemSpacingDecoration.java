/*
 * Gives every RecyclerView item the same fixed offsets on each side, set once through either
 * constructor. The one exception is the item at adapter position 0, which gets no top offset.
 */
package live.room.summary;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public int bottom;
    public int right;
    public int top;
    public int left;

    public ItemSpacingDecoration(int itemSpacing) {
        this.bottom = itemSpacing;
        this.right = itemSpacing;
        this.top = itemSpacing;
        this.left = itemSpacing;
    }

    public ItemSpacingDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = this.left;
        outRect.top = this.top;
        outRect.right = this.right;
        outRect.bottom = this.bottom;
        if (parent.getChildPosition(view) == 0) {
            // Only the first item loses its top spacing, so it sits flush with the list's top
            // edge. Every other item keeps its full offsets.
            outRect.top = 0;
        }
    }
}
