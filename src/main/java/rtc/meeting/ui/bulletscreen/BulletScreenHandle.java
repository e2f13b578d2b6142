package rtc.meeting.ui.bulletscreen;

/**
 * Handle held by the bullet screen view; used to open the input sheet.
 */
public interface BulletScreenHandle {}
