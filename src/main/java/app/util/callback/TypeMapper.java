/*
 * Generic interface over two type parameters, T and R, that declares no methods.
 */
package app.util.callback;

public interface TypeMapper<T,R> {
}
