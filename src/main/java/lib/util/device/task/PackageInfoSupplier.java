/*
 * Provider that looks up a package's PackageInfo with the stored flags each time get is called.
 */
package lib.util.device.task;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.util.provider.Provider;

public final class PackageInfoSupplier implements Provider {
    public final PackageManager packageManager;
    public final String         packageName;
    public final int            flags;

    public PackageInfoSupplier(final PackageManager packageManager, final String packageName, final int flags) {
        this.packageManager = packageManager;
        this.packageName = packageName;
        this.flags = flags;
    }

    @Override
    public final Object get() {
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = new PackageInfo();
        }
        return packageInfo;
    }
}
