/*
 * Contract for loading indicators. In LoadingFragment the other show methods all route through
 * showLoadingMessageCancellable.
 */
package app.paging;

public interface LoadingView {
    void dismissLoading2();

    void showLoading2();

    void showLoadingCancellable(boolean cancellable);

    void showLoadingMessage(String msg);

    void showLoadingMessageCancellable(String msg, boolean cancellable);
}
