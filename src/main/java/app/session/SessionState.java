/*
 * Holds one session's status: two boolean flags, a last-alive timestamp in epoch milliseconds and
 * a bit set in flags. setOnlineMode returns this so calls can be chained, and toString prints
 * every field on one line.
 */
package app.session;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SessionState {

	// bit 0 is cleared while online mode is on
	public int flags = 3;
	public boolean sessionOk = false;
	public boolean tokenOk = false;
	public long sessionLastAliveTime = 0L;

	/**
	 * Only bit 0 changes, and bit 1 of the starting value 3 is left set, so turning online mode on
	 * moves flags from 3 to 2 and turning it off moves it back to 3.
	 */
	public SessionState setOnlineMode(boolean onlineMode) {
		if (onlineMode) {
			flags &= ~1;
		} else {
			flags |= 1;
		}
		return this;
	}

	@NonNull
	@Override
	public String toString() {
		// onlineMode prints the raw flags int, not a boolean. A sessionLastAliveTime of 0 formats
		// as the epoch instant in the default time zone, and each call builds its own
		// SimpleDateFormat.
		return new StringBuilder("[tokenOk: ")
						.append(tokenOk).append(", sessionOk: ").append(sessionOk)
						.append(", sessionLastAliveTime: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(sessionLastAliveTime)))
						.append(", onlineMode: ").append(flags).append("]").toString();
	}
}
