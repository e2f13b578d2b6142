package app.security;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.blankj.utilcode.util.Utils;

/**
 * Reads the signing certificate of this app.
 */
public final class SignatureUtils {

    private SignatureUtils() {
    }

    /** The hash of the app's first signing certificate, 0 when it has none or can't be read. */
    @SuppressWarnings("deprecation")
    public static int getSignatureHash() {
        try {
            PackageInfo info = Utils.getApp().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            return signatures == null || signatures.length == 0 ? 0 : signatures[0].hashCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
