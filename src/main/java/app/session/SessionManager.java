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
	
	// Lazily created shared instance
	public static class SessionManagerHolder {
		/**
		 * Created when the holder class is first touched; application and listener start as null.
		 */
		public static final SessionManager INSTANCE = new SessionManager();
	}
}
