package com.selmetix.midavex.meeting.view.video;

/**
 * 滚动的模式：拖动、缩放
 */
public enum PdfScaleMode {
    DRAG, // 拖动
    ZOOM; // 缩放
}
