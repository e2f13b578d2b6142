package app.login.session;

import kotlin.jvm.internal.Intrinsics;

public final class LoginLogTask implements Runnable {
    public final String $name;
    public final int $type;

    public LoginLogTask(String str, int i) {
        this.$name = str;
        this.$type = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.$name;
        int i = this.$type;
        Intrinsics.checkNotNullParameter(str, "$name");
        LoginTimer loginTimer = LoginTimer.instance;
        // Finishes the current timer if there is one; the instance itself is not cleared here.
        if (loginTimer != null) {
            loginTimer.finish(str, i);
        }
    }
}
