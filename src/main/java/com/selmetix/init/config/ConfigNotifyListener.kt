package com.selmetix.init.config

/**
 * A listener for config changes, kept by a ConfigHolder for as long as its lifecycle lasts.
 */
interface ConfigNotifyListener
