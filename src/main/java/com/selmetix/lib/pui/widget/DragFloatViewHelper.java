package com.selmetix.lib.pui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

/** Lifts a view out of its list while it is dragged: a snapshot of it, and where it stands on screen. */
public final class DragFloatViewHelper {

    private DragFloatViewHelper() {
    }

    /** An image view that shows what the view shows now. */
    public static View createFloatView(View view) {
        ImageView image = new ImageView(view.getContext());
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            image.setImageBitmap(bitmap);
        }
        return image;
    }

    /** The view's left and top on the screen. */
    public static int[] getLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
