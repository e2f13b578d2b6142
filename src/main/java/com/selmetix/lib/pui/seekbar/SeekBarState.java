/*
 * Plain mutable holder for a seek bar's current value, its label text and whether it sits at
 * either end; all fields are public and default to false, 0 and null.
 */
package com.selmetix.lib.pui.seekbar;

/**
 * SeekBarState该类包括滑块当前刻度、labelText以及是否处于最小/最大值等相关状态
 *
 */
public class SeekBarState {

    /**
     * 滑块当前位置
     */
    public boolean isMax;
    public boolean isMin;
    /**
     * 滑块当前坐标刻度
     */
    public float value;
    /**
     * 滑块当前对应的labelText
     */
    public String indicatorText;

    /**
     * value is left out of this text.
     */
    @Override
    public String toString() {
        return new StringBuilder("indicatorText: ")
                .append(indicatorText)
                .append(" ,isMin: ")
                .append(isMin)
                .append(" ,isMax: ")
                .append(isMax)
                .toString();
    }
}
