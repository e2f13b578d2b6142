package app.chat.imageupload;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Consumer that shows the owner fragment's progress view on each accept.
 */
public final class ShowProgressConsumer implements Consumer {
    public final BaseLoginFragment owner;

    @Override
    public final void accept(Object it) {
        BaseLoginFragment fragment = this.owner;
        Disposable disposable = (Disposable) it;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.progressView.showProgressMum();
    }

    public ShowProgressConsumer(BaseLoginFragment getBaseLoginFragment) {
        this.owner = getBaseLoginFragment;
    }
}
