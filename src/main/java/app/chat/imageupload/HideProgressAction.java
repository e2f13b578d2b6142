package app.chat.imageupload;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action that hides the owner fragment's progress view when run.
 */
public final class HideProgressAction implements Action {
    public final BaseLoginFragment owner;

    @Override
    public final void run() {
        BaseLoginFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.progressView.hideProgressMum();
    }

    public HideProgressAction(BaseLoginFragment owner) {
        this.owner = owner;
    }
}
