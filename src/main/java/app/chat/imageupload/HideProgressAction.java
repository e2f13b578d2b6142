package app.chat.imageupload;

/**
 * Action that hides the owner fragment's progress view when run.
 */
public final class HideProgressAction implements l.a.z.a {
    public final BaseLoginFragment owner;

    @Override
    public final void run() {
        BaseLoginFragment fragment = this.owner;
        n.r.b.o_2.e(fragment, "this$0");
        fragment.progressView.hideProgressMum();
    }

    public HideProgressAction(BaseLoginFragment owner) {
        this.owner = owner;
    }
}
