/*
 * Callable that runs its commands through ShellUtils, as root when isRoot is set, with no
 * environment and with output messages requested, returning the command result.
 */
package lib.util.device.task;

import com.blankj.utilcode.util.ShellUtils;

import java.util.concurrent.Callable;

public final class ShellCommandCallable implements Callable {
    public final String[] commands;
    public final boolean  isRoot;

    public ShellCommandCallable(final String[] commands, final boolean isRoot) {
        this.commands = commands;
        this.isRoot = isRoot;
    }

    @Override
    public final Object call() {
        return ShellUtils.execCmd(commands, null, isRoot, true);
    }
}
