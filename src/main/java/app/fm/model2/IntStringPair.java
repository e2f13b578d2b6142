/*
 * Mutable pair of an int count and a String title.
 */
package app.fm.model2;

public class IntStringPair {
	public int count;
	public String title;

	public IntStringPair(int count, String title) {
		this.count = count;
		this.title = title;
	}
}
