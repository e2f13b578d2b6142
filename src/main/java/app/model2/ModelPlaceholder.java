/*
 * Empty class with no fields or methods, so it carries no data.
 */
package app.model2;

public class ModelPlaceholder {
}
