/*
 * Mutable holder for one boolean selected flag, false by default.
 */
package app.fm.model2;

public class SelectionFlag {
	public boolean selected;
}
