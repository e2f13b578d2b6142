/*
 * ListView whose measured height is capped at maxHeight whenever that cap is smaller than the size
 * the parent offers.
 */
package com.selmetix.lib.active.certificate.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可限制最大高度的ListView
 */
public class MaxHeightListView extends ListView {

  public int maxHeight;


  public MaxHeightListView(Context context) {
    super(context);
  }

  public MaxHeightListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MaxHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = MeasureSpec.getSize(heightMeasureSpec);
    // The parent's spec is kept when the cap exceeds the offered size or is -1 or lower; offered
    // 800 with maxHeight 500 becomes AT_MOST 500. maxHeight starts at 0, which gives AT_MOST 0
    // until setMaxHeight is called.
    int spec = (maxHeight > height || maxHeight <= -1) ? heightMeasureSpec :
        MeasureSpec.makeMeasureSpec(Float.valueOf(maxHeight).intValue(),
            MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, spec);
  }

  public void setMaxHeight(int maxHeight) {
    this.maxHeight = maxHeight;
  }
}
