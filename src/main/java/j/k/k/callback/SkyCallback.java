/*
 * Callback contract for connection events; every method has a default, so implementers override
 * only what they need, and onCheck returns false unless overridden.
 */
package j.k.k.callback;

import app.sdk.sky.connection.ConnectionState;

public interface SkyCallback {
	default boolean onCheck(boolean navigate, int handleId) {
		return false;
	}

	default void onStatus(int state, String price) {
	}

	default void onNotify(int state, String desc) {
	}

	default void onKick(int state, String desc) {
	}

	default void onVisaUpdate(ConnectionState connState, int state, int handleId) {
	}

	default void onLogout(int state) {
	}

	default void onFailure(int n, String desc) {
	}
}
