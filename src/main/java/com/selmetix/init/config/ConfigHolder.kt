/*
 * Pairs a ConfigNotifyListener with a Lifecycle through LifecycleHolder, while itself also acting
 * as a ConfigNotifyListener.
 */
package com.selmetix.init.config

import androidx.lifecycle.Lifecycle
import com.selmetix.init.component.LifecycleHolder

class ConfigHolder<T : ConfigNotifyListener>(
    lifecycle: Lifecycle,
    listener: T
) : LifecycleHolder<T>(lifecycle, listener), ConfigNotifyListener
