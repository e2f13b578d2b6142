/*
 * An empty type: it declares no fields and no methods.
 */
package app.log2;

public class WebResourceUpdatedEvent {
}
