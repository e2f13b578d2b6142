/*
 * Startup task that puts the given Application into both AppContextHolder fields, so either one
 * reads the same object.
 */
package com.selmetix.android.rtc.initializer;

import android.app.Application;

import app.context.AppContextHolder;
import app.launch.StartupTask;

/**
 * 初始化公共依赖：全局 Application 上下文
 */
public class CommonInitializer implements StartupTask {
  @Override public void init(Application application) {
    AppContextHolder.application = application;
    AppContextHolder.context = application;
  }
}
