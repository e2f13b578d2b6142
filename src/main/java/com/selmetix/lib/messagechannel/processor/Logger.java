/*
 * Logging interface with two implementations: SystemOutLogger, whose Throwable overload prints the
 * stack trace to System.out, and JavaLogger, which forwards both overloads to a java.util.logging
 * Logger.
 */
package com.selmetix.lib.messagechannel.processor;

import java.util.logging.Level;

/**
 * Log打印信息
 *
 */
public interface Logger {

    void log(Level level, String msg);

    void log(Level level, String msg, Throwable th);

    class SystemOutLogger implements Logger {

        @Override
        public void log(Level level, String msg) {
            String logTxt = "[" + level + "] " + msg;
        }

        @Override
        public void log(Level level, String msg, Throwable th) {
            String logTxt = "[" + level + "] " + msg;
            th.printStackTrace(System.out);
        }

    }

    /**
     * Java日志
     */
    class JavaLogger implements Logger {

        public final java.util.logging.Logger logger;

        /**
         * Logger.getLogger returns the same shared logger for the same tag, so instances built
         * with equal tags share one configuration.
         */
        public JavaLogger(String tag) {
            logger = java.util.logging.Logger.getLogger(tag);
        }

        @Override
        public void log(Level level, String msg) {
            logger.log(level, msg);
        }

        @Override
        public void log(Level level, String msg, Throwable th) {
            logger.log(level, msg, th);
        }

    }

}
