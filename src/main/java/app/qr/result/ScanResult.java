package app.qr.result;

/** The text that a scan decoded. */
public class ScanResult {
    public String contents;
}
