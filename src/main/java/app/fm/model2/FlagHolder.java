/*
 * Mutable holder for one boolean enabled flag, false when created.
 */
package app.fm.model2;

public class FlagHolder {
	public boolean enabled = false;

	public FlagHolder() {
	}
}
