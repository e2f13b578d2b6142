package app.session;

import android.app.Application;

public class SessionManager {
	
	public Application application;
	public SessionCallback listener;
	
	/**
	 * Private, so SessionManagerHolder.INSTANCE is the only instance.
	 */
	private SessionManager() {
	}

	/**
	 * Signed in once the login has set a user id (RoomUtils.sdkInstance) other than "0".
	 */
	public static boolean isLoggedIn() {
		String userId = midavex.api.RoomUtils.getUserId();
		return !android.text.TextUtils.isEmpty(userId) && !"0".equals(userId);
	}
	
	// Lazily created shared instance
	public static class SessionManagerHolder {
		/**
		 * Created when the holder class is first touched; application and listener start as null.
		 */
		public static final SessionManager INSTANCE = new SessionManager();
	}
}
