/*
 * Declares an empty class with no fields or methods in the empty-model package.
 */
package app.model.empty;

public class LocalModelStub {
}
