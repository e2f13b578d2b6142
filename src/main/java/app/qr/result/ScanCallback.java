package app.qr.result;

/** Receives each result that the scanner decodes, on the main thread. */
public interface ScanCallback {
    void onResultHandler(ScanResult result);
}
