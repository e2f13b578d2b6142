/*
 * Empty generic interface typing FilePickRequest.callback; it declares no methods.
 */
package app.fileupload;

public interface ResultListener<T> {
}
