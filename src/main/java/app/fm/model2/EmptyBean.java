/*
 * Empty class with only a no-argument constructor and no state.
 */
package app.fm.model2;

public class EmptyBean {
	public EmptyBean() {
	}
}
