/*
 * Provider that reads the device's Android ID from secure settings; a null or empty setting gives
 * an empty string, so the result is never null.
 */
package lib.util.device.task;

import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

import app.util.provider.Provider;

public final class AndroidIdSupplier implements Provider {
    public static final AndroidIdSupplier INSTANCE = new AndroidIdSupplier();

    @Override
    public final Object get() {
        String androidId = Settings.Secure.getString(
                Utils.getApp().getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
        return !"".equals(androidId) ? androidId == null ? "" : androidId : "";
    }
}
