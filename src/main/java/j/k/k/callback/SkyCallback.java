package j.k.k.callback;

import app.sdk.sky.connection.ConnectionState;

/**
 * Listener for status, notices, kicks, visa updates, logout and failures.
 */
public interface SkyCallback {
	boolean onCheck(boolean navigate, int handleId);

	void onStatus(int state, String price);

	void onNotify(int state, String desc);

	void onKick(int state, String desc);

	void onVisaUpdate(ConnectionState connState, int state, int handleId);

	void onLogout(int state);

	void onFailure(int n, String desc);
}
