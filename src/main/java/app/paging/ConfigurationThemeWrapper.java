/*
 * Context wrapper that applies a theme and pins the configuration to the one given at
 * construction.
 */
package app.paging;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * 应用覆盖配置时，总是替换为构造时传入的 Configuration.
 */
public class ConfigurationThemeWrapper extends ContextThemeWrapper {
    public final Configuration overrideConfiguration;

    public ConfigurationThemeWrapper(Context base, @StyleRes int themeResId, Configuration configuration) {
        super(base, themeResId);
        this.overrideConfiguration = configuration;
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfigurationNew) {
        if (overrideConfigurationNew != null) {
            // setTo copies every field of the stored configuration into the incoming object,
            // overwriting whatever the caller set before the superclass applies it. A null
            // argument skips the copy and is passed straight to super.
            overrideConfigurationNew.setTo(this.overrideConfiguration);
        }
        super.applyOverrideConfiguration(overrideConfigurationNew);
    }
}
