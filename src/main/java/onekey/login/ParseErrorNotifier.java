/*
 * Reports a parse failure through onError(-1) with a fixed prefix plus the exception message; a
 * null message appends the text null.
 */
package onekey.login;

import app.util.callback.ResultListener;

public final class ParseErrorNotifier implements Runnable {

    public ParseErrorNotifier(ResultListener callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    public final ResultListener callback;
    public final Exception exception;

    @Override
    public final void run() {
        this.callback.onError(-1, "拉起授权页失败，解析过程出错：" + this.exception.getMessage());
    }
}
