/*
 * An empty public class with no fields or methods, holding no state.
 */
package app.launch.module;

public class ModuleMarker {
}
