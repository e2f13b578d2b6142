/*
 * Draws a row of 17 rounded vertical bars that pulse around the view's horizontal centre line. A
 * Handler posts message 1000 every 200 ms. Each tick advances phase by phaseStep, wraps it past
 * 360 and asks for a redraw. onDraw scales even and odd bars by opposite sines of the phase, so
 * neighbouring bars move in counterphase. Calling start or attaching the view begins ticking, and
 * stop or detaching ends it. stop also blanks the view, and it stays blank until start is called,
 * even across a reattach.
 */
package com.selmetix.lib.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

import app.log.LogFacade;

public class SoundWaveView extends View implements Handler.Callback {

	/**
	 * The Handler is bound to the Looper of the thread that constructs the view, so ticks are
	 * handled on that thread.
	 */
	public Handler handler = new Handler(this);

	public boolean running = false;

	public double phase = .0;

	public double maxPhase = .0;

	public Paint paint;

	public int strokeWidth;

	public int spacing;

	public int barSpan;

	public int barMargin;

	public int[] barHeights;

	public int totalWidth;

	public double phaseStep;

	public boolean paused = false;

	public SoundWaveView(Context context) {
		this(context, null);
	}

	public final int dp(int value) {
		return SizeUtils.dp2px(value);
	}

	public void stop() {
		paused = true;
		running = false;
		handler.removeMessages(1000);
		invalidate();
	}

	public void start() {
		paused = false;
		handler.removeMessages(1000);
		this.handler.sendEmptyMessageDelayed(1000, 200);
		running = true;
	}

	public SoundWaveView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		strokeWidth = dp(3);
		paint.setStrokeWidth(strokeWidth);
		paint.setStrokeCap(Paint.Cap.ROUND);
		maxPhase = 360f;
		spacing = dp(5);
		barSpan = dp(20);
		barMargin = dp(2);
		int n = 17;
		// bars rise from barMargin to barSpan in four steps and fall back again
		int span = (barSpan - barMargin) / 4;
		barHeights = new int[]{
				barMargin,
				barMargin + span,
				barMargin + 2 * span,
				barMargin + 3 * span,
				barSpan,
				barSpan - span,
				barSpan - 2 * span,
				barMargin + span,
				barMargin,
				barMargin + span,
				barMargin + 2 * span,
				barSpan - span,
				barSpan,
				barSpan - span,
				barSpan - 2 * span,
				barMargin + span,
				barMargin
		};
		// This is the width of 17 strokes plus 16 gaps: 8 dp × 17 − 5 dp, about 131 dp in pixels.
		totalWidth = (strokeWidth + spacing) * n - spacing;
		// 360 / 16 = 22.5 degrees per tick, so a full cycle takes 16 ticks, or 3.2 s.
		phaseStep = maxPhase / (n - 1);
	}

	@Override
	public boolean handleMessage(@NonNull Message msg) {
		if (msg.what == 1000) {
			double phase = this.phase + phaseStep;
			this.phase = phase;
			// The check uses >, so a phase of exactly 360 is kept for one tick; the next value,
			// 382.5, wraps to 22.5.
			if (phase > this.maxPhase) {
				this.phase = phase - this.maxPhase;
			}
			this.postInvalidateOnAnimation();
			// The tick reschedules itself only while running, so stop or detach ends the loop
			// after the current tick.
			if (running) {
				this.handler.sendEmptyMessageDelayed(1000, 200);
			}
		}
		return true;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		LogFacade.warnWithTag("SoundWaveView", "onAttachedToWindow");
		// Queued ticks are removed first, so a reattach never leaves two tick chains running.
		handler.removeMessages(1000);
		this.handler.sendEmptyMessageDelayed(1000, 200);
		running = true;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		LogFacade.warnWithTag("SoundWaveView", "onDetachedFromWindow");
		running = false;
		handler.removeMessages(1000);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A paused view draws nothing; this is how stop clears the bars.
		if (paused) return;

		int cx = getWidth() / 2;
		int cy = getHeight() / 2;

		// startX begins one step to the left because the loop adds spacing + strokeWidth before
		// drawing. The first bar is then centred at cx − totalWidth/2 + strokeWidth/2, which
		// centres the whole row.
		int startX = cx - totalWidth / 2 - strokeWidth / 2 - spacing;
		double sinPhase = Math.sin(Math.toRadians(phase));
		double sinOppositePhase = Math.sin(Math.toRadians(phase + 180));
		for (int n = 0; n < barHeights.length; n++) {
			startX += spacing + strokeWidth;
			int h = barHeights[n];
			double factor = n % 2 == 0 ? sinOppositePhase : sinPhase;
			// height varies between h/2 and 3h/2 and is drawn both above and below cy. For
			// example, h = 40 px at sine 1 gives 60, which is a 120 px line.
			float height = (float) (h + h * factor / 2);
			canvas.drawLine(startX, cy - height, startX, cy + height, paint);
		}
	}
}
