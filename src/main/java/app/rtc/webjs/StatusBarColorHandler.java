/*
 * Stateless bridge handler, shared through INSTANCE, whose invoke makes no calls and changes
 * nothing.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

/**
 * 读取参数个数但不使用的占位处理。
 */
public final class StatusBarColorHandler implements ShellCallback {

    /**
     * One shared instance is enough because the handler holds no state.
     */
    public static final StatusBarColorHandler INSTANCE = new StatusBarColorHandler();

    @Override
    public void invoke(Object[] args) {
        if (args != null) {
            int n = args.length;
        }
    }
}
