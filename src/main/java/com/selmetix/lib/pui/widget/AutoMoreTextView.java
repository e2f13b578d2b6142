/*
 * Wraps an AutoResizeTextView that it creates itself and styles from the AutoMoreTextView
 * attributes, alongside any child with the auto_more_view id. After layout, once the text is
 * non-empty, the inner view's listener checks whether the text fills its line limit. If it does
 * and some text would not fit, the listener cuts the last line short so the more view fits beside
 * it, appends an ellipsis and shows the more view; otherwise it hides that view. The check runs at
 * most once per attach, because the listener removes itself on the first pass that finds text.
 */
package com.selmetix.lib.pui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.selmetix.lib.pui.R;

/**
 * 超出最大行数时截断文本并显示更多视图
 */
public class AutoMoreTextView extends RelativeLayout {
    private AutoResizeTextView mTv;
    /**
     * Stays -1 unless the attribute holds a value, and only a positive value is passed to the text
     * view.
     */
    private int mMaxLines = -1;
    private View mMoreView;

    public AutoMoreTextView(Context context) {
        this(context, null);
    }

    public AutoMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mTv = new AutoResizeTextView(context);
        mTv.setId(R.id.auto_more_text);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Index 0 puts the text view before any children inflated from XML, such as the more view.
        addView(mTv, 0, params);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoMoreTextView);
        if (typedArray.hasValue(R.styleable.AutoMoreTextView_autoTextMaxLines)) {
            mMaxLines = typedArray.getInt(R.styleable.AutoMoreTextView_autoTextMaxLines, -1);
            if (mMaxLines > 0) {
                mTv.setMaxLines(mMaxLines);
            }
        }

        if (typedArray.hasValue(R.styleable.AutoMoreTextView_autoTextSize)) {
            int autoTextSize = typedArray.getDimensionPixelSize(R.styleable.AutoMoreTextView_autoTextSize, 0);
            // The size is already in pixels, so it is applied in px to avoid a second scaling.
            mTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoTextSize);
        }

        if (typedArray.hasValue(R.styleable.AutoMoreTextView_autoTextColor)) {
            ColorStateList autoTextColor = typedArray.getColorStateList(R.styleable.AutoMoreTextView_autoTextColor);
            mTv.setTextColor(autoTextColor);
        }

        if (typedArray.hasValue(R.styleable.AutoMoreTextView_autoTextLineHeight)) {
            int autoTextLineHeight = typedArray.getDimensionPixelSize(R.styleable.AutoMoreTextView_autoTextLineHeight, 0);
            if (autoTextLineHeight > 0) {
                TextViewCompat.setLineHeight(mTv, autoTextLineHeight);
            }
        }
        typedArray.recycle();
    }

    /**
     * Replacing the text does not re-run truncation once the listener has removed itself; it runs
     * again only after the view is reattached.
     */
    public void setText(CharSequence text) {
        if (mTv != null) {
            mTv.setText(text);
        }
    }
    /**
     * Inner rather than static, so its listener can reach mMoreView and search the enclosing
     * layout.
     */
    public class AutoResizeTextView extends AppCompatTextView {

        private ViewTreeObserver.OnGlobalLayoutListener mListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (TextUtils.isEmpty(getText())) {
                    return;
                }
                // Removed before the checks below, so the later setText cannot start another
                // truncation pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mMoreView = AutoMoreTextView.this.findViewById(R.id.auto_more_view);
                // A missing or GONE more view leaves the text untouched.
                if (mMoreView == null || mMoreView.getVisibility() == View.GONE) {
                    return;
                }

                int mLine = getLineCount();
                int mMaxLines = getMaxLines();
                // Fewer lines than the limit means all text fits; an equal count goes on to the
                // check below.
                if (mLine < mMaxLines) {
                    mMoreView.setVisibility(View.GONE);
                    return;
                }

                // Character index where the last allowed line ends.
                int endLineMinIndex = getLayout().getLineEnd(mMaxLines - 1);

                // If that line already ends the text, nothing needs cutting.
                if (endLineMinIndex >= getText().length()) {
                    mMoreView.setVisibility(View.GONE);
                    return;
                }
                String text = getText().subSequence(0, endLineMinIndex).toString();

                CharSequence endLin = text.subSequence(getLayout().getLineStart(mMaxLines - 1), endLineMinIndex);
                endLin = endLin + "…";

                // 逐字缩短末行，直到为更多视图留出空间
                TextPaint paint = getPaint();
                int ellipsisWidth = mMoreView.getWidth();
                // Example: a 600 px text view, a 120 px more view and 10 dp at density 2 (20 px)
                // leave a 460 px budget for the last line.
                int width = (int) (getWidth() - ellipsisWidth - dp2px(getContext(), 10));
                int subIndex = 0;
                int forLen = endLin.length();
                // Each step measures one fewer trailing character of the last line plus ellipsis
                // until it is narrower than width; subIndex counts the characters dropped.
                while (paint.measureText(endLin, 0, forLen - subIndex) >= width) {
                    subIndex++;
                }

                // The same count is removed from the end of the kept text; a last line ending at
                // index 80 with subIndex 3 keeps characters 0 to 76 and appends the ellipsis.
                text = text.subSequence(0, endLineMinIndex - subIndex) + "…";
                setText(text);
                mMoreView.setVisibility(View.VISIBLE);
            }
        };

        public AutoResizeTextView(@NonNull Context context) {
            super(context);
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Added on every attach. It is removed by a pass that finds non-empty text, or on detach.
            getViewTreeObserver().addOnGlobalLayoutListener(mListener);
        }

        @Override
        public void onDetachedFromWindow() {
            getViewTreeObserver().removeOnGlobalLayoutListener(mListener);
            super.onDetachedFromWindow();
        }
    }

    /**
     * For example, 10 dp on a density-3 display gives 30 px.
     */
    private static float dp2px(Context context, float dpValue) {
        return  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
