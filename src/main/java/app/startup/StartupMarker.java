/*
 * An empty class; DebugToolsInitializer stores a new instance in CommonUtils.marker.
 */
package app.startup;

public class StartupMarker {
}
