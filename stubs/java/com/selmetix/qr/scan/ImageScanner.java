/*
 * Plain stand-in for ZBar's native ImageScanner (libzbar can't load here): it finds no symbol,
 * so QrDecoder.scanBitmap answers null and the callers fall back to ZXing's decodeQr.
 */
package com.selmetix.qr.scan;

public class ImageScanner {

    public void setConfig(int symbology, int config, int value) {
    }

    /** The number of symbols found: none. */
    public int scanImage(Image image) {
        return 0;
    }

    public SymbolSet getResults() {
        return new SymbolSet(0);
    }
}
