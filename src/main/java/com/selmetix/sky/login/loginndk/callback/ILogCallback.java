package com.selmetix.sky.login.loginndk.callback;

import com.sun.jna.Callback;

/** The login library's log sink: called with a level and a line; answers 0. */
public interface ILogCallback extends Callback {
    int log(int level, String log);
}
