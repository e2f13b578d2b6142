/*
 * Sets up debug logging at application start: logging is switched on only off the main site, then
 * an Android logger is installed and initialized. It also routes the helper's error consumer to
 * stack-trace printing and stores a StartupMarker in CommonUtils.
 */
package app.startup;

import android.app.Application;

import app.launch.StartupTask;
import app.log.AndroidLogger;
import app.log.LogFacade;
import app.log2.CollectionUtils2;
import app.site.config.SiteConfig;
import app.common.CommonUtils;
/**
 * 初始化debug工具，如日志工具
 */
public class DebugToolsInitializer implements StartupTask {
  @Override public void init(Application application) {
    // Only non-main site builds log; on the main site, LogFacade output stays disabled.
    LogFacade.enabled = !SiteConfig.isMain();
    AndroidLogger logger = new AndroidLogger();
    LogFacade.logger = logger;
    logger.init(application);
    CollectionUtils2.getErrorConsumer = Throwable::printStackTrace;

    CommonUtils.marker = new StartupMarker();
  }
}
