/*
 * Host-activity contract used by ErrorFragment: refresh on a content tap, onSubmit on the back
 * icon.
 */
package app.paging;

public interface Refreshable {
    void onSubmit();

    void refresh();
}
