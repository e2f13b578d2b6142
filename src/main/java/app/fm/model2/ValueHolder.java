/*
 * Immutable holder for one int value fixed at construction.
 */
package app.fm.model2;

public class ValueHolder {
	public final int value;

	public ValueHolder(int value) {
		this.value = value;
	}
}
