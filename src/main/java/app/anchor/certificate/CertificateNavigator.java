/*
 * Callbacks a host implements for the back, cancel, save, submit and refresh actions.
 */
package app.anchor.certificate;

public interface CertificateNavigator {
    void onBack();
    void onCancel();
    void onSave();

    void onSubmit();

    void onRefresh();
}
