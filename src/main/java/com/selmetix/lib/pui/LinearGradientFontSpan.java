/*
 * Builds and applies a span that swaps the text paint's shader for a LinearGradient whenever the
 * paint is set up for drawing. buildLinearGradientSpannable wraps the text in a SpannableString
 * with one span over all of it, and that span keeps the same text so updateDrawState can measure
 * it. The gradient starts at the origin and ends at the measured width for horizontal, or at the
 * text size for vertical.
 */
package com.selmetix.lib.pui;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Paints text with a linear colour gradient across its width (horizontal) or its height
 * (vertical); colours and positions pair by index, as LinearGradient takes them.
 */
public class LinearGradientFontSpan extends CharacterStyle implements UpdateAppearance {
    /**
     * Only 0 counts as horizontal; updateDrawState treats any other value as vertical.
     */
    public static final int GRADIENT_ORIENTATION_HORIZONTAL = 0;
    public static final int GRADIENT_ORIENTATION_VERTICAL = 1;

    private final CharSequence text;
    private final int[] colors;
    private final float[] positions;
    private final int orientation;

    public LinearGradientFontSpan(CharSequence text, int[] colors, float[] positions, int orientation) {
        this.text = text;
        this.colors = colors;
        this.positions = positions;
        this.orientation = orientation;
    }

    public static CharSequence buildLinearGradientSpannable(CharSequence text, int[] colors, float[] positions, int orientation) {
        SpannableString spannable = new SpannableString(text);
        // The span measures its own copy of the text, so the width matches the span only when that
        // copy is the text it covers.
        spannable.setSpan(new LinearGradientFontSpan(text, colors, positions, orientation), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        float width = paint.measureText(text, 0, text.length());
        float endX = orientation == GRADIENT_ORIENTATION_HORIZONTAL ? width : 0f;
        // For example, 200 px wide text runs horizontally from x 0 to 200, and 40 px text runs
        // vertically from y 0 to 40. CLAMP repeats the edge colours past either end.
        float endY = orientation == GRADIENT_ORIENTATION_HORIZONTAL ? 0f : paint.getTextSize();
        paint.setShader(new LinearGradient(0f, 0f, endX, endY, colors, positions, Shader.TileMode.CLAMP));
    }
}
