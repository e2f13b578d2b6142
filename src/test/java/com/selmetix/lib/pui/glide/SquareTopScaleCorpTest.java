package com.selmetix.lib.pui.glide;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The top crop of the rounded cover images (MediaHelper.loadTopCornerImage): zoomed by its factor, centred across, kept at the top. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareTopScaleCorpTest {

    @Test
    public void aTallImageLoadedSmallerFillsTheTargetFromEdgeToEdge() {
        Bitmap tall = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Color.RED);

        Bitmap cover = new SquareTopScaleCorp(1.2f).transform(new BitmapPoolAdapter(), tall, 50, 50);

        // 100 px wide at 0.5 × 1.2 is 60 px, 5 px past each side of the 50 px target
        assertEquals(Color.RED, cover.getPixel(0, 25));
        assertEquals(Color.RED, cover.getPixel(49, 25));
    }
}
