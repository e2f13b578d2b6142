/*
 * Keeps a row of oval dots in step with a ViewPager2. setViewPager rebuilds the dots from the
 * adapter's item count and colours them for the current page. It then moves its page callback from
 * any pager bound earlier to the new one, and that callback recolours the dots on each page
 * selection.
 */
package com.selmetix.lib.pui.indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * One dot a page of a ViewPager2; the dot of the page shown is the bright one.
 */
public class CircleIndicator extends LinearLayout {
  private static final int SELECTED = 0xFFFFFFFF;
  private static final int NORMAL = 0x66FFFFFF;

  private ViewPager2 boundPager;
  private ViewPager2.OnPageChangeCallback pageCallback;

  public CircleIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);
  }

  public void setViewPager(ViewPager2 pager) {
    removeAllViews();
    // With no adapter there are no dots. The count is read only here, so a change in page count
    // needs another setViewPager call.
    int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
    int size = (int) (8 * getResources().getDisplayMetrics().density);
    for (int i = 0; i < count; i++) {
      View dot = new View(getContext());
      LayoutParams lp = new LayoutParams(size, size);
      // Half a dot on each side leaves a full dot of space between neighbours: at density 2 the
      // dots are 16 px with 8 px margins.
      lp.leftMargin = lp.rightMargin = size / 2;
      GradientDrawable shape = new GradientDrawable();
      shape.setShape(GradientDrawable.OVAL);
      dot.setBackground(shape);
      addView(dot, lp);
    }
    select(pager.getCurrentItem());
    // Unregistering keeps the earlier pager from recolouring dots that now follow this one.
    if (boundPager != null && pageCallback != null) {
      boundPager.unregisterOnPageChangeCallback(pageCallback);
    }
    boundPager = pager;
    pageCallback = new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        select(position);
      }
    };
    pager.registerOnPageChangeCallback(pageCallback);
  }

  /**
   * A position outside the dot range leaves every dot dim.
   */
  private void select(int position) {
    for (int i = 0; i < getChildCount(); i++) {
      ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == position ? SELECTED : NORMAL);
    }
  }
}
