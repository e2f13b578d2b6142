/*
 * Consumer that stores its type under the TYPE extra of the object it receives; that object must
 * be an Intent, or the cast throws.
 */
package lib.util.permission;

import android.content.Intent;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;

public final class IntentTypeExtraPutter implements Utils.Consumer {
    public final int type;

    public IntentTypeExtraPutter(final int type) {
        this.type = type;
    }

    @Override
    public final void accept(final Object object) {
        int type = this.type;
        Intent intent = (Intent) object;
        int implValue = PermissionUtils.PermissionActivityImpl.a;
        intent.putExtra("TYPE", type);
    }
}
