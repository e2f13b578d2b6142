/*
 * Draws a grey three-quarter arc whose start angle a ValueAnimator sweeps from 0 to 360 degrees
 * every 1000 ms at constant speed, repeating without end. Each animation frame calls
 * invalidateSelf, so the host redraws and draw reads the current angle. start, stop and isRunning
 * act on that animator.
 */
package app.ui.progress.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * The loading mark of a list that loads more: a grey arc that turns once a second while it runs.
 */
public class LoadingDrawable extends Drawable implements Animatable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final ValueAnimator rotation = ValueAnimator.ofFloat(0f, 360f);

    public LoadingDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF999999);
        rotation.setDuration(1000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.addUpdateListener(animation -> invalidateSelf());
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, at least 2 px: 48x48 bounds give 4.8, and
        // 10x10 bounds give 2.
        float stroke = Math.max(2f, Math.min(getBounds().width(), getBounds().height()) / 10f);
        paint.setStrokeWidth(stroke);
        oval.set(getBounds());
        // The stroke is centred on the oval's edge, so insetting by a whole stroke keeps the arc
        // half a stroke inside the bounds.
        oval.inset(stroke, stroke);
        canvas.drawArc(oval, (Float) rotation.getAnimatedValue(), 270f, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        rotation.start();
    }

    @Override
    public void stop() {
        rotation.cancel();
    }

    @Override
    public boolean isRunning() {
        return rotation.isRunning();
    }
}
