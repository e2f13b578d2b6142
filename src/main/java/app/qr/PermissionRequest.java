package app.qr;

import com.selmetix.qr.QrConfig;

/** Holds the scan options that the scan screens fall back to when no config comes with the intent. */
public final class PermissionRequest {
    private static final PermissionRequest INSTANCE = new PermissionRequest();
    private QrConfig config = new QrConfig();

    public static PermissionRequest getOptions() {
        return INSTANCE;
    }

    public QrConfig getConfig() {
        return config;
    }
}
