package app.chat.imageupload;

/**
 * Consumer that shows the owner fragment's progress view on each accept.
 */
public final class ShowProgressConsumer implements l.a.z.g_2 {
    public final BaseLoginFragment owner;

    @Override
    public final void accept(Object it) {
        BaseLoginFragment fragment = this.owner;
        l.a.x.b disposable = (l.a.x.b) it;
        n.r.b.o_2.e(fragment, "this$0");
        fragment.progressView.showProgressMum();
    }

    public ShowProgressConsumer(BaseLoginFragment getBaseLoginFragment) {
        this.owner = getBaseLoginFragment;
    }
}
