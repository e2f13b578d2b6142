package app.rtc.webjs;

import shell.bridge.ShellCallback;

/**
 * 读取参数个数但不使用的占位处理。
 */
public final class ArgCountHandler implements ShellCallback {

    public static final ArgCountHandler INSTANCE = new ArgCountHandler();

    @Override
    public void invoke(Object[] args) {
        if (args != null) {
            int n = args.length;
        }
    }
}
