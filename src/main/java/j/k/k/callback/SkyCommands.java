/*
 * Static helpers that take a SkyCallback plus handle and value arguments; each report method has
 * an empty body and never calls the callback, and isEnabled returns false for any arguments.
 */
package j.k.k.callback;

import app.sdk.sky.connection.ConnectionState;

public final class SkyCommands {
	public static void reportStart(SkyCallback skyCallback, int handleId, String value) {
	}

	public static void reportEnd(SkyCallback skyCallback, int handleId, String value) {
	}

	public static void reportProgress(SkyCallback skyCallback, int handleId, String value) {
	}

	public static void reportFailure(SkyCallback skyCallback,int handleId, String value) {
	}

	public static boolean isEnabled(SkyCallback skyCallback, boolean pri, int handleId) {
		return false;
	}

	public static void reportVisa(SkyCallback callback, ConnectionState connectionState, int handle, int error) {
	}
}
