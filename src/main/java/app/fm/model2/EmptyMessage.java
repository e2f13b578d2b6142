/*
 * Data-free class with a single empty no-argument constructor.
 */
package app.fm.model2;

public class EmptyMessage {
	public EmptyMessage() {
	}
}
