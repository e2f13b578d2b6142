/*
 * Immutable holder for one boolean visible flag set at construction.
 */
package app.fm.model2;

public class VisibilityFlag {
	public final boolean visible;

	public VisibilityFlag(boolean visible) {
		this.visible = visible;
	}
}
