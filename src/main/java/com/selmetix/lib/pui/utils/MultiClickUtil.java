package com.selmetix.lib.pui.utils;

import android.os.SystemClock;

import app.callback.Reporter;

/**
 * 连续点击检测
 *
 */
public class MultiClickUtil {

    private Reporter<Boolean> callback;

    public int COUNTS = 8;//点击次数
    /**
     * Field initializers run before the constructor body. DURATION (8 * 800 = 6400 ms) and the
     * first mHits are sized from the default 8; the constructor then resizes them from count.
     */
    public long DURATION = COUNTS * 800;//规定有效时长
    public long[] mHits = new long[COUNTS];

    public MultiClickUtil(int count, Reporter<Boolean> callback) {
        this.COUNTS = count;
        this.DURATION = count * 800;
        this.mHits = new long[count];
        this.callback = callback;
    }

    public void continuousClick() {
        //每次点击时，数组向前移动一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //为数组最后一位赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // Fires when the oldest of the stored clicks is within DURATION. Resetting the array means
        // the next trigger needs a full new run of clicks.
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            mHits = new long[COUNTS];//重新初始化数组
            callback.call(true);
        }
    }

}
