/*
 * Immutable holder for one int index fixed at construction.
 */
package app.fm.model2;

public class IndexHolder {
	public final int index;

	public IndexHolder(int index) {
		this.index = index;
	}
}
