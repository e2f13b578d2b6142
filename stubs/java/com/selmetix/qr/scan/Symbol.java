/*
 * Plain stand-in for ZBar's native Symbol (libzbar can't load here): the scan settings that
 * ScanActivity sets for every reader, and a decoded symbol. The stand-in scanner finds none, so
 * ZXing, which is real, does the decoding.
 */
package com.selmetix.qr.scan;

public class Symbol {
    public static int scanType;
    public static int scanFormat;
    public static boolean is_only_scan_center;
    public static boolean is_auto_zoom;
    public static boolean doubleEngine;
    public static boolean looperScan;
    public static int looperWaitTime;
    public static int screenWidth;
    public static int screenHeight;
    public static int cropX;
    public static int cropY;

    Symbol(long peer) {
    }

    public String getData() {
        return null;
    }

    long next() {
        return 0;
    }
}
