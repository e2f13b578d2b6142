/*
 * A Serializable holder of scan-screen options. Each field is private and is read back through its
 * getter. The defaults give orientation 1, the same hex colour for corners and line, a 3000 line
 * speed and only_center on, with every other boolean option off.
 */
package com.selmetix.qr;

import android.graphics.Color;

import java.io.Serializable;

/** Options of a scan screen: orientation, the scan frame's look, and the scanner's behaviour. */
public class QrConfig implements Serializable {
    /** 1 portrait, 2 landscape, 3 follows the sensor. */
    private int SCREEN_ORIENTATION = 1;
    private int scan_type = 0;
    private int custombarcodeformat = 0;
    private int scan_view_type = 0;
    /**
     * Both colours are parsed from the same hex string when the object is built, so the corners
     * and the line start with the same colour.
     */
    private int CORNER_COLOR = Color.parseColor("#E42E30");
    private int LINE_COLOR = Color.parseColor("#E42E30");
    /**
     * Equals ScanView's own default line period of 3000.
     */
    private int line_speed = 3000;
    private int line_style = 0;
    private int loop_wait_time = 0;
    /**
     * The only boolean option that starts true.
     */
    private boolean only_center = true;
    private boolean auto_zoom = false;
    private boolean double_engine = false;
    private boolean loop_scan = false;
    private boolean auto_light = false;
    private boolean finger_zoom = false;

    public int getSCREEN_ORIENTATION() {
        return SCREEN_ORIENTATION;
    }

    public int getScan_type() {
        return scan_type;
    }

    public int getCustombarcodeformat() {
        return custombarcodeformat;
    }

    public int getScan_view_type() {
        return scan_view_type;
    }

    public int getCORNER_COLOR() {
        return CORNER_COLOR;
    }

    public int getLINE_COLOR() {
        return LINE_COLOR;
    }

    public int getLine_speed() {
        return line_speed;
    }

    public int getLine_style() {
        return line_style;
    }

    public int getLoop_wait_time() {
        return loop_wait_time;
    }

    public boolean isOnly_center() {
        return only_center;
    }

    public boolean isAuto_zoom() {
        return auto_zoom;
    }

    public boolean isDouble_engine() {
        return double_engine;
    }

    public boolean isLoop_scan() {
        return loop_scan;
    }

    public boolean isAuto_light() {
        return auto_light;
    }

    public boolean isFinger_zoom() {
        return finger_zoom;
    }
}
