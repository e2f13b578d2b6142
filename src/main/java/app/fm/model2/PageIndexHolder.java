/*
 * The constructor takes a page index but stores nothing.
 */
package app.fm.model2;

public class PageIndexHolder {
	public PageIndexHolder(int pageIndex) {
	}
}
